/*
 * Lets the user type a report number, asks the presenter for that report's URL and shows the
 * returned page in an embedded web view. onCreate creates the presenter with this fragment as its
 * view, and onCreateView inflates the layout, binds the fields and sets up the web view. A tap on
 * the search icon checks the input and the network before calling presenter.getReportURL. The
 * presenter answers through showLoading, hideLoading and onReportUrlLoaded. Among the AccidentView
 * callbacks, only those and showAuthorizationMessage act here.
 */
package international.softec.saaed.ui.accident;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import international.softec.saaed.R;
import international.softec.saaed.dtos.AccidentSubmitResponseDTO;
import international.softec.saaed.dtos.CheckLatLogInfoResponseDTO;
import international.softec.saaed.dtos.GetAllRequestMessagesResponseDTO;
import international.softec.saaed.dtos.GetCountriesResponseDTO;
import international.softec.saaed.dtos.GetLisceneSourceResponseDTO;
import international.softec.saaed.dtos.GetNewDeviceCodeResponseDTO;
import international.softec.saaed.dtos.GetPlateClassResponseDTO;
import international.softec.saaed.dtos.GetPlateColorResponseDTO;
import international.softec.saaed.dtos.GetPlateSourceResponseDTO;
import international.softec.saaed.dtos.GetPlateTypeResponseDTO;
import international.softec.saaed.dtos.GetReportURLResponseDTO;
import international.softec.saaed.dtos.GetRequestDetailsResponseDTO;
import international.softec.saaed.dtos.GetRequestListResponseDTO;
import international.softec.saaed.dtos.GetSharedRequestResponseDTO;
import international.softec.saaed.dtos.SendCustomerSurveryResponseDTO;
import international.softec.saaed.dtos.SendMessageResponseDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;

import unnamed.AccidentView;
import unnamed.BaseActivity;
import unnamed.DashboardFragment;
import unnamed.DialogUtils;
import unnamed.RequestPresenter;
import unnamed.RequestPresenterImpl;

public class RequestInquiryFragment extends DashboardFragment implements AccidentView {

    /**
     * Created in onCreate, before onCreateView runs, so it exists by the time a search can be
     * tapped.
     */
    RequestPresenter presenter;
    View rootView;
    /**
     * The parent ViewGroup handed to onCreateView, kept as the anchor for the connection-error
     * snackbar.
     */
    View container;
    @Bind(R.id.edtSearch)
    EditText edtSearch;
    @Bind(R.id.webPage)
    WebView webView;

    @Bind(R.id.layout_loading)
    View loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RequestPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
        // Initialize the root view
        rootView = inflater.inflate(R.layout.fragment_requestinquiry, container, false);
        this.container = container;
        // Must run before the web view settings below, because the bound fields are null until
        // this call.
        ButterKnife.bind(this, rootView);
        // JavaScript and DOM storage are on for the report page. Wide view port with overview mode
        // scales the page out to the screen width, and built-in zoom allows pinch zoom.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Keep navigation inside the web view
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every followed link itself instead of
                // passing it to another app.
                return false;
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreateView once the fragment is destroyed.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.imgSearch)
    void searchOnReport() {
        // The text is not trimmed, so input made only of spaces passes this check and is sent as
        // the report number.
        if (edtSearch.getText().toString() == null ||
                edtSearch.getText().toString().isEmpty()) {
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name),
                    "Please enter report number", false);
        } else {
            // The cast requires the hosting activity to be a BaseActivity; any other host throws
            // ClassCastException here.
            if (((BaseActivity) getActivity()).isNetworkAvailable())
                presenter.getReportURL(edtSearch.getText().toString());
            else showConnectionError();
        }

    }

    public void showConnectionError() {
        // Uses the container saved in onCreateView as the snackbar's anchor view.
        Snackbar.make(container, getActivity().getString(R.string.connection_error), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
        // The presenter shows and hides this layout around the report URL request.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * This screen only asks for a report URL, so this callback and the other data callbacks below
     * have empty bodies.
     */
    @Override
    public void onLicenseSourceLoaded(GetLisceneSourceResponseDTO response) {

    }

    @Override
    public void onPlateSourceLoaded(GetPlateSourceResponseDTO response) {

    }

    @Override
    public void onPlateClassLoaded(GetPlateClassResponseDTO response) {

    }

    @Override
    public void onPlateColorLoaded(GetPlateColorResponseDTO response) {

    }

    @Override
    public void onPlateTypeLoaded(GetPlateTypeResponseDTO response) {

    }

    @Override
    public void onNewDeviceCode(GetNewDeviceCodeResponseDTO response) {

    }

    @Override
    public void onVerificationService(VerificationServiceResponseDTO response) {

    }

    @Override
    public void onSmsCodeVerified(VerifySMSCodeResponseDTO response) {

    }

    @Override
    public void onCountriesLoaded(GetCountriesResponseDTO response) {

    }

    @Override
    public void onAccidentSubmitted(AccidentSubmitResponseDTO response) {

    }

    @Override
    public void onCheckLatLogInfo(CheckLatLogInfoResponseDTO response) {

    }

    @Override
    public void onRequestDetailsLoaded(GetRequestDetailsResponseDTO response) {

    }

    @Override
    public void onRequestListLoaded(GetRequestListResponseDTO response) {

    }

    @Override
    public void showAuthorizationMessage() {
        // Shows the authorization message in a dialog titled with the app name.
        DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name),
                getString(R.string.authorization_message), false);
    }

    @Override
    public void onMessageSent(SendMessageResponseDTO response) {

    }

    @Override
    public void onGetAllRequestMessages(GetAllRequestMessagesResponseDTO response) {

    }

    @Override
    public void onSharedRequestLoaded(GetSharedRequestResponseDTO response) {

    }

    @Override
    public void onSendCustomerSurvey(SendCustomerSurveryResponseDTO response) {

    }

    @Override
    public void onReportUrlLoaded(GetReportURLResponseDTO response) {
        // On success, a null or empty URL is ignored without notice and the page already shown
        // stays. On failure, the response's message is shown in a dialog.
        if (response.isSuccess()) {
            if (response.getData() != null && !response.getData().isEmpty()) {
                webView.loadUrl(response.getData());
            }
        } else
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name),
                    response.getMessage(), false);

    }

}
