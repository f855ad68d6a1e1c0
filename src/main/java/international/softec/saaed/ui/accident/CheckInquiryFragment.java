/*
 * Runs a short question flow for reporting an accident and submits the request held in
 * mobileRequest. Answers on the radio buttons reveal the next card, open another screen, or, after
 * a confirm dialog and a phone-state permission check, call submitAccidentRequest, which makes
 * sure a device code is stored before submitMobileRequest hands the request to the presenter.
 * Replies come back through the AccidentView callbacks, many of which are left empty here; a
 * successful submit opens CarNotMoveActivity. incidentType is shared between the answer handlers
 * and submitMobileRequest, so the last confirmed answer decides the type sent.
 */
package international.softec.saaed.ui.accident;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.snackbar.Snackbar;

import international.softec.saaed.R;
import international.softec.saaed.SaaedApplication;
import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.AccidentSubmitResponseDTO;
import international.softec.saaed.dtos.AccidentTypeEnum;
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
import international.softec.saaed.dtos.GetRequestStatusResponseDTO;
import international.softec.saaed.dtos.GetSharedRequestResponseDTO;
import international.softec.saaed.dtos.RequestStatusDTO;
import international.softec.saaed.dtos.SendCustomerSurveryResponseDTO;
import international.softec.saaed.dtos.SendMessageResponseDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;

import org.parceler.Parcels;

import unnamed.AccidentView;
import unnamed.BaseActivity;
import unnamed.DashboardFragment;
import unnamed.DialogUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.NotificationReceiver;
import unnamed.PreferenceStore;
import unnamed.RequestCodes;
import unnamed.RequestPresenter;
import unnamed.RequestPresenterImpl;
import unnamed.RequestStatusListener;
import unnamed.StringUtils;

public class CheckInquiryFragment extends DashboardFragment implements AccidentView, RequestStatusListener {
    View rootView;
    @Bind(R.id.crdMove)
    CardView crdMove;
    @Bind(R.id.crdDamagedProperties)
    CardView crdDamagedProperties;
    @Bind(R.id.rdMoveYes)
    RadioButton rdMoveYes;
    @Bind(R.id.layout_loading)
    View loadingLayout;
    /**
     * Unwrapped from the host activity's intent in onCreateView and replaced by any RESULT_OK
     * reply; submitMobileRequest fills in its device code and incident type just before sending.
     */
    AccidentMobileRequest mobileRequest;
    RequestPresenter presenter;
    /**
     * The ViewGroup passed to onCreateView, kept as the anchor view for the connection-error
     * Snackbar.
     */
    View container;
    /**
     * Starts as NotMove; showMoveMessage and submitDamage overwrite it before showing their
     * confirm dialogs, and submitMobileRequest reads it when sending.
     */
    AccidentTypeEnum incidentType = AccidentTypeEnum.NotMove;
    NotificationReceiver notificationReceiver = new NotificationReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RequestPresenterImpl(this);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment instance rather than just its view.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(notificationReceiver, new IntentFilter("softec.evg.action.NOTIFICATION"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_check_inquiry, container, false);
        // Must run before any click handler or loading callback touches crdMove,
        // crdDamagedProperties, rdMoveYes or loadingLayout, because bind is what fills those
        // fields.
        ButterKnife.bind(this, rootView);
        this.container = container;
        // Expects the host activity's intent to carry a MobileRequest extra; each onCreateView
        // reloads it from the intent, replacing any request received earlier through
        // onActivityResult.
        mobileRequest = Parcels.unwrap(getActivity().getIntent().getParcelableExtra("MobileRequest"));
        return rootView;
    }

    @Override
    public void onPlateClassLoaded(GetPlateClassResponseDTO plateClassResponseDTO) {

    }

    @Override
    public void onSmsCodeVerified(VerifySMSCodeResponseDTO verifySMSCodeResponseDTO) {

    }

    @Override
    public void onLicenseSourceLoaded(GetLisceneSourceResponseDTO licenseSourceResponseDTO) {

    }

    @OnClick(R.id.rdDamageNo)
    void showMoveCard() {
        crdMove.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestListLoaded(GetRequestListResponseDTO requestListResponseDTO) {

    }

    @Override
    public void onRequestDetailsLoaded(GetRequestDetailsResponseDTO requestDetailsResponseDTO) {

    }

    @Override
    public void onReportUrlLoaded(GetReportURLResponseDTO responseDto) {

    }

    @Override
    public void onSendCustomerSurvey(SendCustomerSurveryResponseDTO sendCustomerSurveryResponseDTO) {

    }

    @Override
    public void onAccidentSubmitted(AccidentSubmitResponseDTO accidentSubmitResponse) {
        // On success the host activity is prepared for navigation and CarNotMoveActivity is opened
        // under RequestCodes.CAR_NOT_MOVE, whichever incident type was sent; on failure the
        // response's message is shown in a dialog titled with the app name.
        if (accidentSubmitResponse.isSuccess()) {
            ((BaseActivity) getActivity()).prepareNavigation();
            startActivityForResult(new Intent(getContext(), CarNotMoveActivity.class), RequestCodes.CAR_NOT_MOVE);
        } else {
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), accidentSubmitResponse.getMessage(), false);
        }
    }

    @Override
    public void onVerificationService(VerificationServiceResponseDTO verificationServiceResponseDTO) {

    }

    @Override
    public void onMessageSent(SendMessageResponseDTO sendMessageResponseDTO) {

    }

    @Override
    public void onCheckLatLogInfo(CheckLatLogInfoResponseDTO checkLatLogInfoResponseDTO) {

    }

    @Override
    public void onPlateSourceLoaded(GetPlateSourceResponseDTO tashihPlateSourceDTO) {

    }

    @Override
    public void onSharedRequestLoaded(GetSharedRequestResponseDTO sharedRequestResponseDTO) {

    }

    @Override
    public void onGetAllRequestMessages(GetAllRequestMessagesResponseDTO allRequestMessagesResponseDTO) {

    }

    @Override
    public void onPlateColorLoaded(GetPlateColorResponseDTO tashihPlateColorDTO) {

    }

    @Override
    public void onCountriesLoaded(GetCountriesResponseDTO tashihCountriesDTO) {

    }

    @Override
    public void onPlateTypeLoaded(GetPlateTypeResponseDTO plateTypeResponseDTO) {

    }

    @OnClick(R.id.rdMoveNo)
    void showMoveMessage() {
        // Set before the dialog so that submission, whether immediate or resumed after the
        // permission prompt, sends NotMove.
        incidentType = AccidentTypeEnum.NotMove;
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.app_name))
                .setContentText(getString(R.string.question_move_message))
                .setConfirmText(getString(R.string.question_message_yes))
                .setCancelText(getString(R.string.question_message_cancel))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();

                        // Without READ_PHONE_STATE the permission is requested with code 2 and
                        // submission resumes in onRequestPermissionsResult; with it already
                        // granted the request is submitted at once.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
                        } else {
                            submitAccidentRequest();
                        }
                    }
                })
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Cancel only closes the dialog; incidentType keeps the value set above.
                        sDialog.cancel();
                    }
                })
                .show();
    }

    @OnClick(R.id.rdMoveYes)
    void showThirdQuestion() {
        // Move Yes hands the current request to AccidentTypeActivity instead of submitting here; a
        // RESULT_OK reply brings the updated request back through onActivityResult.
        Intent intent = new Intent(getActivity(), AccidentTypeActivity.class);
        intent.putExtra("MobileRequest", Parcels.wrap(mobileRequest));
        startActivityForResult(intent, RequestCodes.ACCIDENT_TYPE);
    }

    @OnClick(R.id.rdInquiryYes)
    void goToCall() {
        ((BaseActivity) getActivity()).prepareNavigation();
        // Hides the move card before leaving for CallTribleNineActivity; a RESULT_FIRST_USER reply
        // from that screen closes the host activity in onActivityResult.
        crdMove.setVisibility(View.GONE);
        startActivityForResult(new Intent(getContext(), CallTribleNineActivity.class), RequestCodes.CALL_TRIBLE_NINE);

    }

    /**
     * Inquiry No reveals the damaged-property card; a damage answer of No then reveals the move
     * card through showMoveCard.
     */
    @OnClick(R.id.rdInquiryNo)
    void showMoveQuestion() {
        crdDamagedProperties.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rdDamageYes)
    void submitDamage() {
        incidentType = AccidentTypeEnum.DamageProperty;
        // A damage answer of Yes skips the move question, so the move card is hidden in case it
        // was shown earlier.
        crdMove.setVisibility(View.GONE);
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.app_name))
                .setContentText(getString(R.string.question_damage_message))
                .setConfirmText(getString(R.string.question_message_yes))
                .setCancelText(getString(R.string.question_message_cancel))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
                        } else {
                            submitAccidentRequest();
                        }
                    }
                })
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .show();
    }

    // Uses the stored device code, falling back to the application's one or to requesting a new one.
    private void submitAccidentRequest() {
        // Example: with no stored DeviceCode and getDeviceId returning a non-empty id, that id is
        // saved and the request sent; with both empty and a network, requestNewDeviceCode runs and
        // onNewDeviceCode finishes the submission; with both empty and no network only the
        // Snackbar appears.
        if (StringUtils.isNullOrEmpty(PreferenceStore.getString("DeviceCode", getActivity()))) {
            String deviceCode = SaaedApplication.getDeviceId(getActivity());
            if (StringUtils.isNullOrEmpty(deviceCode)) {
                if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                    presenter.requestNewDeviceCode();
                } else showConnectionError();
            } else {
                PreferenceStore.putString("DeviceCode", deviceCode, getActivity());
                submitMobileRequest();
            }
        } else {
            submitMobileRequest();
        }
    }

    public void showConnectionError() {
        // Uses the container kept from onCreateView as the Snackbar's anchor and shows it for the
        // long duration.
        Snackbar.make(container, getActivity().getString(R.string.connection_error), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Checks the network again because it is also reached from onNewDeviceCode, not only from
     * submitAccidentRequest.
     */
    private void submitMobileRequest() {
        if (((BaseActivity) getActivity()).isNetworkAvailable()) {
            // Reads DeviceCode back from the store, so it relies on submitAccidentRequest or
            // onNewDeviceCode having saved it first.
            mobileRequest.setDeviceCode(PreferenceStore.getString("DeviceCode", getActivity()));
            mobileRequest.setIncidentTypeID(incidentType.getValue());
            // Empties any vehicle list left on the request, so this submission goes out without
            // vehicles; the size check skips clear on an already empty list.
            if (mobileRequest.getMobileRequestVehicles().size() > 0) {
                mobileRequest.getMobileRequestVehicles().clear();
            }
            // Passes the language of the current resource configuration's locale along with the
            // request.
            presenter.submitAccidentRequest(mobileRequest, getResources().getConfiguration().locale.getLanguage(), false);
        } else showConnectionError();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tests only resultCode, whatever the request code: RESULT_FIRST_USER from any child
        // screen is passed up and closes the host activity.
        if (resultCode == Activity.RESULT_FIRST_USER) {
            getActivity().setResult(Activity.RESULT_FIRST_USER);
            getActivity().finish();
        }
        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK reply must carry a MobileRequest extra, which replaces the request kept
            // here.
            mobileRequest = Parcels.unwrap(data.getParcelableExtra("MobileRequest"));
        }
    }

    @Override
    public void onNewDeviceCode(GetNewDeviceCodeResponseDTO newDeviceCodeResponseDTO) {
        // On success the issued code is stored under DeviceCode, the key submitMobileRequest
        // reads, and submission continues; on failure nothing further happens until the user
        // answers again.
        if (newDeviceCodeResponseDTO.isSuccess()) {
            PreferenceStore.putString("DeviceCode", newDeviceCodeResponseDTO.getData(), getActivity());
            submitMobileRequest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Shows the permission toast only when request 2 came back denied; any other case,
        // including a grant, calls submitAccidentRequest again.
        if (requestCode == 2 && permissions.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), getString(R.string.permission_message), Toast.LENGTH_LONG).show();
        } else {
            submitAccidentRequest();
        }
    }

    @Override
	public void onDestroyView() {
        super.onDestroyView();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, lets the presenter release its side, then removes the
        // receiver registered in onCreate.
        ButterKnife.unbind(this);
        presenter.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notificationReceiver);
    }

    @Override
    public void showAuthorizationMessage() {
        DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.authorization_message), false);
    }

    @Override
    public void showLoading() {
        // loadingLayout is the layout_loading view filled by ButterKnife.bind in onCreateView.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateUI(GetRequestStatusResponseDTO requestStatusResponseDTO) {

    }

    @Override
    public void updateUI(String messageBody, RequestStatusDTO status) {
        // Only closed statuses are passed to showRequestStatus; other statuses and messageBody are
        // ignored here.
        if (status.isClosed()) {
            showRequestStatus(status);
        }
    }
}
