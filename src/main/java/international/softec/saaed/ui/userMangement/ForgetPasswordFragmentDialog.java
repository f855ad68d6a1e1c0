/*
 * Shows a dialog where a user enters an email to start password recovery. onCreateView inflates
 * and binds the layout, creates an AccountPresenterImpl with this dialog as its view, and adds a
 * live email validator. The send button validates again, checks the network and calls
 * presenter.forgetPassword. When onForgetPasswordResponse accepts the result, the dialog opens
 * RegisterationVerificationActivity with the request id and finishes the host activity. The
 * keyboard is hidden on dismiss, and onResume sizes the window to its content and centers it.
 */
package international.softec.saaed.ui.userMangement;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import international.softec.saaed.R;
import international.softec.saaed.dtos.CreateFakeAccountResponseDTO;
import international.softec.saaed.dtos.ForgetPasswordResponseDTO;
import international.softec.saaed.dtos.GetUAEPassUserDetailsResponseDTO;
import international.softec.saaed.dtos.LoginResponseDTO;
import international.softec.saaed.dtos.RegisterResendCodeResponseDTO;
import international.softec.saaed.dtos.RegisterVerifyResponseDTO;
import international.softec.saaed.dtos.RegisterationResponseDTO;
import international.softec.saaed.dtos.ResetPasswordResponseDTO;

import unnamed.DialogUtils;
import unnamed.BaseDialogFragment;
import unnamed.AccountView;
import unnamed.AccountPresenter;
import unnamed.AccountPresenterImpl;
import unnamed.StringUtils;
import unnamed.VerificationType;

public class ForgetPasswordFragmentDialog extends BaseDialogFragment implements AccountView {

    View rootView;
    @Bind(R.id.txtEmailError)
    TextView txtEmailError;
    @Bind(R.id.edtEmail)
    EditText edtEmail;
    @Bind(R.id.layout_loading)
    View loadingLayout;
    /**
     * Created in onCreateView and released in onDestroy after ButterKnife unbinds the views.
     */
    AccountPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_forget_password, container, false);
        ButterKnife.bind(this, rootView);
        presenter = new AccountPresenterImpl(this);
        setupEmailWatcher();
        return rootView;
    }


    /**
     * onCreateDialog, onStart and onPause only defer to the superclass.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        presenter.onDestroy();
    }

    @OnClick(R.id.btnSend)
    void forgetPassword() {
        try {
            // Checks run in order and stop at the first failure. An empty field gets email_error,
            // and an address rejected by isValidEmail gets valid_email_text; only then is the
            // network checked.
            if (StringUtils.isNullOrEmpty(edtEmail.getText().toString())) {
                showEmailError(true, getString(R.string.email_error));
                return;
            } else if (!presenter.isValidEmail(edtEmail.getText().toString())) {
                showEmailError(true, getString(R.string.valid_email_text));
                return;
            }
            // With no network, the keyboard is closed and connection_error is shown in the email
            // error label.
            if (!isNetworkAvailable()) {
                hideKeyboard();
                showEmailError(true, getString(R.string.connection_error));
                return;
            }

            // Clears any earlier error before the request goes out.
            try {
                showEmailError(false, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The email is trimmed only here, not for the checks above. The locale's language
            // code, for example 'en', is the second argument.
            presenter.forgetPassword(edtEmail.getText().toString().trim(), getResources().getConfiguration().locale.getLanguage());
        } catch (Exception e) {
            // Any exception from the checks or the request call ends in the generic error dialog;
            // no stack trace is printed here.
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.error_message), false);
        }
    }

    @OnClick(R.id.btnCancel)
    void cancel() {
        dismiss();
    }

    /*
  Hiding keyboard method
   */
    public void hideKeyboard() {
        // Takes the token from the dialog window's decor view, so getDialog() must be non-null; it
        // is called from onDismiss and from the no-network path.
        View view = getDialog().getWindow().getDecorView().getRootView();
        InputMethodManager imm = (InputMethodManager) getDialog().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Setup watcher for email edit text
     */
    private void setupEmailWatcher() {
        try {
            edtEmail.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // Clearing the field leaves the error state as it was. Non-empty text re-runs
                    // isValidEmail on each keystroke and shows or clears valid_email_text.
                    if (s.length() != 0) {
                        String message = "";
                        boolean showError = false;
                        if (!presenter.isValidEmail(edtEmail.getText().toString())) {
                            message = getString(R.string.valid_email_text);
                            showError = true;
                        }
                        showEmailError(showError, message);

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
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.error_message), false);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space, so the dialog does not resize. The text
     * and the input border follow isError.
     */
    public void showEmailError(boolean isError, String message) {
        if (isError) {
            txtEmailError.setVisibility(View.VISIBLE);
        } else {
            txtEmailError.setVisibility(View.INVISIBLE);
        }
        txtEmailError.setText(message);
        edtEmail.setBackgroundResource(isError ? R.drawable.custom_error_border : R.drawable.custom_input_background);
    }

    @Override
    public void onForgetPasswordResponse(ForgetPasswordResponseDTO response) {
        // A null response is ignored. The request counts as failed if isSuccess is false, or if
        // data is present but reports no SMS sent or no user found. For example, success with
        // userFound true and SMSSent false shows the server message under the email field.
        if (response != null) {
            try {
                if (!response.isSuccess() || (response.getData() != null && !response.getData().isSMSSent()) ||
                        (response.getData() != null && !response.getData().isUserFound())) {
                    showEmailError(true, response.getMessage());
                    return;
                }
                // On success the verification screen receives the request id and the
                // ForgetPassword verification type value as extras. The host activity is then
                // finished, so it is no longer in the back stack.
                Intent intent = new Intent(getActivity(), RegisterationVerificationActivity.class);
                intent.putExtra("RegisterRequestNumber", response.getData().getRequestId());
                intent.putExtra("VerificationType", VerificationType.ForgetPassword.getValue());
                startActivity(intent);
                getActivity().finish();
            } catch (Exception e) {
                // Any exception while reading the response or starting the next screen ends in the
                // generic error dialog.
                e.printStackTrace();
                DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.error_message), false);
            }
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

    @Override
    public void onResetPasswordResponse(ResetPasswordResponseDTO response) {

    }

    @Override
    public void onUnauthorized() {
        // Shows authorization_message through the host activity and leaves the dialog open.
        DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.authorization_message), false);
    }

    @Override
    public void onCreateFakeAccountResponse(CreateFakeAccountResponseDTO response) {

    }

    @Override
    public void onRegisterationResponse(RegisterationResponseDTO response) {

    }

    @Override
    public void onAccountRegisterationResponse(RegisterationResponseDTO response) {

    }

    @Override
    public void onRegisterVerifyResponse(RegisterVerifyResponseDTO response) {

    }

    @Override
    public void onResendCodeResponse(RegisterResendCodeResponseDTO response) {

    }

    @Override
    public void onUAEPassUserDetailsResponse(GetUAEPassUserDetailsResponseDTO response) {

    }

    @Override
    public void onLoginResponse(LoginResponseDTO response) {

    }

    /**
     * Hides the keyboard after the base dismissal handling has run.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // WRAP_CONTENT sizes the window to the inflated layout, and CENTER places it mid-screen.
        // This runs on each resume, when the dialog window already exists.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
}
