/*
 * Lets a user choose a new password, using a user id and one-time code that arrive in the
 * launching Intent. onCreate binds views, creates an AccountPresenterImpl with this screen as its
 * view, and adds live validators to both fields. Pressing send reruns the checks, then passes the
 * id, the encoded password and the encoded code to presenter.resetPassword. Results come back
 * through showLoading, hideLoading, onResetPasswordResponse and onUnauthorized; the other
 * AccountView callbacks do nothing here. The presenter lives from onCreate until onDestroy, which
 * releases it after unbinding the views.
 */
package international.softec.saaed.ui.userMangement;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import international.softec.saaed.R;
import international.softec.saaed.dtos.CreateFakeAccountResponseDTO;
import international.softec.saaed.dtos.ForgetPasswordResponseDTO;
import international.softec.saaed.dtos.GetUAEPassUserDetailsResponseDTO;
import international.softec.saaed.dtos.LoginResponseDTO;
import international.softec.saaed.dtos.RegisterResendCodeResponseDTO;
import international.softec.saaed.dtos.RegisterVerifyResponseDTO;
import international.softec.saaed.dtos.RegisterationResponseDTO;
import international.softec.saaed.dtos.ResetPasswordInputDTO;
import international.softec.saaed.dtos.ResetPasswordResponseDTO;

import unnamed.DialogUtils;
import unnamed.BaseActivity;
import unnamed.AccountView;
import unnamed.AccountPresenter;
import unnamed.AccountPresenterImpl;
import unnamed.ConnectionCheck;
import unnamed.EncodingUtils;
import unnamed.StringUtils;

public class ChangePasswordActivity extends BaseActivity implements AccountView {

    /**
     * Set in onCreate and released in onDestroy; it runs the complexity check and the reset
     * request, and reports back through the AccountView methods below.
     */
    private AccountPresenter presenter;
    @Bind(R.id.txtPasswordError)
    TextView txtPasswordError;
    @Bind(R.id.txtConfirmPaswordError)
    TextView txtConfirmPaswordError;
    @Bind(R.id.edtPassword)
    EditText edtPassword;
    @Bind(R.id.edtConfirmPassword)
    EditText edtConfirmPassword;
    @Bind(R.id.layout_loading)
    View loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        // Must follow setContentView so the bound views exist; the watchers, the click handler and
        // the error helpers all read these fields.
        ButterKnife.bind(this);
        // Created before the connectivity check, so onDestroy can still call presenter.onDestroy
        // when onCreate returns early.
        presenter = new AccountPresenterImpl(this);
        // With no network the method returns before the toolbar and watchers are set up.
        if (!ConnectionCheck.isConnected(this))
            return;
        setupToolbar();
        setupPasswordWatchers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        presenter.onDestroy();
    }

    /**
     * Submits the password reset. Every check runs before the early return, so all field errors
     * show at once instead of only the first.
     */
    @OnClick(R.id.btnSend)
    void changePassword() {
        boolean cancel = false;

        // Closes the soft keyboard tied to the password field's window before any field errors or
        // the Snackbar appear.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtPassword.getWindowToken(), 0);

        // An empty field gets password_error; a non-empty one that fails isComplexPassword gets
        // complex_password_message instead.
        if (StringUtils.isNullOrEmpty(edtPassword.getText().toString())) {
            showPasswordError(true, getString(R.string.password_error));
            cancel = true;
        } else if (!presenter.isComplexPassword(edtPassword.getText().toString())) {
            showPasswordError(true, getString(R.string.complex_password_message));
            cancel = true;
        }
        // Runs whatever the password check found. An empty field gets
        // enter_confirm_password_error; otherwise a String.equals mismatch gets
        // enter_confirm_password_not_match. The comparison is exact, so 'Abc12345!' and
        // 'abc12345!' count as different.
        if (StringUtils.isNullOrEmpty(edtConfirmPassword.getText().toString())) {
            txtConfirmPaswordError.setText(getString(R.string.enter_confirm_password_error));
            showConfirmPasswordError(true);
            cancel = true;
        } else if (!edtPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {
            txtConfirmPaswordError.setText(getString(R.string.enter_confirm_password_not_match));
            showConfirmPasswordError(true);
            cancel = true;
        }
        if (cancel)
            return;
        // The network is checked only once the input is valid, and a failure shows a Snackbar
        // rather than a field error.
        if (!isNetworkAvailable()) {
            showConnectionError();
            return;
        }
        // UserId falls back to 0 and Otp to null when the Intent lacks them. The password and the
        // code both pass through EncodingUtils.encode, and the device locale's language code, for
        // example 'en', goes as the second argument.
        presenter.resetPassword(new ResetPasswordInputDTO(getIntent().getLongExtra("UserId", 0), EncodingUtils.encode(edtPassword.getText().toString()), EncodingUtils.encode(getIntent().getStringExtra("Otp")))
                , getResources().getConfiguration().locale.getLanguage());
    }

    /**
     * Setup watcher for password edit text
     */
    private void setupPasswordWatchers() {
        // Any exception while attaching the watchers is printed and reported through the generic
        // error dialog instead of escaping onCreate.
        try {
            edtPassword.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // Clearing the field leaves any error as it was. For non-empty text, each
                    // keystroke re-runs isComplexPassword and shows or clears
                    // complex_password_message.
                    if (s.length() != 0) {
                        String message = "";
                        boolean showError = false;
                        if (!presenter.isComplexPassword(edtPassword.getText().toString())) {
                            message = getString(R.string.complex_password_message);
                            showError = true;
                        }
                        showPasswordError(showError, message);

                    }

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void afterTextChanged(Editable s) {

                }
            });
            edtConfirmPassword.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // Only edits to the confirm field trigger this comparison. On a match,
                    // showConfirmPasswordError(false) hides the label but keeps its old text.
                    if (s.length() != 0) {
                        boolean showError = false;
                        if (!edtPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {
                            txtConfirmPaswordError.setText(getString(R.string.enter_confirm_password_not_match));
                            showError = true;
                        }
                        showConfirmPasswordError(showError);

                    }
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.error_message), false);
        }
    }

    /**
     * Setup Toolbar on page
     */
    private void setupToolbar() {
        // Both ids are looked up in the activity's content view, and the title shown is
        // forget_password_title.
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        TextView textView = findViewById(R.id.txtReportTitle);
        textView.setText(getString(R.string.forget_password_title));
        setSupportActionBar(toolbar);
        // setDisplayShowHomeEnabled and setDisplayHomeAsUpEnabled are called with true on the
        // support action bar, and the back arrow below closes the screen.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // imgIntro is looked up inside the toolbar itself; configureToolbar is inherited and runs
        // after the support action bar has been set.
        toolbar.findViewById(R.id.imgIntro).setVisibility(View.GONE);
        configureToolbar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading toggle the same overlay; GONE in hideLoading also removes it
        // from layout rather than only hiding it.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResetPasswordResponse(ResetPasswordResponseDTO response) {
        // Success needs both isSuccess and isData to be true, and only that branch passes true as
        // the last dialog argument. Both branches show the server's message, and a null response
        // falls back to error_message.
        if (response != null) {
            if (response.isSuccess() && response.isData()) {
                DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), response.getMessage(), true);
            } else
                DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), response.getMessage(), false);
        } else {
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.error_message), false);
        }
    }

    @Override
    public void onUnauthorized() {
        // Shows authorization_message and leaves the screen open.
        DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.authorization_message), false);
    }

    /**
     * This and the following callbacks belong to other account flows and do nothing on this
     * screen.
     */
    @Override
    public void onRegisterVerifyResponse(RegisterVerifyResponseDTO response) {

    }

    @Override
    public void onForgetPasswordResponse(ForgetPasswordResponseDTO response) {

    }

    @Override
    public void onLoginResponse(LoginResponseDTO response) {

    }

    @Override
    public void onRegisterationResponse(RegisterationResponseDTO response) {

    }

    @Override
    public void onUAEPassUserDetailsResponse(GetUAEPassUserDetailsResponseDTO response) {

    }

    @Override
    public void onAccountRegisterationResponse(RegisterationResponseDTO response) {

    }

    @Override
    public void onResendCodeResponse(RegisterResendCodeResponseDTO response) {

    }

    @Override
    public void onCreateFakeAccountResponse(CreateFakeAccountResponseDTO response) {

    }

    /**
     * INVISIBLE rather than GONE keeps the label's space, so the form does not shift. The message
     * text and the field's border (error border or normal background) both follow isError.
     */
    public void showPasswordError(boolean isError, String message) {
        if (isError) {
            txtPasswordError.setVisibility(View.VISIBLE);
        } else {
            txtPasswordError.setVisibility(View.INVISIBLE);
        }
        txtPasswordError.setText(message);
        edtPassword.setBackgroundResource(isError ? R.drawable.custom_error_border : R.drawable.custom_input_background);
    }

    /**
     * Takes no message, unlike showPasswordError, so callers set txtConfirmPaswordError's text
     * before calling it.
     */
    public void showConfirmPasswordError(boolean isError) {
        if (isError) {
            txtConfirmPaswordError.setVisibility(View.VISIBLE);
        } else {
            txtConfirmPaswordError.setVisibility(View.INVISIBLE);
        }
        edtConfirmPassword.setBackgroundResource(isError ? R.drawable.custom_error_border : R.drawable.custom_input_background);
    }

    public void showConnectionError() {
        // Anchored to edtPassword so the Snackbar can find a parent layout to attach to; it stays
        // for LENGTH_LONG.
        Snackbar snackbar = Snackbar
                .make(edtPassword, getString(R.string.connection_error), Snackbar.LENGTH_LONG);

        snackbar.show();
    }

}
