/*
 * Reads a TCN and a mobile number, checks them locally, then has AccountPresenterImpl send a
 * VerifyTCNNymberRequest in the UI language. onVerifyTCNResponse handles the reply in one of two
 * ways. On success it opens RegisterationVerificationActivity with the verification type, the
 * request number and the TCN, and dismisses the dialog. Otherwise it shows an error in the inline
 * txtError view. Local and server problems alike go through showError, never a separate dialog,
 * and the other AccountView callbacks are empty.
 */
package international.softec.saaed.ui.userMangement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import international.softec.saaed.R;
import international.softec.saaed.dtos.CreateFakeAccountResponseDTO;
import international.softec.saaed.dtos.ForgetPasswordResponseDTO;
import international.softec.saaed.dtos.GetUAEPassUserDetailsResponseDTO;
import international.softec.saaed.dtos.LoginResponseDTO;
import international.softec.saaed.dtos.RegisterResendCodeResponseDTO;
import international.softec.saaed.dtos.RegisterVerifyResponseDTO;
import international.softec.saaed.dtos.RegisterationResponseDTO;
import international.softec.saaed.dtos.ResetPasswordResponseDTO;
import international.softec.saaed.dtos.VerifyTCNNymberRequest;
import international.softec.saaed.dtos.VerifyTCNNymberResponse;

import unnamed.AccountPresenter;
import unnamed.AccountPresenterImpl;
import unnamed.AccountView;
import unnamed.BaseDialogFragment;
import unnamed.StringUtils;
import unnamed.VerificationType;

/**
 * Asks for the traffic file number (TCN) and its registered mobile number. The server checks the
 * pair and sends a code, which RegisterationVerificationActivity verifies before the TCN is stored.
 */
public class TCNFragmentDialog extends BaseDialogFragment implements AccountView {

    EditText edtTCN;
    EditText edtMobileNumber;
    TextView txtError;
    View loadingLayout;
    /**
     * Created in onCreateView with this dialog as its view, and released in onDestroy.
     */
    AccountPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_tcn, container, false);
        edtTCN = rootView.findViewById(R.id.edtTCN);
        edtMobileNumber = rootView.findViewById(R.id.edtMobileNumber);
        txtError = rootView.findViewById(R.id.txtError);
        loadingLayout = rootView.findViewById(R.id.layout_loading);
        rootView.findViewById(R.id.btnSend).setOnClickListener(v -> verifyTCN());
        rootView.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        presenter = new AccountPresenterImpl(this);
        return rootView;
    }

    void verifyTCN() {
        // Both fields are trimmed before the checks, so input made only of spaces counts as
        // missing.
        String tcn = edtTCN.getText().toString().trim();
        String mobile = edtMobileNumber.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(tcn) || StringUtils.isNullOrEmpty(mobile)) {
            showError(getString(R.string.tcn_required_message));
            return;
        }
        // The network check comes after the field check, so missing input is reported even when
        // offline.
        if (!isNetworkAvailable()) {
            showError(getString(R.string.connection_error));
            return;
        }
        // An empty message hides any error left from an earlier attempt before the request goes
        // out.
        showError("");
        // The TCN is sent as a number, so "01234" travels as 1234, while the mobile number stays
        // text.
        presenter.verifyTCN(new VerifyTCNNymberRequest(Long.parseLong(tcn), mobile), getResources().getConfiguration().locale.getLanguage());
    }

    private void showError(String message) {
        // Visibility follows the message: empty or null hides the view, and anything else shows
        // it.
        txtError.setVisibility(StringUtils.isNullOrEmpty(message) ? View.GONE : View.VISIBLE);
        txtError.setText(message);
    }

    @Override
    public void onVerifyTCNResponse(VerifyTCNNymberResponse response) {
        // A positive return value counts as success and is the registration request number; zero
        // or less is an error.
        if (response.getReturnValue() > 0) {
            Intent intent = new Intent(getActivity(), RegisterationVerificationActivity.class);
            intent.putExtra("VerificationType", VerificationType.TCN.getValue());
            // The cast picks the long putExtra overload, so the value is stored as a long for the
            // next screen.
            intent.putExtra("RegisterRequestNumber", (long) response.getReturnValue());
            // The TCN is passed as the trimmed text of the field, not as the parsed number.
            intent.putExtra("tcn", edtTCN.getText().toString().trim());
            startActivity(intent);
            dismiss();
        } else if (response.getCustomErrorPublisher() != null) {
            // The server's own error text is chosen by UI language: Arabic when the language code
            // is exactly "ar", English otherwise.
            showError(getResources().getConfiguration().locale.getLanguage().equals("ar")
                    ? response.getCustomErrorPublisher().ErrorArabicDescription
                    : response.getCustomErrorPublisher().ErrorEnglishDescription);
        } else {
            // With neither a request number nor a server error, a generic message is shown.
            showError(getString(R.string.error_message));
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
    public void onUnauthorized() {
        // An authorization failure is shown inline like any other error, leaving the dialog open.
        showError(getString(R.string.authorization_message));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * The AccountView callbacks for other account flows have nothing to do in this dialog.
     */
    @Override
    public void onResetPasswordResponse(ResetPasswordResponseDTO response) {
    }

    @Override
    public void onForgetPasswordResponse(ForgetPasswordResponseDTO response) {
    }

    @Override
    public void onRegisterVerifyResponse(RegisterVerifyResponseDTO response) {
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
}
