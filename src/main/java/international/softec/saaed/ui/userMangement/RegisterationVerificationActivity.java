/*
 * Runs the screen where a user confirms an SMS code for the flow chosen by the integer
 * "VerificationType" extra. onCreate registers an SMS Retriever receiver, starts retrieval,
 * schedules the resend link and requests a reCAPTCHA client behind a loading overlay. A code that
 * is typed in and submitted through verify, or one delivered to onSmsCodeReceived, goes to the
 * presenter; a resend first needs a reCAPTCHA token. onVerifyResult checks the returned key
 * against the entered code before opening password change or saving user data. onDestroy sets a
 * flag read by the delayed task, cancels that task and unregisters the receiver.
 */
package international.softec.saaed.ui.userMangement;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;

import international.softec.saaed.R;
import international.softec.saaed.SMSReceiver.SmsBroadcastReceiver;
import international.softec.saaed.SaaedApplication;
import international.softec.saaed.dtos.CreateFakeAccountResponseDTO;
import international.softec.saaed.dtos.ForgetPasswordResponseDTO;
import international.softec.saaed.dtos.GetUAEPassUserDetailsResponseDTO;
import international.softec.saaed.dtos.LoginResponseDTO;
import international.softec.saaed.dtos.RegisterResendCodeResponseDTO;
import international.softec.saaed.dtos.RegisterVerifyRequestDTO;
import international.softec.saaed.dtos.RegisterVerifyResponseDTO;
import international.softec.saaed.dtos.RegisterationResponseDTO;
import international.softec.saaed.dtos.ResendVerificationRequestDTO;
import international.softec.saaed.dtos.ResetPasswordResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;

import unnamed.DialogUtils;
import unnamed.RequestCodes;
import unnamed.BaseActivity;
import unnamed.VerificationView;
import unnamed.PreferenceStore;
import unnamed.VerificationPresenter;
import unnamed.VerificationPresenterImpl;
import unnamed.ConnectionCheck;
import unnamed.VerifyKeyUtils;
import unnamed.RequestStatusStorage;
import unnamed.StringUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.SmsListener;
import unnamed.VerificationType;

/**
 * Several of the presenter's view callbacks belong to other flows and are left empty here.
 */
public class RegisterationVerificationActivity extends BaseActivity implements VerificationView, SmsListener {




    @Bind(R.id.txtCancel)
    TextView txtCancel;
    @Bind(R.id.txtResend)
    TextView txtResend;
    @Bind(R.id.txtVerificationTilte)
    TextView txtVerificationTilte;
    @Bind(R.id.edtVerificationCode)
    EditText edtVerificationCode;
    @Bind(R.id.layout_loading)
    View loadingLayout;
    private VerificationPresenter presenter;
    VerificationType verificationType;
    /**
     * Stays null when onCreate stops early for lack of connection, and is reset to null after
     * unregistering, so unregisterSmsReceiver unregisters at most once per registration.
     */
    SmsBroadcastReceiver smsReceiver;
    /**
     * Null until the asynchronous client request in onCreate succeeds; while it is null,
     * resendVerificationCode only shows the error dialog.
     */
    private RecaptchaTasksClient recaptchaClient;
    /**
     * Set first thing in onDestroy and read by enableResendTask, so a delayed run after teardown
     * returns before touching the unbound txtResend.
     */
    private boolean destroyed = false;

    /**
     * Runs on the main thread after RESEND_DELAY, posted on txtResend by setResendAvailable(true).
     */
    Runnable enableResendTask = new Runnable() {
        @Override
        public void run() {
            if(isDestroyedFlag())
                return;

            txtResend.setEnabled(true);
            txtResend.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    };




    /**
     * true does not enable the link at once, it only schedules enableResendTask; false greys out
     * and disables it immediately. Each call with true posts another copy of the same Runnable,
     * and removeCallbacks in onDestroy cancels every pending copy because they share one instance.
     */
    private void setResendAvailable(boolean value) {
        if (value) {
            txtResend.postDelayed(enableResendTask, RequestCodes.RESEND_DELAY);
        } else {
            txtResend.setTextColor(getResources().getColor(R.color.colorDisabled));
            txtResend.setEnabled(false);
        }
    }

    /**
     * Success callback of Recaptcha.getTasksClient; it clears the overlay shown in onCreate and
     * makes resending possible.
     */
    private void onRecaptchaClientReady(RecaptchaTasksClient client) {
        hideLoading();
        this.recaptchaClient = client;
    }

/**
 * Failure callback of the same request; it clears the overlay, and showError also schedules the
 * resend link, although resending keeps failing while recaptchaClient is null.
 */
private void onRecaptchaError(Exception e) {
    System.out.println(e.toString());
    hideLoading();

    showError("");
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registeration_verification);
        ButterKnife.bind(this);
        presenter = new VerificationPresenterImpl(this);

        // An absent extra falls back to 1 before VerificationType maps the int to a constant.
        verificationType = VerificationType.valueOf(getIntent().getIntExtra("VerificationType", 1));
        // Without a connection onCreate stops here, after the presenter exists but before the
        // toolbar, title, SMS receiver and reCAPTCHA client are set up.
        if (!ConnectionCheck.isConnected(this))
            return;
        setupToolbar();




        // Registeration and ForgetPassword share one message; any other constant keeps the title
        // from the layout.
        switch (verificationType) {
            case Registeration:
                txtVerificationTilte.setText(getString(R.string.registeration_verification_message));
                break;
            case ForgetPassword:
                txtVerificationTilte.setText(getString(R.string.registeration_verification_message));
                break;
            case TCN:
                txtVerificationTilte.setText(getString(R.string.tcn_verification_message));

                break;
        }

        smsReceiver = new SmsBroadcastReceiver();
        smsReceiver.setListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);

        // From Android 13 (API 33), receivers registered at runtime must state whether they are
        // exported; exported lets the SMS_RETRIEVED_ACTION broadcast from Google Play services, a
        // separate app, reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsReceiver, intentFilter);
        }

        // The receiver is registered before retrieval starts, so a message retrieved right away
        // already has a receiver waiting.
        startSmsRetriever();
        setResendAvailable(true);
        // The overlay stays up until one of the two reCAPTCHA client callbacks runs.
        showLoading();


        // The last argument is the client initialisation timeout in milliseconds, here 60 seconds.
        Recaptcha.getTasksClient(getApplication(), "YOUR_RECAPTCHA_SITE_KEY", 60000L)
                .addOnSuccessListener(this::onRecaptchaClientReady)
                .addOnFailureListener(this::onRecaptchaError);
    }

    @Override
    protected void onDestroy() {
        // Set before the views are unbound, so an enableResendTask run that is already queued sees
        // the flag and returns.
        destroyed = true;
        if (txtResend != null) {
            txtResend.removeCallbacks(enableResendTask);
        }
        super.onDestroy();
        ButterKnife.unbind(this);
        presenter.onDestroy();

        // Runs after unbinding; the null check in unregisterSmsReceiver covers the case where
        // onCreate returned before creating the receiver.
        unregisterSmsReceiver();
    }

    void unregisterSmsReceiver() {
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    /**
     * Sets up the shared toolbar with this screen's title and hides its intro image; the back
     * arrow finishes the activity just as txtCancel does.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.common_toolbar);

        TextView txtTitle = findViewById(R.id.txtReportTitle);
        txtTitle.setText(getString(R.string.verification_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ImageView imgIntro = toolbar.findViewById(R.id.imgIntro);
        imgIntro.setVisibility(View.GONE);
        configureToolbar();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private boolean isDestroyedFlag() {
        return destroyed;
    }

    @OnClick(R.id.txtResend)
    synchronized void resendVerificationCode() {
        // Clears the field first, so a code from an earlier message is not submitted while a new
        // one is on its way.
        edtVerificationCode.setText("");
        if (!isNetworkAvailable()) {
            showConnectionError();
            return;
        }

        // A fresh token for the custom action "OTP" is requested on each resend, with a 60-second
        // timeout.
        if (recaptchaClient != null) {
            showLoading();

            recaptchaClient.executeTask(RecaptchaAction.custom("OTP"), 60_000L) // 60s timeout
                    .addOnSuccessListener(this, new OnSuccessListener<String>() {
                        @Override
                        public void onSuccess(String token) {
                            // an empty token is treated as a failure
                            if (StringUtils.isNullOrEmpty(token)) {
                                hideLoading();
                                showError("");
                                return;
                            }

                            // The connection is checked again because the token request may take
                            // up to the 60-second timeout.
                            if (isNetworkAvailable()) {

                                // The link is disabled before the request goes out; onResendResult
                                // or showError schedules it to come back after RESEND_DELAY.
                                setResendAvailable(false);

                                // Sends the "RegisterRequestNumber" extra (0 if absent), the
                                // token, the UI language code such as "en", and the int value of
                                // the verification type.
                                presenter.resendCode(new ResendVerificationRequestDTO(
                                        getIntent().getLongExtra("RegisterRequestNumber", 0),
                                        token,
                                        getResources().getConfiguration().locale.getLanguage(), verificationType.getValue()));
                            } else {
                                showConnectionError();
                            }
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            hideLoading();
                            showError("");
                        }
                    });
        } else {
            // With no client there is no token to send, so the request is skipped and only the
            // error is shown.
            showError("");
        }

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
     * Every error also schedules the resend link to come back. The dialog always shows the generic
     * error string, whatever text is passed in.
     */
    @Override
    public void showError(String message) {
        setResendAvailable(true);
        DialogUtils.showMessageDialog(RegisterationVerificationActivity.this, null, getString(R.string.app_name), getString(R.string.error_message), false);

    }

    @Override
    public void showAuthorizationMessage() {
        DialogUtils.showMessageDialog(RegisterationVerificationActivity.this, null, getString(R.string.app_name), getString(R.string.authorization_message), false);

    }


    /**
     * The snackbar is anchored on the code field, so it appears within this screen's layout.
     */
    public void showConnectionError() {
        Snackbar.make(edtVerificationCode, getString(R.string.connection_error), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Called by SmsBroadcastReceiver. A non-empty code fills the field and is submitted at once
     * with the same request verify builds, so no tap is needed. Exceptions are printed and
     * swallowed, so a bad delivery leaves the screen open for manual entry.
     */
    @Override
    public void onSmsCodeReceived(String verificationCode) {
        try {
            if (StringUtils.isNullOrEmpty((verificationCode))) {
                edtVerificationCode.setText("");
            } else {
                edtVerificationCode.setText(verificationCode);
                if (isNetworkAvailable())
                    presenter.verifyCode(new RegisterVerifyRequestDTO(getIntent().getLongExtra("RegisterRequestNumber", 0), edtVerificationCode.getText().toString()), getResources().getConfiguration().locale.getLanguage(), verificationType.getValue());
                else
                    showConnectionError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts a one-time SMS Retriever wait, whose result arrives through the receiver registered
     * in onCreate; a failure is only logged, so the code can still be typed.
     */
    public void startSmsRetriever() {
        try {
            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // successfully started
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onRegisterResult(RegisterationResponseDTO result) {

    }

    @Override
    public void onLoginResult(LoginResponseDTO result) {

    }

    /**
     * Shows the server's message, or the generic error when the response is null, and schedules
     * the resend link in both cases.
     */
    @Override
    public void onResendResult(RegisterResendCodeResponseDTO result) {
        setResendAvailable(true);
        if (result == null)
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.error_message), false);
        else
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), result.getMessage(), false);

    }

    /**
     * A successful response must also carry a verify key of the form flag_code whose flag is true
     * and whose code equals the entered text. For example, key "true_4821" with "4821" entered
     * proceeds, while "false_4821", or "true_4821" with "4820" entered, shows the server message
     * and leaves the screen open.
     */
    @Override
    public void onVerifyResult(RegisterVerifyResponseDTO result) {
        if (result != null) {
            if (result.isSuccess()) {

                String verifyKey = VerifyKeyUtils.normalize(result.getData().getVerifyKey());
                if (StringUtils.isNullOrEmpty(verifyKey)) {
                    DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), result.getMessage(), false);
                    return;
                }

                // the key holds a flag and the expected code, separated by '_'
                String[] keyParts=verifyKey.split("_");
                // A key without '_' splits into one part and is rejected; parts after the second
                // are ignored, and the code is compared without regard to case.
                if(keyParts == null || keyParts.length < 2 || !Boolean.parseBoolean(keyParts[0].toLowerCase()) || !keyParts[1].equalsIgnoreCase(edtVerificationCode.getText().toString())) {
                    DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), result.getMessage(), false);
                    return;
                }

                // A password reset hands over to ChangePasswordActivity, passing the request
                // number as "UserId" and the entered code as "Otp", and this screen closes.
                if (verificationType == VerificationType.ForgetPassword) {
                    Intent intent = new Intent(this, ChangePasswordActivity.class);
                    intent.putExtra("UserId", getIntent().getLongExtra("RegisterRequestNumber", 0));
                    intent.putExtra("Otp", edtVerificationCode.getText().toString());
                    startActivity(intent);
                    finish();
                } else {
                    // Other types show a success dialog, and the data is saved only when the user
                    // taps confirm.
                    new cn.pedant.SweetAlert.SweetAlertDialog(RegisterationVerificationActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(getString(R.string.app_name))
                            .setContentText(result.getMessage())
                            .setConfirmText(getString(R.string.txtOk))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();


                                    // TCN saves the "tcn" extra and broadcasts an update.
                                    // Registeration saves the user id, the user name and the
                                    // access token, removes the "tcn" request status and
                                    // broadcasts the login action. Any other type only closes.
                                    switch (verificationType) {
                                        case TCN:
                                            PreferenceStore.putString("tcn", getIntent().getStringExtra("tcn"), RegisterationVerificationActivity.this);
                                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("softec.saaed.action.TCNUPDATED"));

                                            break;

                                        case Registeration:
                                            PreferenceStore.putLong("UserId", result.getData().getUserId(), RegisterationVerificationActivity.this);
                                            PreferenceStore.putString("UserName", getIntent().getStringExtra("UserName"), RegisterationVerificationActivity.this);
                                            RequestStatusStorage.remove("tcn", RegisterationVerificationActivity.this);
                                            SaaedApplication.saveAccessToken(result.getData().getToken(), RegisterationVerificationActivity.this);
                                            Intent intent = new Intent("softec.evg.action.LOGIN");
                                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                                            break;
                                    }
                                    // Reached for every type once the dialog is confirmed, so the
                                    // screen always closes after a successful verification.
                                    finish();
                                }
                            })
                            .show();
                }


            } else {
                // A response marked as failed shows the server's message and keeps the entered
                // code for another attempt.
                DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), result.getMessage(), false);
            }
        } else {
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.error_message), false);
        }
    }

    @Override
    public void onPasswordReset(ResetPasswordResponseDTO result) {

    }

    @Override
    public void onForgetPasswordResult(ForgetPasswordResponseDTO result) {

    }

    @Override
    public void onUaePassDetails(GetUAEPassUserDetailsResponseDTO result) {

    }

    @Override
    public void onFakeAccountCreated(CreateFakeAccountResponseDTO result) {

    }

    @Override
    public void onNoAction() {

    }

    @Override
    public void onRegisterResponse(RegisterationResponseDTO response) {

    }

    /**
     * An empty field gets a prompt and no request is sent; otherwise it sends the same request as
     * onSmsCodeReceived, or shows the connection snackbar when offline.
     */
    @OnClick(R.id.btnVerify)
    void verify() {
        if (edtVerificationCode.getText().toString() == null || edtVerificationCode.getText().toString().isEmpty())
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.enter_verification_code), false);

        else {
            if (isNetworkAvailable())
                presenter.verifyCode(new RegisterVerifyRequestDTO(getIntent().getLongExtra("RegisterRequestNumber", 0), edtVerificationCode.getText().toString()), getResources().getConfiguration().locale.getLanguage(), verificationType.getValue());
            else
                showConnectionError();

        }

    }

    @OnClick(R.id.txtCancel)
    void close() {
        finish();
    }

    /**
     * For SMS_REQUEST results it shows the overlay and copies the "VerificationCode" extra into
     * the field, using an empty string when the extra is absent; other request codes go straight
     * to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCodes.SMS_REQUEST) {
            showLoading();

            if (data != null && data.getExtras() != null)
                edtVerificationCode.setText(data.getExtras().getString("VerificationCode", ""));

            new VerifySMSCodeResponseDTO().setSuccess(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
