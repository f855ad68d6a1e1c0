/*
 * Sign-in screen that checks an email and password form, asks the presenter to log in and reacts
 * to the presenter's callbacks through UserManagementView. onCreate binds the views and creates
 * the presenter; when connected it also sets up the toolbar, an optional message from the intent
 * and the input listeners. The IsManualIntegrationWithUAE extra hides the UAE Pass and
 * registration controls and keeps the UAEID that is later sent with login and registration.
 * Successful responses store session values in PreferenceStore, then either finish with RESULT_OK
 * or open a follow-up screen. Registration and the UAE Pass screen are started with request codes
 * 10 and 13, which onActivityResult routes.
 */
package international.softec.saaed.ui.userMangement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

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
import international.softec.saaed.dtos.LoginRequestDTO;
import international.softec.saaed.dtos.LoginResponseDTO;
import international.softec.saaed.dtos.RegisterResendCodeResponseDTO;
import international.softec.saaed.dtos.RegisterVerifyResponseDTO;
import international.softec.saaed.dtos.RegisterationResponseDTO;
import international.softec.saaed.dtos.ResetPasswordResponseDTO;

import unnamed.DialogUtils;
import unnamed.BaseActivity;
import unnamed.UserManagementView;
import unnamed.PreferenceStore;
import unnamed.UserManagementPresenter;
import unnamed.UserManagementPresenterImpl;
import unnamed.ConnectionCheck;
import unnamed.StringUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LoginActivity extends BaseActivity implements UserManagementView {

    /**
     * Fields are package-private so LoginActivity$$ViewBinder, in the same package, can assign and
     * clear them.
     */
    @Bind(R.id.txtMessage)
    TextView txtMessage;
    @Bind(R.id.vwMessage)
    View vwMessage;
    @Bind(R.id.txtEmailError)
    TextView txtEmailError;
    @Bind(R.id.txtPasswordError)
    TextView txtPasswordError;
    @Bind(R.id.edtEmail)
    EditText edtEmail;
    @Bind(R.id.edtPassword)
    EditText edtPassword;
    @Bind(R.id.layout_loading)
    View loadingLayout;
    @Bind(R.id.btnUAEPassLogin)
    LinearLayout btnUAEPassLogin;
    @Bind(R.id.btnOpenRegistaration)
    Button btnOpenRegistaration;
    @Bind(R.id.laySeparator)
    RelativeLayout laySeparator;
    @Bind(R.id.txtUAEPASSHint)
    TextView txtUAEPASSHint;

    /**
     * Created in onCreate before the connectivity check, so it exists for onDestroy and for every
     * callback even when setup returned early.
     */
    private UserManagementPresenter presenter;
    /**
     * Set only in manual integration mode; otherwise it stays null, and null is what
     * presenter.login and RegisterationActivity receive.
     */
    private String uaeId;
    private String uaePassUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the ids of activity_login can be found.
        ButterKnife.bind(this);
        presenter = new UserManagementPresenterImpl(this);
        // Without network access onCreate returns before the toolbar and the input listeners are
        // set up.
        if (!ConnectionCheck.isConnected(LoginActivity.this)) {
            return;
        }
        setupToolbar();
        // A missing or empty LoginMessage hides both the text and its container view; any other
        // value shows both, with the text.
        String msg = getIntent().getStringExtra("LoginMessage");
        if (StringUtils.isNullOrEmpty(msg)) {
            txtMessage.setVisibility(View.GONE);
            vwMessage.setVisibility(View.GONE);
        } else {
            txtMessage.setVisibility(View.VISIBLE);
            txtMessage.setText(msg);
            vwMessage.setVisibility(View.VISIBLE);
        }
        // The extra defaults to false, which shows all four UAE Pass and registration controls;
        // true hides them and reads the UAE identity from the intent.
        if (getIntent().getBooleanExtra("IsManualIntegrationWithUAE", false)) {
            btnUAEPassLogin.setVisibility(View.GONE);
            btnOpenRegistaration.setVisibility(View.GONE);
            laySeparator.setVisibility(View.GONE);
            txtUAEPASSHint.setVisibility(View.GONE);
            uaeId = getIntent().getStringExtra("UAEID");
            uaePassUserName = getIntent().getStringExtra("UAEPASSUserName");
        } else {
            btnUAEPassLogin.setVisibility(View.VISIBLE);
            btnOpenRegistaration.setVisibility(View.VISIBLE);
            laySeparator.setVisibility(View.VISIBLE);
            txtUAEPASSHint.setVisibility(View.VISIBLE);
        }
        setupInputListeners();
    }

    /**
     * Any exception while attaching the listeners is printed and reported with a generic dialog,
     * so onCreate still completes.
     */
    private void setupInputListeners() {
        try {
            edtEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Text that becomes empty leaves the current error state unchanged; non-empty
                    // text is checked again on every keystroke, so the error appears and clears as
                    // the address becomes valid or invalid.
                    if (s.length() != 0) {
                        if (!presenter.isValidEmail(edtEmail.getText().toString())) {
                            showEmailError(true, getString(R.string.valid_email_text));
                        } else {
                            showEmailError(false, "");
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            edtPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing any character clears the password error that login shows for an empty
                    // field; clearing the text does not show it again.
                    if (s.length() != 0) {
                        showPasswordError(false, "");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The custom action id is KEYCODE_ENTER's value, not IME_ACTION_DONE, so a press of
            // this key is accepted by the event == null or Enter checks below rather than by the
            // Done check.
            edtPassword.setImeActionLabel("Done", KeyEvent.KEYCODE_ENTER);
            edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // A hardware key press arrives as a down and an up event; only the down is
                    // handled, so login runs once per press and the up event is not consumed.
                    if ((event != null && (event.getAction() != KeyEvent.ACTION_DOWN)))
                        return false;

                    // Submit on the Done action, on a plain editor action without key event, or on Enter
                    if (actionId == EditorInfo.IME_ACTION_DONE
                            || event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        login();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showMessageDialog(LoginActivity.this, null,
                    getString(R.string.app_name), getString(R.string.error_message), false);
        }
    }

    /**
     * Titles the shared toolbar layout, hides its imgIntro image and turns on the up arrow.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        TextView txtSubHeader = findViewById(R.id.txtReportTitle);
        txtSubHeader.setText(getString(R.string.title_activity_login));
        setSupportActionBar(toolbar);
        // setDisplayShowHomeEnabled and setDisplayHomeAsUpEnabled are called on the support action
        // bar with true, so it shows the back arrow that the listener below handles.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView imgIntro = toolbar.findViewById(R.id.imgIntro);
        imgIntro.setVisibility(View.GONE);
        configureToolbar();
        // The arrow finishes without setting a result, so the caller receives RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs from btnLogin and from the password field's keyboard action. Every check runs before
     * the early return, so email and password errors can show together. Only when no error was
     * found and the network is available is presenter.login called, with the email, the password,
     * the stored tcn, uaeId and the UI language code, e.g. "en".
     */
    @OnClick(R.id.btnLogin)
    void login() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE
        );
        // Hides the soft keyboard through the password field's window token, which belongs to the
        // same window as the email field.
        imm.hideSoftInputFromWindow(edtPassword.getWindowToken(), 0);
        boolean isError = false;
        // An empty email gets email_error; a non-empty email that presenter.isValidEmail rejects
        // gets valid_email_text.
        if (StringUtils.isNullOrEmpty(edtEmail.getText().toString())) {
            showEmailError(true, getString(R.string.email_error));
            isError = true;
        } else {
            if (!presenter.isValidEmail(edtEmail.getText().toString())) {
                showEmailError(true, getString(R.string.valid_email_text));
                isError = true;
            }
        }
        if (StringUtils.isNullOrEmpty(edtPassword.getText().toString())) {
            showPasswordError(true, "");
            isError = true;
        }
        if (isError) {
            return;
        }
        // The network is checked only after validation, so field errors still show while offline.
        if (!isNetworkAvailable()) {
            showConnectionError();
            return;
        }
        presenter.login(new LoginRequestDTO(edtEmail.getText().toString(),
                edtPassword.getText().toString(), PreferenceStore.getString("tcn", LoginActivity.this)), uaeId, getResources().getConfiguration().locale.getLanguage());
    }

    public void showEmailError(boolean isError, String errorMsg) {
        // INVISIBLE rather than GONE keeps the label's space, so showing or hiding an error does
        // not shift the form.
        txtEmailError.setVisibility(isError ? View.VISIBLE : View.INVISIBLE);
        txtEmailError.setText(errorMsg);
        edtEmail.setBackgroundResource(isError ? R.drawable.custom_error_border : R.drawable.custom_input_background);
    }

    public void showPasswordError(boolean isError, String errorMsg) {
        // errorMsg is not used here: only visibility and the border change, and the label keeps
        // whatever text the layout gives it.
        txtPasswordError.setVisibility(isError ? View.VISIBLE : View.INVISIBLE);
        edtPassword.setBackgroundResource(isError ? R.drawable.custom_error_border : R.drawable.custom_input_background);
    }

    @OnClick(R.id.btnOpenRegistaration)
    void openRegisteration() {
        Intent intent = new Intent(LoginActivity.this, RegisterationActivity.class);
        // Passes uaeId, which is null unless manual integration mode set it.
        intent.putExtra("UAEID", uaeId);
        // Request code 10; a RESULT_OK from registration closes this screen in onActivityResult
        // and is handed on to this screen's caller.
        startActivityForResult(intent, 10);
    }

    @OnClick(R.id.txtForgetPassword)
    void openForgetPassword() {
        FragmentManager fm = getSupportFragmentManager();
        ForgetPasswordFragmentDialog forgetPasswordFragmentDialog = new ForgetPasswordFragmentDialog();
        forgetPasswordFragmentDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_NoTitle);
        // Not cancelable, so a back press or an outside tap does not close the dialog.
        forgetPasswordFragmentDialog.setCancelable(false);
        forgetPasswordFragmentDialog.show(fm, "");
    }

    /**
     * Anchored to edtEmail so the Snackbar attaches to this activity's view hierarchy.
     */
    public void showConnectionError() {
        Snackbar.make(edtEmail, getString(R.string.connection_error), Snackbar
                .LENGTH_LONG).show();
    }

    @Override
    public void onUnauthorized() {
        DialogUtils.showMessageDialog(LoginActivity.this, null,
                getString(R.string.app_name), getString(R.string.authorization_message), false);
    }

    @Override
    public void showLoading() {
        // loadingLayout is shown over the form while a request is running; hideLoading uses GONE,
        // which takes it out of the layout.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * This screen does nothing for the registration, verification, resend, forget and reset
     * callbacks; the interface requires them.
     */
    @Override
    public void onRegisterationResponse(RegisterationResponseDTO response) {

    }

    @Override
    public void onRegisterVerifyResponse(RegisterVerifyResponseDTO response) {

    }

    @Override
    public void onResendCodeResponse(RegisterResendCodeResponseDTO response) {

    }

    @Override
    public void onForgetPasswordResponse(ForgetPasswordResponseDTO resposne) {

    }

    @Override
    public void onResetPasswordResponse(ResetPasswordResponseDTO resposne) {

    }

    /**
     * Outcomes: a null response shows error_message; isSuccess false shows the server message;
     * success with data either stores the session or, when isNoUserFound or isNotMatchedPassword
     * is set, shows response.getMessage. Success with null data does nothing.
     */
    @Override
    public void onLoginResponse(LoginResponseDTO response) {
        if (response != null) {
            if (!response.isSuccess()) {
                DialogUtils.showMessageDialog(LoginActivity.this, null,
                        getString(R.string.app_name), response.getMessage(), false);
            } else {
                if (response.getData() != null) {
                    String errorMsg = "";
                    if (response.getData().isNoUserFound() || response.getData().isNotMatchedPassword())
                        errorMsg = response.getMessage();
                    if (StringUtils.isNullOrEmpty(errorMsg)) {
                        // All session values, namely user id, email as UserName, access token, UAE
                        // Pass flag and tcn, are written before the LOGIN broadcast is sent and
                        // before the screen finishes.
                        PreferenceStore.putLong("UserId", response.getData().getUserId(), this);
                        PreferenceStore.putString("UserName", response.getData().getEmail(), this);
                        SaaedApplication.saveAccessToken(response.getData().getToken(), this);
                        PreferenceStore.putBoolean("IsUAEPASSLogedIn", response.getData().isUAEPass(), this);
                        PreferenceStore.putString("tcn", response.getData().getTCN(), this);
                        Intent intent = new Intent("softec.evg.action.LOGIN");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        Intent resultIntent = new Intent();
                        // Passes back the DashboardItem extra this screen was started with, or
                        // null if there was none.
                        resultIntent.putExtra("DashboardItem", getIntent().getStringExtra("DashboardItem"));
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    } else {
                        DialogUtils.showMessageDialog(LoginActivity.this, null,
                                getString(R.string.app_name), errorMsg, false);
                    }
                }
            }
        } else {
            DialogUtils.showMessageDialog(LoginActivity.this, null,
                    getString(R.string.app_name), getString(R.string.error_message), false);
        }
    }

    @OnClick(R.id.btnUAEPassLogin)
    void loginWithUAEPass() {
        // The result comes back to onActivityResult as request code 13.
        Intent intent = new Intent(LoginActivity.this, OpenUAEPassActivity.class);
        startActivityForResult(intent, 13);
    }

    /**
     * A null response, or success with null data, shows nothing. When isSOP2_3 is false, the
     * message area shows uae_pass_sopone_message and the UAE Pass button, separator and hint are
     * hidden, leaving only the email form. When it is true, tcn and the UAE Pass flag are saved
     * and the LOGIN broadcast is sent before branching on isLinkedByUser and
     * isUAIDAlreadyVerified.
     */
    @Override
    public void onUAEPassUserDetailsResponse(GetUAEPassUserDetailsResponseDTO response) {
        if (response != null) {
            if (!response.isSuccess()) {
                DialogUtils.showMessageDialog(LoginActivity.this, null,
                        getString(R.string.app_name), response.getMessage(), false);
            } else {
                if (response.getData() != null) {
                    if (response.getData().isSOP2_3()) {
                        PreferenceStore.putString("tcn", response.getData().getUserInfo().getTCN(), this);
                        PreferenceStore.putBoolean("IsUAEPASSLogedIn", response.getData().getUserInfo().isUAEPass(), this);
                        Intent intent = new Intent("softec.evg.action.LOGIN");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        // Linked account: the full session is stored, and the screen finishes with
                        // RESULT_OK and DashboardItem.
                        if (response.getData().isLinkedByUser()) {
                            PreferenceStore.putLong("UserId", response.getData().getUserInfo().getUserId(), this);
                            PreferenceStore.putString("UserName", response.getData().getUserInfo().getEmail(), this);
                            SaaedApplication.saveAccessToken(response.getData().getUserInfo().getToken(), this);
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("DashboardItem", getIntent().getStringExtra("DashboardItem"));
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        } else {
                            // Not linked but already verified: same storage and result as the
                            // linked case, then the shared finish below.
                            if (response.getData().isUAIDAlreadyVerified()) {
                                PreferenceStore.putLong("UserId", response.getData().getUserInfo().getUserId(), this);
                                PreferenceStore.putString("UserName", response.getData().getUserInfo().getEmail(), this);
                                SaaedApplication.saveAccessToken(response.getData().getUserInfo().getToken(), this);
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("DashboardItem", getIntent().getStringExtra("DashboardItem"));
                                setResult(RESULT_OK, resultIntent);
                            } else {
                                // Account not yet linked: hand the UAE Pass details over to the linking screen
                                CreateFakeAccountRequestDTO accountRequestDTO = new CreateFakeAccountRequestDTO(response.getData().getUAEID(),
                                        response.getData().getUserInfo().getEmail(), response.getData().getUserInfo().getMobileNumber(),
                                        response.getData().getUserInfo().getUsername(), PreferenceStore.getString("tcn", this));
                                // accountRequestDTO carries the tcn saved at the start of this
                                // branch; Parcels.wrap turns it into a Parcelable so it can travel
                                // as an extra.
                                Intent linkingIntent = new Intent(LoginActivity.this, UAESAAEDLinkingActivity.class);
                                linkingIntent.putExtra("AccountDetailsFromUAEPass", org.parceler.Parcels.wrap(accountRequestDTO));
                                // The caller receives RESULT_OK with no data, and the linking
                                // screen carries on after this one finishes.
                                setResult(RESULT_OK);
                                startActivity(linkingIntent);
                            }
                            // Reached by both not-linked branches, so each of them closes this
                            // screen.
                            finish();
                        }
                    } else {
                        txtMessage.setVisibility(View.VISIBLE);
                        txtMessage.setText(getString(R.string.uae_pass_sopone_message));
                        vwMessage.setVisibility(View.VISIBLE);
                        btnUAEPassLogin.setVisibility(View.GONE);
                        laySeparator.setVisibility(View.GONE);
                        txtUAEPASSHint.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onRegisterationConfirmed(RegisterationResponseDTO regResponse) {

    }

    /**
     * On success with data, stores the same session values as onLoginResponse, opens
     * UAELinkedSuccessfullyActivity with the returned username and finishes without setting a
     * result. A null response or null data does nothing.
     */
    @Override
    public void onCreateFakeAccountResponse(CreateFakeAccountResponseDTO response) {
        if (response != null) {
            if (!response.isSuccess()) {
                DialogUtils.showMessageDialog(LoginActivity.this, null, getString(R.string.app_name), response.getMessage(), false);
            } else {
                if (response.getData() != null) {
                    PreferenceStore.putLong("UserId", response.getData().getUserId(), this);
                    PreferenceStore.putString("UserName", response.getData().getEmail(), this);
                    SaaedApplication.saveAccessToken(response.getData().getToken(), this);
                    PreferenceStore.putBoolean("IsUAEPASSLogedIn", response.getData().isUAEPass(), this);
                    PreferenceStore.putString("tcn", response.getData().getTCN(), this);
                    Intent intent = new Intent(LoginActivity.this, UAELinkedSuccessfullyActivity.class);
                    intent.putExtra("UAEPASSUserName", response.getData().getUsername());
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; cancels from either child screen are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // 10: registration screen, 13: UAE Pass login screen
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // Registration's result data is passed on unchanged to this screen's caller.
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == 13 && resultCode == RESULT_OK) {
            // With null data nothing happens.
            if (data != null) {
                // A successful flag requests user details with UAEPassAccessCode. Otherwise a
                // missing UAEPASSError, or any value other than cancelledOnApp ignoring case,
                // shows the generic dialog. For example, "CancelledOnApp" makes the condition
                // false and falls through to the SweetAlert login_unsuccessfull dialog.
                if (data.getBooleanExtra("IsUAEPassSuccessfulLogin", false))
                    presenter.getUAEPassUserDetails(data.getStringExtra("UAEPassAccessCode"), getResources().getConfiguration().locale.getLanguage());
                else if (!data.getBooleanExtra("IsUAEPassSuccessfulLogin", false)
                        && (StringUtils.isNullOrEmpty(data.getStringExtra("UAEPASSError")) ||
                        !data.getStringExtra("UAEPASSError").equalsIgnoreCase("cancelledOnApp"))) {
                    DialogUtils.showMessageDialog(LoginActivity.this, null,
                            getString(R.string.app_name), getString(R.string.generic_uaepass_login_unsuccessfull), false);
                } else {
                    new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.attention_title))
                            .setContentText(getString(R.string.login_unsuccessfull))
                            .setConfirmText(getString(R.string.txtOk))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // The OK button only dismisses the alert; the screen stays
                                    // open for another attempt.
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound before the presenter is released.
        ButterKnife.unbind(this);
        // The presenter is never null here, because onCreate creates it before any early return.
        presenter.onDestroy();
    }
}
