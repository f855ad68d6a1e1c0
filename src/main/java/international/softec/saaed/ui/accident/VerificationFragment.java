/*
 * Runs the phone verification step: it shows the mobile number taken from the host activity's
 * intent, listens for the SMS code through the Play services SMS Retriever, and sends the code to
 * the server through the presenter, which answers through the AccidentView callbacks. Sending a
 * new code first needs a reCAPTCHA token, so the view fetches a reCAPTCHA client while loading,
 * and resend clicks do nothing until it arrives. The first resend goes straight to the server;
 * later ones open a dialog whose result arrives in onActivityResult. On a successful check the
 * fragment hands the request, now carrying the phone number, to MapActivity and finishes its
 * activity.
 */
package international.softec.saaed.ui.accident;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;

import international.softec.saaed.R;
import international.softec.saaed.SMSReceiver.SmsBroadcastReceiver;
import international.softec.saaed.dtos.AccidentMobileRequest;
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
import international.softec.saaed.dtos.VerificationServiceRequestDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeRequestDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;

import org.parceler.Parcels;

import unnamed.AccidentView;
import unnamed.BaseActivity;
import unnamed.DashboardFragment;
import unnamed.DialogUtils;
import unnamed.RequestCodes;
import unnamed.RequestPresenter;
import unnamed.RequestPresenterImpl;
import unnamed.SmsListener;
import unnamed.StringUtils;

/**
 * Acts as the presenter's view through AccidentView and as the SMS receiver's listener through
 * SmsListener; the other AccidentView callbacks are left empty.
 */
public class VerificationFragment extends DashboardFragment implements AccidentView, SmsListener {

    @Bind(R.id.txtCancel)
    TextView txtCancel;
    @Bind(R.id.txtResend)
    TextView txtResend;
    @Bind(R.id.txtMobileNumber)
    TextView txtMobileNumber;
    @Bind(R.id.edtVerificationCode)
    EditText edtVerificationCode;
    @Bind(R.id.layout_loading)
    View loadingLayout;


    View rootView;
    /**
     * Parent passed to onCreateView, kept as the anchor view for the connection-error Snackbar.
     */
    View container;
    /**
     * Number read from the activity's MobileNumber extra; it goes unchanged into every verify and
     * resend request, and only the displayed copy is reformatted.
     */
    String mobileNumber;
    SmsBroadcastReceiver smsReceiver;

    RequestPresenter presenter;


    /**
     * Finishes the whole host activity rather than just removing this fragment.
     */
    @OnClick(R.id.txtCancel)
    void close() {
        getActivity().finish();
    }

    /**
     * Clears the typed code, then either opens the resend dialog or, on the first resend, asks
     * reCAPTCHA for a token and requests a new code with it. resendCount only rises once a request
     * is actually sent, so a failed token or a missing network keeps the next click on this first
     * path.
     */
    @OnClick(R.id.txtResend)
    synchronized void resendVerificationCode() {
        edtVerificationCode.setText("");

        // After the first resend, further attempts go through the resend dialog
        if (resendCount > 0) {
            FragmentManager fm = getFragmentManager();
            ResendVerificationCodeFragmentDialog dialog = new ResendVerificationCodeFragmentDialog();
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_NoTitle);
            dialog.setTargetFragment(this, RequestCodes.RESEND_VERIFICATION_CODE);
            dialog.show(fm, "");

            // With the dialog open the SMS receiver is dropped, so auto-fill stops and the code
            // returns only through onActivityResult; later calls find smsReceiver null and skip
            // it.
            unregisterSmsReceiver();

            return;
        }

        // recaptchaClient is null until onRecaptchaClientReady runs, and stays null after
        // onRecaptchaError, so a click in that state does nothing.
        if (recaptchaClient != null) {
            showLoading();
            // The second argument is the task timeout in milliseconds, 60000 being one minute;
            // running out of time lands in the failure listener.
            recaptchaClient.executeTask(RecaptchaAction.custom("OTP"), 60000L)
                    .addOnSuccessListener(getActivity(), new OnSuccessListener<String>() {
                        @Override
                        public void onSuccess(String token) {
                            // An empty token is handled like a failed task: loading is hidden and
                            // the generic error shown, which also schedules the resend link to
                            // come back.
                            if (StringUtils.isNullOrEmpty(token)) {
                                hideLoading();
                                showError("");
                                return;
                            }

                            if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                                resendCount = resendCount + 1;
                                // The link stays disabled until the server answers;
                                // onVerificationService or showError schedule it to be enabled
                                // again.
                                updateResendState(false);
                                // The request carries the UI language code from the current
                                // locale, the raw mobile number and the reCAPTCHA token.
                                presenter.requestVerification(new VerificationServiceRequestDTO(getResources().getConfiguration().locale.getLanguage(), mobileNumber, token));
                            } else {
                                hideLoading();
                                showConnectionError();
                            }
                        }
                    })
                    .addOnFailureListener(getActivity(), new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            hideLoading();
                            showError("");
                        }
                    });
        }
    }

    /**
     * Called by the SMS receiver with the extracted code; an empty code only clears the field,
     * while a real one is submitted at once without waiting for the verify button. Any exception
     * is printed and does not propagate out of the callback.
     */
    @Override
    public void onSmsCodeReceived(String code) {
        try {
            if (StringUtils.isNullOrEmpty(code)) {
                edtVerificationCode.setText("");
            } else {
                edtVerificationCode.setText(code);
                if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                    presenter.verify(new VerifySMSCodeRequestDTO(edtVerificationCode.getText().toString(), getResources().getConfiguration().locale.getLanguage(), mobileNumber));
                } else {
                    showConnectionError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnVerify)
    void verify() {
        // A blank field shows a prompt dialog and sends nothing.
        if (edtVerificationCode.getText().toString() == null || edtVerificationCode.getText().toString().isEmpty()) {
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.enter_verification_code), false);
            return;
        }

        if (((BaseActivity) getActivity()).isNetworkAvailable()) {
            presenter.verify(new VerifySMSCodeRequestDTO(edtVerificationCode.getText().toString(), getResources().getConfiguration().locale.getLanguage(), mobileNumber));
        } else {
            showConnectionError();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Receives the resend dialog's result; the VerificationCode extra, defaulting to an empty
        // string, replaces the field text. Because resendVerificationCode cleared the field before
        // opening the dialog, a result without extras leaves it empty and nothing is sent.
        if (requestCode == RequestCodes.RESEND_VERIFICATION_CODE) {
            if (data != null && data.getExtras() != null) {
                edtVerificationCode.setText(data.getExtras().getString("VerificationCode", ""));
            }

            String code = edtVerificationCode.getText().toString();
            if (!StringUtils.isNullOrEmpty(code)) {
                if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                    showLoading();
                    presenter.verify(new VerifySMSCodeRequestDTO(code, getResources().getConfiguration().locale.getLanguage(), mobileNumber));
                } else {
                    showConnectionError();
                }
            }
        }

        // Other request codes fall straight through to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which runs before onCreateView, so the presenter exists before any
        // bound click can fire.
        presenter = new RequestPresenterImpl(this);
    }

    /**
     * Set only by onRecaptchaClientReady; the resend path checks it for null.
     */
    private RecaptchaTasksClient recaptchaClient;

    /**
     * Number of resend requests actually sent; 0 means the next click still takes the reCAPTCHA
     * path rather than the dialog.
     */
    private int resendCount = 0;
    /**
     * Set first thing in onDestroy so a resendRunnable that still runs afterwards leaves the views
     * alone.
     */
    private boolean destroyed = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_verification, container, false);
        this.container = container;
        ButterKnife.bind(this, rootView);

        // Read from the host activity's intent, not from fragment arguments.
        mobileNumber = getActivity().getIntent().getStringExtra("MobileNumber");
        if (!StringUtils.isNullOrEmpty(mobileNumber)) {
            // Only the first "00" is swapped, so 0012345 is shown as +12345 while mobileNumber
            // keeps the 00 form.
            txtMobileNumber.setText(mobileNumber.replaceFirst("00", "+"));
        }

        // The receiver is created and registered on the activity before the retriever starts, so
        // the SMS_RETRIEVED_ACTION broadcast has a listener.
        smsReceiver = new SmsBroadcastReceiver();
        smsReceiver.setListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);

        // From Android 13 (TIRAMISU) an export flag can be passed; RECEIVER_EXPORTED lets the
        // broadcast sent by Play services, another app, reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(smsReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(smsReceiver, intentFilter);
        }

        startSmsRetriever();

        // This only schedules the link to be enabled after RESEND_DELAY; nothing disables it here,
        // so until then it keeps the state the layout gives it.
        updateResendState(true);

        // Loading stays visible until the reCAPTCHA client either arrives or fails; both handlers
        // hide it.
        showLoading();
        Recaptcha.getTasksClient(getActivity().getApplication(), "YOUR_RECAPTCHA_SITE_KEY", 60000L)
                .addOnSuccessListener(recaptchaTasksClient -> VerificationFragment.this.onRecaptchaClientReady(recaptchaTasksClient))
                .addOnFailureListener(e -> VerificationFragment.this.onRecaptchaError(e));

        return rootView;
    }


    @Override
    public void onDestroy() {
        destroyed = true;

        // Drops any still-pending re-enable posted by updateResendState.
        if (txtResend != null) {
            txtResend.removeCallbacks(resendRunnable);
        }

        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregisters the receiver if the resend dialog has not already done so.
        unregisterSmsReceiver();
    }


    /**
     * Starts the Play services SMS Retriever, whose matching SMS arrives as the
     * SMS_RETRIEVED_ACTION broadcast handled by smsReceiver. Failures, whether thrown or reported
     * by the task, are only printed, so auto-fill stays off and the user types the code by hand.
     */
    public void startSmsRetriever() {
        try {
            SmsRetrieverClient client = SmsRetriever.getClient(getContext());
            Task<Void> task = client.startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Nulls the field after unregistering, so calling this twice, from the resend path and from
     * onDestroy, unregisters only once.
     */
    void unregisterSmsReceiver() {
        if (smsReceiver != null) {
            getActivity().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    public void showConnectionError() {
        Snackbar.make(container, getActivity().getString(R.string.connection_error), Snackbar.LENGTH_LONG).show();
    }

    private void onRecaptchaClientReady(RecaptchaTasksClient client) {
        hideLoading();
        recaptchaClient = client;
    }

    /**
     * After a failure the client stays null, so resend clicks do nothing; showError still
     * schedules the link to be enabled.
     */
    private void onRecaptchaError(Exception e) {
        System.out.println(e.toString());
        hideLoading();
        showError("");
    }

    // true re-enables the resend button after a delay, false disables it right away
    private void updateResendState(boolean enable) {
        // Each true call queues another runnable; they only re-enable the link, so an extra queued
        // one changes nothing.
        if (enable) {
            txtResend.postDelayed(resendRunnable, RequestCodes.RESEND_DELAY);
        } else {
            txtResend.setTextColor(getResources().getColor(R.color.colorDisabled));
            txtResend.setEnabled(false);
        }
    }

    /**
     * Presenter callback for verify requests. On success any request passed in the activity's
     * MobileRequest extra is unwrapped, or a new one made, stamped with the phone number, and
     * handed to MapActivity along with the IsShared flag; on failure the server's message is
     * shown.
     */
    @Override
    public void onSmsCodeVerified(VerifySMSCodeResponseDTO dto) {
        if (dto.isSuccess()) {
            AccidentMobileRequest request = Parcels.unwrap(getActivity().getIntent().getParcelableExtra("MobileRequest"));
            if (request == null) {
                request = new AccidentMobileRequest();
            }
            request.setPhoneNumber(mobileNumber);

            Intent intent = new Intent(getContext(), MapActivity.class);
            intent.putExtra("MobileRequest", Parcels.wrap(request));
            intent.putExtra("IsShared", getActivity().getIntent().getBooleanExtra("IsShared", false));
            // The result is set before finish, so a caller that started this activity for a result
            // sees RESULT_FIRST_USER.
            getActivity().setResult(Activity.RESULT_FIRST_USER);
            startActivityForResult(intent, RequestCodes.MAP_REQUEST);
            getActivity().finish();

        } else {
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), dto.getMessage(), false);
        }
    }

    /**
     * Left empty: this fragment acts only on the verification callbacks and the loading and error
     * hooks.
     */
    @Override
    public void onPlateTypeLoaded(GetPlateTypeResponseDTO dto) {
    }

    @Override
    public void onReportUrlLoaded(GetReportURLResponseDTO dto) {
    }

    @Override
    public void onCountriesLoaded(GetCountriesResponseDTO dto) {
    }

    @Override
    public void onPlateClassLoaded(GetPlateClassResponseDTO dto) {
    }

    @Override
    public void onPlateColorLoaded(GetPlateColorResponseDTO dto) {
    }

    @Override
    public void onPlateSourceLoaded(GetPlateSourceResponseDTO dto) {
    }

    @Override
    public void onLicenseSourceLoaded(GetLisceneSourceResponseDTO dto) {
    }

    @Override
    public void onCheckLatLogInfo(CheckLatLogInfoResponseDTO dto) {
    }

    @Override
    public void onAccidentSubmitted(AccidentSubmitResponseDTO dto) {
    }

    @Override
    public void onRequestListLoaded(GetRequestListResponseDTO dto) {
    }

    @Override
    public void onRequestDetailsLoaded(GetRequestDetailsResponseDTO dto) {
    }

    @Override
    public void onGetAllRequestMessages(GetAllRequestMessagesResponseDTO dto) {
    }

    @Override
    public void onSharedRequestLoaded(GetSharedRequestResponseDTO dto) {
    }

    @Override
    public void onMessageSent(SendMessageResponseDTO dto) {
    }

    @Override
    public void onNewDeviceCode(GetNewDeviceCodeResponseDTO dto) {
    }

    @Override
    public void onSendCustomerSurvey(SendCustomerSurveryResponseDTO dto) {
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading just toggle the bound overlay, so they rely on loadingLayout
        // being bound between bind and unbind.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // The message argument is not used: a fixed error text is shown, and the resend link is
        // scheduled to come back after RESEND_DELAY.
        updateResendState(true);
        DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.error_message), false);
    }

    @Override
    public void showAuthorizationMessage() {
        DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.authorization_message), false);
    }

    @Override
    public void onEmptyResponse() {
    }

    /**
     * Posted on txtResend by updateResendState(true); it restores the enabled state and primary
     * colour, and the destroyed check keeps it from touching views after onDestroy.
     */
    Runnable resendRunnable = new Runnable() {
        @Override
        public void run() {
            if (!destroyed) {
                txtResend.setEnabled(true);
                txtResend.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    };

    /**
     * Answer to requestVerification: schedules the resend link to come back after the delay and
     * shows the server's message whatever its outcome.
     */
    @Override
    public void onVerificationService(VerificationServiceResponseDTO dto) {
        updateResendState(true);
        DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), dto.getMessage(), false);
    }
}
