/*
 * Loads one accident request by the number in the host activity's intent and shows its fields plus
 * one pager slide per vehicle. onCreateView binds the views and asks the presenter for the
 * details, or shows a snackbar when the network is down. The presenter answers through
 * showLoading, hideLoading and onRequestDetailsLoaded, and onRequestDetailsLoaded builds the pager
 * adapter that nextImage later reads. onDestroy unbinds the views and then releases the presenter.
 */
package international.softec.saaed.ui.accident;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import international.softec.saaed.dtos.GetRequestDetailsRequestDTO;
import international.softec.saaed.dtos.GetRequestDetailsResponseDTO;
import international.softec.saaed.dtos.GetRequestListResponseDTO;
import international.softec.saaed.dtos.GetSharedRequestResponseDTO;
import international.softec.saaed.dtos.SendCustomerSurveryResponseDTO;
import international.softec.saaed.dtos.SendMessageResponseDTO;
import international.softec.saaed.dtos.VehicleDataDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;
import international.softec.saaed.ui.customviews.WrapContentViewPager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AccidentView;
import unnamed.BaseActivity;
import unnamed.DashboardFragment;
import unnamed.DialogUtils;
import unnamed.RequestPresenter;
import unnamed.RequestPresenterImpl;
import unnamed.VehiclePagerAdapter;

/**
 * Shows one accident request: its fields, and a pager with one slide per vehicle. Only
 * onRequestDetailsLoaded does work; the other AccidentView callbacks are left empty on purpose.
 */
public class SummaryFragment extends DashboardFragment implements AccidentView {

    /**
     * The inflated layout, returned from onCreateView.
     */
    View rootView;
    /**
     * The parent passed to onCreateView, kept as the anchor for the connection snackbar.
     */
    View container;

    /**
     * Holds one VehicleSlideFragment per vehicle; its adapter is set only after a successful
     * details response.
     */
    @Bind(R.id.pgPlates)
    WrapContentViewPager pgPlates;
    /**
     * Toggled by showLoading and hideLoading while the presenter works.
     */
    @Bind(R.id.layout_loading)
    View loadingLayout;

    @Bind(R.id.txtReportNumber)
    TextView txtReportNumber;
    @Bind(R.id.txtRequestNumber)
    TextView txtRequestNumber;
    @Bind(R.id.txtEmirates)
    TextView txtEmirates;
    @Bind(R.id.txtArea)
    TextView txtArea;
    @Bind(R.id.txtAddress)
    TextView txtAddress;
    @Bind(R.id.txtMobileNumber)
    TextView txtMobileNumber;
    @Bind(R.id.txtDescription)
    TextView txtDescription;
    /**
     * Tapping this advances the pager; it is hidden when the request has no vehicles.
     */
    @Bind(R.id.layNext)
    RelativeLayout layNext;

    @Bind(R.id.imgNext)
    ImageView imgNext;

    @Bind(R.id.txtStatus)
    TextView txtStatus;

    /**
     * Replaced with a new adapter on each successful details response.
     */
    private VehiclePagerAdapter pagerAdapter;

    /**
     * Created in onCreateView with this fragment as its view, and told to clean up in onDestroy.
     */
    private RequestPresenter presenter;
    /**
     * Read from the "RequestNumber" intent extra; 0 when the extra is absent.
     */
    private long requestNumber;

    /**
     * Index of the vehicle slide shown. The next button takes it from the pager, then moves it on
     * up to the last slide, and never wraps back to the first.
     */
    int currentIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_summary, container, false);
        this.container = container;
        // Must run before imgNext is used below, since it fills every bound field.
        ButterKnife.bind(this, rootView);

        Drawable drawable = getResources().getDrawable(R.drawable.arrow_r);
        // Auto-mirroring flips the arrow when the layout direction is right to left, so it still
        // points forward.
        drawable.setAutoMirrored(true);
        imgNext.setImageDrawable(drawable);

        // The request number comes from the host activity's intent, not from fragment arguments.
        Intent intent = getActivity().getIntent();

        requestNumber = intent.getLongExtra("RequestNumber", 0L);
        presenter = new RequestPresenterImpl(this);

        // The host activity must be a BaseActivity for this cast to hold.
        if (((BaseActivity) getActivity()).isNetworkAvailable())
            presenter.getRequestDetails(new GetRequestDetailsRequestDTO(requestNumber, getResources().getConfiguration().locale.getLanguage()));
        else
            showConnectionError();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Views are unbound first, then the presenter is released.
        super.onDestroy();
        ButterKnife.unbind(this);
        presenter.onDestroy();
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showAuthorizationMessage() {
        DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.authorization_message), false);
    }

    @Override
    public void onMessageSent(SendMessageResponseDTO sendMessageResponseDTO) {

    }

    /**
     * On success each text field gets its value or "---", and the vehicle list becomes pager
     * slides; on failure only a dialog with the server's message is shown. Grouping is off, so a
     * request number of 1234567 shows as "1234567", not "1,234,567".
     */
    @Override
    public void onRequestDetailsLoaded(GetRequestDetailsResponseDTO getRequestDetailsResponseDTO) {
        // Digits follow the current language, without grouping separators
        NumberFormat numberFormat = NumberFormat.getInstance(new Locale(getResources().getConfiguration().locale.getLanguage(), "EG"));
        numberFormat.setGroupingUsed(false);

        if (getRequestDetailsResponseDTO.isSuccess()) {
            txtRequestNumber.setText(numberFormat.format(getRequestDetailsResponseDTO.getData().getRequestNumber()));

            // Each field follows the same rule: null or empty shows "---", anything else is shown
            // as received.
            if (getRequestDetailsResponseDTO.getData().getRequestStatus() == null || getRequestDetailsResponseDTO.getData().getRequestStatus().isEmpty())
                txtStatus.setText("---");
            else
                txtStatus.setText(getRequestDetailsResponseDTO.getData().getRequestStatus());

            if (getRequestDetailsResponseDTO.getData().getReportNumber() == null || getRequestDetailsResponseDTO.getData().getReportNumber().isEmpty())
                txtReportNumber.setText("---");
            else
                txtReportNumber.setText(getRequestDetailsResponseDTO.getData().getReportNumber());

            if (getRequestDetailsResponseDTO.getData().getEmirate() == null || getRequestDetailsResponseDTO.getData().getEmirate().isEmpty())
                txtEmirates.setText("---");
            else
                txtEmirates.setText(getRequestDetailsResponseDTO.getData().getEmirate());

            if (getRequestDetailsResponseDTO.getData().getArea() == null || getRequestDetailsResponseDTO.getData().getArea().isEmpty())
                txtArea.setText("---");
            else
                txtArea.setText(getRequestDetailsResponseDTO.getData().getArea());

            // The empty check runs before trim, so an address of "   " is not replaced by "---"
            // but shows as blank text.
            if (getRequestDetailsResponseDTO.getData().getAddress() == null || getRequestDetailsResponseDTO.getData().getAddress().isEmpty())
                txtAddress.setText("---");
            else
                txtAddress.setText(getRequestDetailsResponseDTO.getData().getAddress().trim());

            if (getRequestDetailsResponseDTO.getData().getPhoneNumber() == null || getRequestDetailsResponseDTO.getData().getPhoneNumber().isEmpty())
                txtMobileNumber.setText("---");
            else
                txtMobileNumber.setText(getRequestDetailsResponseDTO.getData().getPhoneNumber());

            if (getRequestDetailsResponseDTO.getData().getDescription() == null || getRequestDetailsResponseDTO.getData().getDescription().isEmpty())
                txtDescription.setText("---");
            else
                txtDescription.setText(getRequestDetailsResponseDTO.getData().getDescription());

            // Stays empty when there are no vehicles, giving the adapter zero pages.
            List<VehicleSlideFragment> lst = new ArrayList<>();

            // A null list and an empty list are treated alike: no slides and the next button
            // hidden.
            if (getRequestDetailsResponseDTO.getData().getVehiclesData() != null && getRequestDetailsResponseDTO.getData().getVehiclesData().size() > 0) {
                for (VehicleDataDTO dto : getRequestDetailsResponseDTO.getData().getVehiclesData()) {
                    // Each slide carries its own vehicle, passed into its arguments.
                    lst.add(new VehicleSlideFragment(dto));
                }

                layNext.setVisibility(View.VISIBLE);
            } else {
                layNext.setVisibility(View.GONE);
            }

            // The child fragment manager is used because the slides live inside this fragment.
            pagerAdapter = new VehiclePagerAdapter(getChildFragmentManager(), lst);
            pgPlates.setAdapter(pagerAdapter);
        } else {
            // Fields keep their previous text; only the server's message is shown.
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getRequestDetailsResponseDTO.getMessage(), false);
        }
    }

    @Override
    public void onGetAllRequestMessages(GetAllRequestMessagesResponseDTO getAllRequestMessagesResponseDTO) {

    }

    @Override
    public void onRequestListLoaded(GetRequestListResponseDTO getRequestListResponseDTO) {

    }

    @Override
    public void onPlateSourceLoaded(GetPlateSourceResponseDTO getPlateSourceResponseDTO) {

    }

    @Override
    public void onPlateClassLoaded(GetPlateClassResponseDTO getPlateClassResponseDTO) {

    }

    @Override
    public void onPlateTypeLoaded(GetPlateTypeResponseDTO getPlateTypeResponseDTO) {

    }

    @Override
    public void onPlateColorLoaded(GetPlateColorResponseDTO getPlateColorResponseDTO) {

    }

    @Override
    public void onCountriesLoaded(GetCountriesResponseDTO getCountriesResponseDTO) {

    }

    @Override
    public void onLicenseSourceLoaded(GetLisceneSourceResponseDTO getLisceneSourceResponseDTO) {

    }

    @Override
    public void onNewDeviceCode(GetNewDeviceCodeResponseDTO getNewDeviceCodeResponseDTO) {

    }

    @Override
    public void onSmsCodeVerified(VerifySMSCodeResponseDTO verifySMSCodeResponseDTO) {

    }

    @Override
    public void onSendCustomerSurvey(SendCustomerSurveryResponseDTO sendCustomerSurveryResponseDTO) {

    }

    @Override
    public void onVerificationService(VerificationServiceResponseDTO verificationServiceResponseDTO) {

    }

    @Override
    public void onReportUrlLoaded(GetReportURLResponseDTO getReportURLResponseDTO) {

    }

    @Override
    public void onSharedRequestLoaded(GetSharedRequestResponseDTO getSharedRequestResponseDTO) {

    }

    @Override
    public void onCheckLatLogInfo(CheckLatLogInfoResponseDTO checkLatLogInfoResponseDTO) {

    }

    public void showConnectionError() {
        // Anchored to the parent container and shown for the long snackbar duration.
        Snackbar.make(container, getActivity().getString(R.string.connection_error), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onAccidentSubmitted(AccidentSubmitResponseDTO accidentSubmitResponseDTO) {

    }

    /**
     * Starts from the pager's current page, so swipes are taken into account, and moves forward by
     * one unless already on the last page. With three vehicles, page 0 goes to 1 and page 2 stays
     * at 2. The move is animated.
     */
    @OnClick(R.id.layNext)
    void nextImage() {

        currentIndex = pgPlates.getCurrentItem();
        if (currentIndex < pagerAdapter.getCount() - 1)
            currentIndex++;

        if (pgPlates != null)
            pgPlates.setCurrentItem(currentIndex, true);
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    @OnClick(R.id.btnOk)
    void closeForm() {
        getActivity().finish();
    }
}
