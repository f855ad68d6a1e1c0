/*
 * Asks the user for a request number, looks up the shared request for it and hands the result back
 * to the fragment that opened the dialog. confirmRequestNumber checks the field and the network,
 * then asks the presenter for the shared request along with the UI language. The presenter answers
 * through onSharedRequestLoaded. On success it builds an AccidentParticipateRequest, passes it to
 * the target fragment's onActivityResult with RESULT_OK and dismisses the dialog. On failure it
 * shows the server's message under the field. Of the AccidentView callbacks, only loading, the
 * shared-request result and the authorization message do anything here. The presenter lives from
 * onCreateView until onDestroy.
 */
package international.softec.saaed.ui.participateDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import international.softec.saaed.R;
import international.softec.saaed.dtos.AccidentParticipateRequest;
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

import org.parceler.Parcels;

import unnamed.AccidentView;
import unnamed.BaseDialogFragment;
import unnamed.DialogUtils;
import unnamed.RequestPresenter;
import unnamed.RequestPresenterImpl;
import unnamed.StringUtils;

public class ParticipateFragmentDialog extends BaseDialogFragment implements AccidentView {

    /**
     * Created in onCreateView with this dialog as its view and released in onDestroy, so presenter
     * calls are only valid between those two points.
     */
    RequestPresenter presenter;
    @Bind(R.id.txtError)
    TextView txtError;
    @Bind(R.id.edtRequestNumber)
    EditText edtRequestNumber;
    @Bind(R.id.layout_loading)
    View loadingLayout;
    /**
     * Root of the inflated layout; every bound view is found inside it.
     */
    View contentView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment adds the returned view to the dialog
        // itself.
        contentView = inflater.inflate(R.layout.fragement_participate, container, false);
        ButterKnife.bind(this, contentView);
        // Created after binding, so presenter callbacks find the view fields already set.
        presenter = new RequestPresenterImpl(this);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        presenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Make the dialog 90% of the screen width and center it
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For a 1080-pixel-wide display, 1080 * 0.90 truncates to 972 pixels; the height follows
        // the content.
        window.setLayout((int) (dm.widthPixels * 0.90), LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onCountriesLoaded(GetCountriesResponseDTO response) {

    }

    @Override
    public void onRequestListLoaded(GetRequestListResponseDTO response) {

    }

    @Override
    public void onLicenseSourceLoaded(GetLisceneSourceResponseDTO response) {

    }

    @Override
    public void onPlateTypeLoaded(GetPlateTypeResponseDTO response) {

    }

    @Override
    public void onPlateColorLoaded(GetPlateColorResponseDTO response) {

    }

    @Override
    public void onPlateClassLoaded(GetPlateClassResponseDTO response) {

    }

    @Override
    public void onPlateSourceLoaded(GetPlateSourceResponseDTO response) {

    }

    @Override
    public void onRequestDetailsLoaded(GetRequestDetailsResponseDTO response) {

    }

    @Override
    public void onAccidentSubmitted(AccidentSubmitResponseDTO response) {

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
    public void onMessageSent(SendMessageResponseDTO response) {

    }

    @Override
    public void onGetAllRequestMessages(GetAllRequestMessagesResponseDTO response) {

    }

    @Override
    public void onReportUrlLoaded(GetReportURLResponseDTO response) {

    }

    @Override
    public void onCheckLatLogInfo(CheckLatLogInfoResponseDTO response) {

    }

    @Override
    public void onSendCustomerSurvey(SendCustomerSurveryResponseDTO response) {

    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // GONE rather than INVISIBLE, so the hidden overlay takes no space in the layout.
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Shows or clears the error state of the request field. When cleared, the text becomes
     * INVISIBLE and keeps its space, so the wrap_content dialog keeps the same height when errors
     * come and go.
     */
    private void showError(boolean show, String message) {
        if (show) {
            txtError.setText(message);
            txtError.setVisibility(View.VISIBLE);
            edtRequestNumber.setBackgroundResource(R.drawable.custom_error_border);
        } else {
            txtError.setVisibility(View.INVISIBLE);
            edtRequestNumber.setBackgroundResource(R.drawable.custom_input_background);
        }
    }

    @OnClick(R.id.btnConfirm)
    void confirmRequestNumber() {
        // An empty field shows enter_request_number and stops here without a network call.
        if (StringUtils.isNullOrEmpty(edtRequestNumber.getText().toString())) {
            showError(true, getString(R.string.enter_request_number));
            return;
        }
        // isNetworkAvailable is inherited from the base dialog. When offline, the keyboard is
        // closed and the connection error shown, no request is sent and the typed number stays in
        // the field.
        if (!isNetworkAvailable()) {
            hideKeyboard();
            showError(true, getString(R.string.connection_error));

        } else {
            // Any earlier error is cleared before the new lookup starts.
            showError(false, "");
            // The number is parsed from the field again in onSharedRequestLoaded, so the field must not
            // change while the request is in flight. The UI language code is sent along with it.
            presenter.getSharedRequest(Long.parseLong(edtRequestNumber.getText().toString()), getResources().getConfiguration().locale.getLanguage());
        }
    }

    @Override
    public void onSharedRequestLoaded(GetSharedRequestResponseDTO response) {
        // On success the number is read from the field again rather than from the response. The
        // request is marked shared and takes its last vehicle serial and incident type from the
        // response data.
        if (response.isSuccess()) {
            showError(false, "");
            AccidentParticipateRequest request = new AccidentParticipateRequest();
            request.setRequestNumber(Long.parseLong(edtRequestNumber.getText().toString()));
            request.setShared(true);
            request.setLastVehicleSerial(response.getData().getLastVehicleSerial());
            request.setIncidentTypeID(response.getData().getRequestTypeId());
            Intent returnIntent = new Intent();
            // The receiver must read the "ParticipateRequest" extra with Parcels.unwrap to get the
            // request back.
            returnIntent.putExtra("ParticipateRequest", Parcels.wrap(request));
            // onActivityResult is called directly on the target fragment, using the request code
            // it set when it showed this dialog.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, returnIntent);
            dismiss();
        } else {
            // The dialog stays open with the server's message, so the user can correct the number
            // and try again.
            showError(true, response.getMessage());
        }
    }

    @Override
    public void showAuthorizationMessage() {
        unnamed.DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name),
                getString(R.string.authorization_message), false);
    }

    /**
     * Uses the dialog window's root view because the dialog has its own window, separate from the
     * activity's. HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
     */
    public void hideKeyboard() {
        View view = getDialog().getWindow().getDecorView().getRootView();
        InputMethodManager imm = (InputMethodManager) getDialog().getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the dialog window still exists, on the success path and on
        // any other call to dismiss.
        hideKeyboard();
        super.dismiss();
    }
}
