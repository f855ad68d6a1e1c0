/*
 * Drives the first screen of accident reporting: the user picks a country and enters a mobile
 * number, a reCAPTCHA token is obtained, and a verification request is sent through a
 * RequestPresenter. onCreateView binds views, shows three numbered condition steps, starts the
 * country load and the reCAPTCHA client setup, and may launch the intro guide. acceptValidation
 * builds fullMobileNumber and, once a token arrives, asks the presenter for verification. The
 * answer comes back in onVerificationService, which opens VerificationActivity. Country choice,
 * participate details and the verification result all return through onActivityResult, keyed by
 * RequestCodes values.
 */
package international.softec.saaed.ui.accident;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;

import international.softec.saaed.R;
import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.AccidentParticipateRequest;
import international.softec.saaed.dtos.AccidentSubmitResponseDTO;
import international.softec.saaed.dtos.CheckLatLogInfoResponseDTO;
import international.softec.saaed.dtos.ConditionStep;
import international.softec.saaed.dtos.Country;
import international.softec.saaed.dtos.CountryRequestDTO;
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
import international.softec.saaed.dtos.VerificationServiceRequestDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;
import international.softec.saaed.ui.customviews.AccidentGuideActivity;
import international.softec.saaed.ui.participateDialog.ParticipateFragmentDialog;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import unnamed.AccidentView;
import unnamed.ConditionStepAdapter;
import unnamed.DashboardFragment;
import unnamed.DialogUtils;
import unnamed.ItemOffsetDecoration;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import unnamed.RequestCodes;
import unnamed.RequestPresenter;
import unnamed.RequestPresenterImpl;
import unnamed.RequestStatusStorage;
import unnamed.RequestView;
import unnamed.StringUtils;
import unnamed.WrappedAdapter;

/**
 * Implements both AccidentView and RequestView, so many presenter callbacks below exist only to
 * satisfy those interfaces and are left empty.
 */
public class MobileValidationFragment extends DashboardFragment implements AccidentView, RequestView {

    @Bind(R.id.rViewList)
    RecyclerView rViewList;
    @Bind(R.id.edtMobileNumber)
    EditText edtMobileNumber;
    @Bind(R.id.txtCountry)
    TextView txtCountry;
    @Bind(R.id.txtCountryCode)
    TextView txtCountryCode;

    @Bind(R.id.layout_loading)
    View loadingLayout;
    @Bind(R.id.layMain)
    LinearLayout layMain;
    @Bind(R.id.layCountry)
    LinearLayout layCountry;
    @Bind(R.id.btnAccept)
    Button btnAccept;
    @Bind(R.id.scrData)
    ScrollView scrData;
    @Bind(R.id.lytRecaptchaLoading)
    View lytRecaptchaLoading;
    /**
     * Stays null until onCountriesLoaded runs. showCountryDialog hands its current value to the
     * dialog.
     */
    List<Country> countries;

    RequestPresenter presenter;
    /**
     * Set to a default by onCountriesLoaded and replaced by the dialog's choice in
     * onActivityResult. updateCountryViews copies it into the two text views.
     */
    Country selectedCountry;
    View rootView;
    /**
     * The parent ViewGroup passed to onCreateView, kept only as the anchor for the
     * connection-error Snackbar.
     */
    View container;
    /**
     * Null until onRecaptchaReady runs. While it is null, acceptValidation shows a generic error
     * instead of sending, and this includes the case where initialization failed.
     */
    private RecaptchaTasksClient recaptchaClient;
    /**
     * Rebuilt on each accepted click and read later by the success dialog, so VerificationActivity
     * receives the latest number built here.
     */
    String fullMobileNumber = "";

    /**
     * From the participate dialog or the intent; when non-null the verification intent also
     * carries a shared-request payload.
     */
    private AccidentParticipateRequest participateRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the participate payload from the hosting activity's intent before any view exists.
        // A later participate dialog result overwrites it in onActivityResult.
        participateRequest = Parcels.unwrap(getActivity().getIntent().getParcelableExtra("ParticipateRequest"));
    }

    /**
     * Creates the presenter on every call, then asks for the countries in the device locale's
     * language, and the list arrives in onCountriesLoaded. Without a connection no request is
     * made, but the presenter still exists for acceptValidation and onDestroy.
     */
    private void loadCountries() {
        presenter = new RequestPresenterImpl(this);
        if (hasConnection()) {
            presenter.requestCountries(new CountryRequestDTO(getResources().getConfiguration().locale.getLanguage()));
        } else {
            showConnectionError();
        }
    }

    /**
     * Hides the reCAPTCHA overlay and stores the client, which enables the send path in
     * acceptValidation.
     */
    private void onRecaptchaReady(RecaptchaTasksClient taskClient) {
        lytRecaptchaLoading.setVisibility(View.GONE);
        recaptchaClient = taskClient;
    }

    /**
     * Hides the overlay but leaves recaptchaClient null. The screen stays usable, yet every send
     * attempt ends in the generic error.
     */
    private void onRecaptchaError(Exception e) {
        System.out.println("Recaptacha initialization: " + e.toString());
        lytRecaptchaLoading.setVisibility(View.GONE);
        showError("");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_mobile, container, false);
        this.container = container;
        // Must run before rViewList and the other bound fields are used below, since they are null
        // until bound.
        ButterKnife.bind(this, rootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rViewList.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.item_offset);
        rViewList.addItemDecoration(itemDecoration);
        // The list content is fixed: the three steps from createConditionSteps, with
        // WrappedAdapter wrapping the base adapter for this RecyclerView.
        ConditionStepAdapter baseAdapter = new ConditionStepAdapter(this, createConditionSteps());
        WrappedAdapter wrappedAdapter = new WrappedAdapter(baseAdapter, rViewList);
        rViewList.setAdapter(wrappedAdapter);
        loadCountries();
        // The overlay stays up until one of the two reCAPTCHA callbacks hides it.
        lytRecaptchaLoading.setVisibility(View.VISIBLE);
        // Client setup is asynchronous, with a 60000 ms (60 second) timeout. Success goes to
        // onRecaptchaReady and failure to onRecaptchaError.
        Recaptcha.getTasksClient(getActivity().getApplication(), "YOUR_RECAPTCHA_SITE_KEY", 60000)
                .addOnSuccessListener(this::onRecaptchaReady)
                .addOnFailureListener(this::onRecaptchaError);
        // The intro guide is launched only while RequestStatusStorage reports it unseen for
        // RequestCodes.ACCIDENT_GUIDE.
        if (!RequestStatusStorage.getBoolean(RequestCodes.ACCIDENT_GUIDE, getActivity())) {
            Intent accidentIntroIntent = new Intent(getContext(),
                    AccidentGuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("module", "accident");
            // Six intro drawables are passed as an int array, together with the module name, for
            // AccidentGuideActivity.
            bundle.putIntArray("IntroData", new int[]{R.drawable.intro_accident1,
                    R.drawable.intro_accident2,
                    R.drawable.intro_accident3,
                    R.drawable.intro_accident4,
                    R.drawable.intro_accident5,
                    R.drawable.intro_accident6});
            accidentIntroIntent.putExtras(bundle);
            startActivity(accidentIntroIntent);
        }

        // Scrolls the form by scrData's bottom coordinate whenever the keyboard opens. The null
        // check covers callbacks that arrive after ButterKnife.unbind has cleared scrData.
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isVisible) {
                if (isVisible) {
                    // keyboard is visible
                    if (scrData != null)
                        scrData.scrollTo(0, scrData.getBottom());
                }
            }
        });

        return rootView;
    }

    private void updateCountryViews() {
        if (selectedCountry != null) {
            txtCountry.setText(selectedCountry.getCountryName());
            txtCountryCode.setText(selectedCountry.getCountryCode());
        }
    }

    /**
     * Numbers the steps 1 to 3 with their localized texts, in list order.
     */
    private List<ConditionStep> createConditionSteps() {
        List<ConditionStep> conditionSteps = new ArrayList<ConditionStep>();
        conditionSteps.add(new ConditionStep(1, getResources().getString(R.string.report_step_one)));
        conditionSteps.add(new ConditionStep(2, getResources().getString(R.string.report_step_two)));
        conditionSteps.add(new ConditionStep(3, getResources().getString(R.string.report_step_three)));
        return conditionSteps;
    }

    /**
     * Unbinds the views first, then releases the presenter, which was assigned in onCreateView
     * through loadCountries.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        presenter.onDestroy();
    }

    /**
     * Validation runs in three tiers. Empty text or exactly 0000 shows the enter-number message.
     * Fewer than 8 characters shows the length message. Only after both pass is the number built
     * and a token requested; the verification request itself is sent from the token success
     * callback.
     */
    @OnClick(R.id.btnAccept)
    void acceptValidation() {
        if (edtMobileNumber.getText().toString() != null && !edtMobileNumber.getText().toString().isEmpty() && !edtMobileNumber.getText().toString().equalsIgnoreCase("0000")) {
            // Length is counted on the raw text before trimming, so leading or trailing spaces
            // count toward the 8.
            if (edtMobileNumber.getText().toString().length() >= 8) {
                fullMobileNumber = "";
                // Codes without a plus get a 00 prefix. For example, code 971 with number
                // 501234567 gives 00971501234567, while code +971 gives +971501234567. The plus
                // test uses the untrimmed text, and each part is trimmed before joining.
                if (!txtCountryCode.getText().toString().contains("+"))
                    fullMobileNumber = "00";
                fullMobileNumber += txtCountryCode.getText().toString().trim() + edtMobileNumber.getText().toString().trim();
                // Checked before asking for a token, so no reCAPTCHA task runs while offline.
                if (!hasConnection()) {
                    showConnectionError();
                    return;
                }
                // Null means reCAPTCHA never finished initializing or failed. In that case the
                // generic error is shown and nothing is sent.
                if (recaptchaClient != null) {
                    showLoading();
                    // The token is requested for a custom OTP action with a 60000 ms timeout. The
                    // listeners are registered with the activity, so the Tasks API drops them when
                    // the activity stops.
                    recaptchaClient.executeTask(RecaptchaAction.custom("OTP"), 60000)
                            .addOnSuccessListener(getActivity(), new OnSuccessListener<String>() {
                                @Override
                                public void onSuccess(String token) {
                                    // An empty token is treated like a failure: the overlay is
                                    // hidden and the generic error is shown.
                                    if (StringUtils.isNullOrEmpty(token)) {
                                        hideLoading();
                                        showError("");
                                        return;
                                    }
                                    // Connectivity is checked again because the token request can
                                    // take up to the timeout, and the connection may drop
                                    // meanwhile.
                                    if (hasConnection()) {
                                        // Sends the locale language, the built number and the
                                        // token together. The reply arrives in
                                        // onVerificationService.
                                        presenter.requestVerification(new VerificationServiceRequestDTO(getResources().getConfiguration().locale.getLanguage(), fullMobileNumber, token));
                                    } else {
                                        hideLoading();
                                        showConnectionError();
                                    }
                                }
                            })
                            .addOnFailureListener(getActivity(), new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    e.printStackTrace();
                                    hideLoading();
                                    showError("");
                                }
                            });
                } else showError("");
            } else
                DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.mobile_number_length), false);
        } else
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.enter_mobile_number), false);
    }

    /**
     * Passes the current country list to CountryFragmentDialog and targets this fragment with
     * RequestCodes.COUNTRY, so the pick comes back through onActivityResult.
     */
    @OnClick(R.id.layCountry)
    void showCountryDialog() {
        FragmentManager fm = getFragmentManager();
        CountryFragmentDialog alertDialog = new CountryFragmentDialog();
        alertDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_NoTitle);
        alertDialog.setCancelable(true);
        alertDialog.setTargetFragment(this, RequestCodes.COUNTRY);
        Bundle bundle = new Bundle();
        bundle.putParcelable("countries", Parcels.wrap(countries));
        alertDialog.setArguments(bundle);
        alertDialog.show(fm, "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked. A denial or an interrupted request (empty
        // arrays) shows a message; a grant starts the call to 999.
        if (requestCode == RequestCodes.REQUEST_CALL_PERMISSION) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                Toast.makeText(getActivity(), getString(R.string.call_permission_message), Toast.LENGTH_LONG).show();
            else {
                // Places the call directly with ACTION_CALL, which needs the CALL_PHONE grant just
                // confirmed.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "999"));
                startActivity(intent);
            }
        }
    }

    /**
     * Calls 999 at once when CALL_PHONE is already granted. Otherwise it asks for the permission,
     * and onRequestPermissionsResult places the call after a grant.
     */
    @Override
    public void callPolice() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.CALL_PHONE}, RequestCodes.REQUEST_CALL_PERMISSION);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "999"));
            startActivity(intent);
        }
    }

    /**
     * Targets this fragment with RequestCodes.PARTICIPATE, so the dialog's result replaces
     * participateRequest in onActivityResult.
     */
    @OnClick(R.id.crdParticipate)
    void showParticipateDialog() {
        FragmentManager fm = getFragmentManager();
        ParticipateFragmentDialog alertDialog = new ParticipateFragmentDialog();
        alertDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_NoTitle);
        alertDialog.setTargetFragment(this, RequestCodes.PARTICIPATE);
        alertDialog.show(fm, "");
    }

    /**
     * The PARTICIPATE branch is tested first and ignores resultCode. For every other request, such
     * as VERIFICATION, RESULT_FIRST_USER finishes the host activity and passes that same result
     * up. Any other result only matters for COUNTRY, whose returned Country becomes the selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCodes.PARTICIPATE) {
            participateRequest = Parcels.unwrap(data.getParcelableExtra("ParticipateRequest"));
        } else {
            if (resultCode == Activity.RESULT_FIRST_USER) {
                getActivity().setResult(Activity.RESULT_FIRST_USER);
                getActivity().finish();
            } else {
                if (requestCode == RequestCodes.COUNTRY) {
                    selectedCountry = Parcels.unwrap(data.getParcelableExtra("Country"));
                    updateCountryViews();
                }
            }
        }
    }

    /**
     * This and the other empty callbacks are required by the view interfaces and do nothing on
     * this screen.
     */
    @Override
    public void onRequestListLoaded(GetRequestListResponseDTO requestListResponseDTO) {

    }

    @Override
    public void onRequestDetailsLoaded(GetRequestDetailsResponseDTO requestDetailsResponseDTO) {

    }

    @Override
    public void onSmsCodeVerified(VerifySMSCodeResponseDTO verifySMSCodeResponseDTO) {

    }

    @Override
    public void onVerificationService(VerificationServiceResponseDTO verificationServiceResponseDTO) {
        // Success is shown in a SUCCESS_TYPE dialog. Only its confirm button moves on to
        // VerificationActivity with the full number.
        if (verificationServiceResponseDTO.isSuccess()) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.app_name))
                    .setContentText(verificationServiceResponseDTO.getMessage())
                    .setConfirmText(getString(R.string.txtOk))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            Intent intent = new Intent(getContext(), VerificationActivity.class);
                            intent.putExtra("MobileNumber", fullMobileNumber);
                            // A shared-request payload is added only when participate details
                            // exist. The request fields and the phone number are copied into an
                            // AccidentMobileRequest, and IsShared is set to true whatever isShared
                            // returns.
                            if (participateRequest != null) {
                                AccidentMobileRequest accidentMobileRequest = new AccidentMobileRequest();
                                accidentMobileRequest.setRequestNumber(participateRequest.getRequestNumber());
                                accidentMobileRequest.setIncidentTypeID(participateRequest.getIncidentTypeID());
                                accidentMobileRequest.setLastVehicleSerial(participateRequest.getLastVehicleSerial());
                                accidentMobileRequest.setShared(participateRequest.isShared());
                                intent.putExtra("IsShared", true);
                                accidentMobileRequest.setPhoneNumber(fullMobileNumber);
                                intent.putExtra("MobileRequest", Parcels.wrap(accidentMobileRequest));
                            }
                            // Started for a result with RequestCodes.VERIFICATION. When it returns
                            // RESULT_FIRST_USER, onActivityResult finishes the host.
                            startActivityForResult(intent, RequestCodes.VERIFICATION);
                        }
                    });
            sweetAlertDialog.show();
        } else
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), verificationServiceResponseDTO.getMessage(), false);
    }

    @Override
    public void onReportUrlLoaded(GetReportURLResponseDTO getReportURLResponseDTO) {

    }

    @Override
    public void onNewDeviceCode(GetNewDeviceCodeResponseDTO getNewDeviceCodeResponseDTO) {

    }


    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }


    /**
     * Uses container from onCreateView as the Snackbar anchor, so it can only run once the view is
     * being created.
     */
    public void showConnectionError() {
        Snackbar.make(container, getActivity().getString(R.string.connection_error), Snackbar.LENGTH_LONG).show();
    }

    /**
     * A null response is ignored. Otherwise the list replaces countries, and the first entry whose
     * code equals 971, ignoring case, becomes the default selection. If none matches,
     * selectedCountry keeps its previous value.
     */
    @Override
    public void onCountriesLoaded(GetCountriesResponseDTO getCountriesResponseDTO) {
        if (getCountriesResponseDTO != null) {
            countries = getCountriesResponseDTO.getData();
            for (Country country : countries) {
                if (country.getCountryCode().equalsIgnoreCase("971")) {
                    selectedCountry = country;
                    updateCountryViews();
                    break;
                }
            }
        }
    }

    @Override
    public void onMessageSent(SendMessageResponseDTO sendMessageResponseDTO) {

    }

    /**
     * Shows the authorization message in the same message dialog style used for the validation
     * errors.
     */
    @Override
    public void showAuthorizationMessage() {
        DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.authorization_message), false);
    }

    @Override
    public void onSendCustomerSurvey(SendCustomerSurveryResponseDTO sendCustomerSurveryResponseDTO) {

    }

    @Override
    public void onPlateSourceLoaded(GetPlateSourceResponseDTO getPlateSourceResponseDTO) {

    }

    @Override
    public void onGetAllRequestMessages(GetAllRequestMessagesResponseDTO getAllRequestMessagesResponseDTO) {

    }

    @Override
    public void onCheckLatLogInfo(CheckLatLogInfoResponseDTO checkLatLogInfoResponseDTO) {

    }

    @Override
    public void onLicenseSourceLoaded(GetLisceneSourceResponseDTO getLisceneSourceResponseDTO) {

    }

    @Override
    public void onSharedRequestLoaded(GetSharedRequestResponseDTO getSharedRequestResponseDTO) {

    }

    @Override
    public void onPlateColorLoaded(GetPlateColorResponseDTO getPlateColorResponseDTO) {

    }

    @Override
    public void onPlateTypeLoaded(GetPlateTypeResponseDTO getPlateTypeResponseDTO) {

    }

    @Override
    public void onAccidentSubmitted(AccidentSubmitResponseDTO accidentSubmitResponseDTO) {

    }

    @Override
    public void onPlateClassLoaded(GetPlateClassResponseDTO getPlateClassResponseDTO) {

    }
}
