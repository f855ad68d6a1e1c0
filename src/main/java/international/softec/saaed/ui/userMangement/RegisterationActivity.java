/*
 * Runs the sign-up form: email, mobile number, password and its confirmation are checked live by
 * text watchers and again when the register button is tapped, and a passing form goes to the
 * presenter as a RegisterationRequestDTO. The presenter answers through RegisterationView
 * callbacks; handleRegisterationResponse moves on to the verification screen. The UAEPass path
 * opens OpenUAEPassActivity, returns through onActivityResult, asks the presenter to log in, and
 * onUaePassUserDetailsResponse either logs the user in, opens the linking screen or shows a
 * message. Views are bound in onCreate and released with the presenter in onDestroy.
 */
package international.softec.saaed.ui.userMangement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.snackbar.Snackbar;

import international.softec.saaed.R;
import international.softec.saaed.SaaedApplication;
import international.softec.saaed.dtos.CreateFakeAccountRequestDTO;
import international.softec.saaed.dtos.CreateFakeAccountResponseDTO;
import international.softec.saaed.dtos.ForgetPasswordResponseDTO;
import international.softec.saaed.dtos.GetUAEPassUserDetailsResponseDTO;
import international.softec.saaed.dtos.LoginResponseDTO;
import international.softec.saaed.dtos.RegisterResendCodeResponseDTO;
import international.softec.saaed.dtos.RegisterVerifyResponseDTO;
import international.softec.saaed.dtos.RegisterationRequestDTO;
import international.softec.saaed.dtos.RegisterationResponseDTO;
import international.softec.saaed.dtos.ResetPasswordResponseDTO;

import org.parceler.Parcels;

import unnamed.BaseActivity;
import unnamed.DialogUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ConnectionCheck;
import unnamed.PreferenceStore;
import unnamed.RegisterationPresenter;
import unnamed.RegisterationPresenterImpl;
import unnamed.RegisterationView;
import unnamed.StringUtils;
import unnamed.VerificationType;

public class RegisterationActivity extends BaseActivity implements RegisterationView {

    /**
     * Bound fields stay package-private because the view binder writes them directly; each must
     * keep the type the binder casts to.
     */
    @Bind(R.id.txtEmailError)
    TextView txtEmailError;

    @Bind(R.id.txtUserNameError)
    TextView txtUserNameError;

    @Bind(R.id.txtPasswordError)
    TextView txtPasswordError;

    @Bind(R.id.txtConfirmPaswordError)
    TextView txtConfirmPaswordError;

    @Bind(R.id.edtEmail)
    EditText edtEmail;

    @Bind(R.id.edtUserName)
    EditText edtUserName;

    @Bind(R.id.edtPassword)
    EditText edtPassword;

    @Bind(R.id.edtConfirmPassword)
    EditText edtConfirmPassword;

    @Bind(R.id.layout_loading)
    View loadingLayout;

    @Bind(R.id.txtMobileNumberError)
    TextView txtMobileNumberError;

    @Bind(R.id.edtMobileNumber)
    EditText edtMobileNumber;

    @Bind(R.id.btnUAEPassLogin)
    LinearLayout btnUAEPassLogin;
    @Bind(R.id.laySeparator)
    RelativeLayout laySeparator;
    @Bind(R.id.txtUAEPASSHint)
    TextView txtUAEPASSHint;
    @Bind(R.id.ttxTCNError)
    TextView ttxTCNError;
    @Bind(R.id.edtTCN)
    EditText edtTCN;
    @Bind(R.id.txtMessage)
    TextView txtMessage;
    @Bind(R.id.vwMessage)
    View vwMessage;
    /**
     * Read from the "UAEID" extra in onCreate and passed unchanged to presenter.register; it is
     * null when the caller sent no such extra.
     */
    private String uaeId;

    private RegisterationPresenter presenter;

    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registeration);
        // Fills every @Bind field; the watchers, the validation in clickRegister and the response
        // handlers all rely on these fields being set.
        ButterKnife.bind(this);
        presenter = new RegisterationPresenterImpl(this);

        uaeId = getIntent().getStringExtra("UAEID");
        // With no connection, onCreate returns before the watchers are added.
        if (!ConnectionCheck.isConnected(this)) {

            // The toolbar set-up is skipped too, and nothing in this instance runs these steps
            // again if the connection returns.
            return;
        }
        setupToolbar();
        addTextWatchers();
    }

    /**
     * Sets the title text, makes the shared toolbar the action bar with an up arrow, hides
     * imgIntro and applies configureToolbar. The arrow finishes without calling setResult, so the
     * caller sees RESULT_CANCELED unless onActivityResult already set a result.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        TextView txtReportTitle = findViewById(R.id.txtReportTitle);
        txtReportTitle.setText(getString(R.string.title_activity_registeration));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.findViewById(R.id.imgIntro).setVisibility(View.GONE);
        configureToolbar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterationActivity.this.finish();

            }
        });
    }

    /**
     * All four watchers validate in onTextChanged, so messages update on every keystroke; if
     * attaching them throws, a generic error dialog is shown instead.
     */
    private void addTextWatchers() {
        try {

            edtEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text is skipped, so clearing the field keeps whatever error state was
                    // last shown; clickRegister reports an empty email.
                    if (s.length() != 0) {

                        if (!edtEmail.getText().toString().matches(emailPattern)) {
                            showEmailError(true, getString(R.string.valid_email_text));
                        } else {
                            showEmailError(false, "");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            edtMobileNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // This watcher has no empty check: lengths 0 to 9 show the minimum-length
                    // message, e.g. the ninth digit still shows it and the tenth clears it.
                    if (s.length() < 10) {
                        showMobileNumberError(true, getString(R.string.mobile_number_minimum));
                    } else {
                        showMobileNumberError(false, "");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            edtPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // As with email, an empty field leaves the current error state as it was.
                    if (s.length() != 0) {
                        // Password rules live in the presenter.
                        if (!presenter.isValidPassword(edtPassword.getText().toString())) {
                            showPasswordError(true, getString(R.string.complex_password_message));
                        } else {
                            showPasswordError(false, "");
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            edtConfirmPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() != 0) {
                        // Runs only when the confirm field changes; later edits to edtPassword do
                        // not repeat this comparison, which is why clickRegister compares again.
                        // The text is set here because showConfirmPasswordError takes no message.
                        if (!edtPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {
                            txtConfirmPaswordError.setText(getString(R.string.enter_confirm_password_not_match));
                            showConfirmPasswordError(true);
                        } else {
                            showConfirmPasswordError(false);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.error_message), false);
        }
    }

    /**
     * Each error helper pairs the message line with the input's border. INVISIBLE rather than GONE
     * keeps the message's space in the layout, so the form does not shift as errors toggle.
     */
    public void showEmailError(boolean isShow, String message) {
        txtEmailError.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        txtEmailError.setText(message);
        edtEmail.setBackgroundResource(isShow ? R.drawable.custom_error_border : R.drawable.custom_input_background);
    }

    public void showMobileNumberError(boolean isShow, String message) {
        txtMobileNumberError.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        txtMobileNumberError.setText(message);
        edtMobileNumber.setBackgroundResource(isShow ? R.drawable.custom_error_border : R.drawable.custom_input_background);

    }

    public void showPasswordError(boolean isShow, String message) {
        txtPasswordError.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        txtPasswordError.setText(message);
        edtPassword.setBackgroundResource(isShow ? R.drawable.custom_error_border : R.drawable.custom_input_background);
    }

    /**
     * Takes no message, so callers must set txtConfirmPaswordError's text before showing it, as
     * both the watcher and clickRegister do.
     */
    public void showConfirmPasswordError(boolean isShow) {
        txtConfirmPaswordError.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        edtConfirmPassword.setBackgroundResource(isShow ? R.drawable.custom_error_border : R.drawable.custom_input_background);
    }


    /**
     * Runs every check without stopping at the first failure so all field errors appear together,
     * with hasError collecting the outcome. Only when all pass and the network is up does it call
     * presenter.register with the trimmed email, mobile number and password, uaeId, and the
     * locale's language code such as "en".
     */
    @OnClick(R.id.btnRegister)
    void clickRegister() {
        boolean hasError = false;
        // The keyboard is hidden through edtPassword's window token, which is the activity window
        // shared by all fields.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtPassword.getWindowToken(), 0);
        //Email Validation
        if (StringUtils.isNullOrEmpty(edtEmail.getText().toString())) {
            hasError = true;
            showEmailError(true, getString(R.string.email_error));
        } else if (!edtEmail.getText().toString().matches(emailPattern)) {
            hasError = true;
            showEmailError(true, getString(R.string.valid_email_text));

        }
        //MobileNumber Validation
        if (StringUtils.isNullOrEmpty(edtMobileNumber.getText().toString())) {
            hasError = true;
            showMobileNumberError(true, getString(R.string.mobilenumber_error));
        } else if (edtMobileNumber.getText().toString().length() < 10) {
            hasError = true;
            showMobileNumberError(true, getString(R.string.mobile_number_minimum));

        }
        //Password Validation
        if (StringUtils.isNullOrEmpty(edtPassword.getText().toString())) {
            hasError = true;
            showPasswordError(true, getString(R.string.password_error));

        } else if (!presenter.isValidPassword(edtPassword.getText().toString())) {
            hasError = true;
            showPasswordError(true, getString(R.string.complex_password_message));

        }
        //ConfirmPasswordValidation
        if (StringUtils.isNullOrEmpty(edtConfirmPassword.getText().toString())) {
            hasError = true;
            txtConfirmPaswordError.setText(getString(R.string.enter_confirm_password_error));
            showConfirmPasswordError(true);
        } else {
            // Exact comparison, so a difference in case or a trailing space counts as a mismatch.
            if (!edtPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {
                hasError = true;
                txtConfirmPaswordError.setText(getString(R.string.enter_confirm_password_not_match));
                showConfirmPasswordError(true);
            }
        }
        if (hasError) {
            return;
        }
        // Connectivity is checked after validation, so an offline user still sees field errors
        // first; the snackbar is anchored on edtUserName.
        if (!isNetworkAvailable()) {
            showConnectionError();
            return;
        }
        presenter.register(new RegisterationRequestDTO(edtEmail.getText().toString().trim(), edtMobileNumber.getText().toString().trim(), edtPassword.getText().toString().trim()), uaeId, getResources().getConfiguration().locale.getLanguage());
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // GONE takes the loading overlay out of the layout entirely once work ends.
        loadingLayout.setVisibility(View.GONE);
    }

    public void showConnectionError() {
        Snackbar.make(edtUserName, getString(R.string.connection_error), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showAuthorizationError() {

        DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.authorization_message), false);
    }

    /**
     * A null response shows the generic error and an unsuccessful one shows the server's message,
     * both leaving the user on the form. On success the verification screen opens with the
     * returned user id, the email as UserName and the Registeration verification type, then this
     * screen closes with RESULT_OK.
     */
    @Override
    public void handleRegisterationResponse(RegisterationResponseDTO registerationResponse) {
        if (registerationResponse != null) {

            if (!registerationResponse.isSuccess()) {
                DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), registerationResponse.getMessage(), false);
                return;
            }
            Intent intent = new Intent(RegisterationActivity.this, RegisterationVerificationActivity.class);
            // A successful response is expected to carry data, since getData().getUserId() is read
            // without a check.
            intent.putExtra("RegisterRequestNumber", registerationResponse.getData().getUserId());
            intent.putExtra("UserName", edtEmail.getText().toString());
            intent.putExtra("VerificationType", VerificationType.Registeration.getValue());
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        } else {
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.error_message), false);
        }
    }

    /**
     * Sends the "softec.evg.action.LOGIN" action through LocalBroadcastManager, so only receivers
     * registered inside this app process get it, then closes. Callers store the user id, UserName
     * and access token first. This setResult carries no data, replacing any result intent set in
     * onActivityResult.
     */
    private void finishWithLogin() {
        Intent intent = new Intent("softec.evg.action.LOGIN");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The empty callbacks below are required by RegisterationView; this screen handles
     * registration only in handleRegisterationResponse.
     */
    @Override
    public void onRegisterationResponse(RegisterationResponseDTO registerationResponse) {
    }

    @Override
    public void onResetPasswordResponse(ResetPasswordResponseDTO resetPasswordResponse) {
    }

    @Override
    public void onRegisterVerifyResponse(RegisterVerifyResponseDTO registerVerifyResponse) {
    }

    @Override
    public void onForgetPasswordResponse(ForgetPasswordResponseDTO forgetPasswordResponse) {
    }

    @Override
    public void onLoginResponse(LoginResponseDTO loginResponse) {
    }

    @Override
    public void onResendCodeResponse(RegisterResendCodeResponseDTO resendCodeResponse) {
    }

    @Override
    public void onCreateFakeAccountResponse(CreateFakeAccountResponseDTO createFakeAccountResponse) {
    }

    /**
     * A null response or null data does nothing, and a failed one shows the server's message. When
     * isSOP2_3 is false, the UAEPass button, separator and hint are hidden and
     * uae_pass_sopone_message is shown. Otherwise tcn and the UAEPass flag are saved; a linked or
     * already verified account is logged in, and any other goes to UAESAAEDLinkingActivity.
     */
    @Override
    public void onUaePassUserDetailsResponse(GetUAEPassUserDetailsResponseDTO uaePassUserDetailsResponseDTO) {
        if (uaePassUserDetailsResponseDTO != null) {

            if (!uaePassUserDetailsResponseDTO.isSuccess()) {
                DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), uaePassUserDetailsResponseDTO.getMessage(), false);
                return;
            }
            if (uaePassUserDetailsResponseDTO.getData() != null) {
                if (!uaePassUserDetailsResponseDTO.getData().isSOP2_3()) {
                    txtMessage.setVisibility(View.VISIBLE);
                    txtMessage.setText(getString(R.string.uae_pass_sopone_message));
                    vwMessage.setVisibility(View.VISIBLE);
                    btnUAEPassLogin.setVisibility(View.GONE);
                    laySeparator.setVisibility(View.GONE);
                    txtUAEPASSHint.setVisibility(View.GONE);
                } else {
                    // tcn is saved before branching because the linking path below reads it back
                    // from PreferenceStore.
                    PreferenceStore.putString("tcn", uaePassUserDetailsResponseDTO.getData().getUserInfo().getTCN(), this);
                    PreferenceStore.putBoolean("IsUAEPASSLogedIn", uaePassUserDetailsResponseDTO.getData().getUserInfo().isUAEPass(), RegisterationActivity.this);
                    // The linked and already-verified branches do identical work: store the user
                    // id and email as UserName, save the access token, then broadcast login and
                    // finish.
                    if (uaePassUserDetailsResponseDTO.getData().isLinkedByUser()) {
                        PreferenceStore.putLong("UserId", uaePassUserDetailsResponseDTO.getData().getUserInfo().getUserId(), RegisterationActivity.this);
                        PreferenceStore.putString("UserName", uaePassUserDetailsResponseDTO.getData().getUserInfo().getEmail(), RegisterationActivity.this);
                        SaaedApplication.saveAccessToken(uaePassUserDetailsResponseDTO.getData().getUserInfo().getToken(), RegisterationActivity.this);
                        finishWithLogin();
                    } else {
                        if (uaePassUserDetailsResponseDTO.getData().isUAIDAlreadyVerified()) {
                            PreferenceStore.putLong("UserId", uaePassUserDetailsResponseDTO.getData().getUserInfo().getUserId(), RegisterationActivity.this);
                            PreferenceStore.putString("UserName", uaePassUserDetailsResponseDTO.getData().getUserInfo().getEmail(), RegisterationActivity.this);
                            SaaedApplication.saveAccessToken(uaePassUserDetailsResponseDTO.getData().getUserInfo().getToken(), RegisterationActivity.this);
                            finishWithLogin();
                        } else {
                            // Builds the linking request from the UAEPass profile: UAEID, email,
                            // mobile number, username and the tcn saved above; Parcels.wrap turns
                            // it into an intent extra.
                            CreateFakeAccountRequestDTO details = new CreateFakeAccountRequestDTO(uaePassUserDetailsResponseDTO.getData().getUAEID(), uaePassUserDetailsResponseDTO.getData().getUserInfo().getEmail(), uaePassUserDetailsResponseDTO.getData().getUserInfo().getMobileNumber(), uaePassUserDetailsResponseDTO.getData().getUserInfo().getUsername(), PreferenceStore.getString("tcn", RegisterationActivity.this));
                            Intent intent = new Intent(this, UAESAAEDLinkingActivity.class);
                            intent.putExtra("AccountDetailsFromUAEPass", Parcels.wrap(details));
                            startActivity(intent);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }
            }

        }

    }

    @OnClick(R.id.btnUAEPassLogin)
    void loginWithUAEPass() {
        Intent intent = new Intent(RegisterationActivity.this, OpenUAEPassActivity.class);
        // Request code 13 must match the check in onActivityResult; changing it means changing
        // both.
        startActivityForResult(intent, 13);
    }

    /**
     * Acts only on request 13 with RESULT_OK; anything else is ignored. The extras are copied into
     * a new result intent marked UAEPASSLogin and set before branching; paths that later call
     * finishWithLogin replace it with a result that has no data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 13 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("UAEPassAccessCode", data.getStringExtra("UAEPassAccessCode"));
            intent.putExtra("IsUAEPassSuccessfulLogin", data.getBooleanExtra("IsUAEPassSuccessfulLogin", false));
            intent.putExtra("UAEPASSError", data.getStringExtra("UAEPASSError"));
            intent.putExtra("UAEPASSLogin", true);
            setResult(RESULT_OK, intent);
            // Success passes the access code and language to presenter.uaePassLogin. A failure
            // whose UAEPASSError is empty or anything but "cancelledOnApp" (ignoring case) gets
            // the generic dialog; only a cancellation reaches the SweetAlert below. Example: null
            // error gives the generic dialog, "CANCELLEDONAPP" gives the SweetAlert.
            if (data.getBooleanExtra("IsUAEPassSuccessfulLogin", false)) {
                presenter.uaePassLogin(data.getStringExtra("UAEPassAccessCode"), getResources().getConfiguration().locale.getLanguage());
            } else if (!data.getBooleanExtra("IsUAEPassSuccessfulLogin", false) && (StringUtils.isNullOrEmpty(data.getStringExtra("UAEPASSError")) || !data.getStringExtra("UAEPASSError").equalsIgnoreCase("cancelledOnApp"))) {
                DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.generic_uaepass_login_unsuccessfull), false);
            } else {
                new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.attention_title))
                        .setContentText(getString(R.string.login_unsuccessfull))
                        .setConfirmText(getString(R.string.txtOk))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                // Dismissing only closes the dialog, leaving the user on the
                                // registration form.
                                sDialog.dismissWithAnimation();
                            }
                        }).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy: unbind nulls the bound view fields, then the presenter gets
        // its own onDestroy.
        ButterKnife.unbind(this);
        presenter.onDestroy();
    }

}
