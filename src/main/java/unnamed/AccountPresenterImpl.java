/*
 * Runs the account-recovery calls: password reset, forgotten password and the TCN update. Each is
 * posted through one ApiServiceImpl bound to the view, with the language as the "lang" query
 * parameter, and each result goes to the matching AccountView method on the main thread. Password
 * and email checks run locally with the patterns shared by the registration and user-management
 * presenters. onDestroy cancels outstanding calls before releasing the view.
 */
package unnamed;

import international.softec.saaed.dtos.ForgetPasswordResponseDTO;
import international.softec.saaed.dtos.ResetPasswordInputDTO;
import international.softec.saaed.dtos.ResetPasswordResponseDTO;
import international.softec.saaed.dtos.VerifyTCNNymberRequest;
import international.softec.saaed.dtos.VerifyTCNNymberResponse;

public class AccountPresenterImpl implements AccountPresenter {

    private AccountView view;
    private final ApiServiceImpl apiService;

    public AccountPresenterImpl(AccountView view) {
        this.view = view;
        // The lambda reads the field when a 401 arrives rather than capturing the constructor
        // argument.
        apiService = new ApiServiceImpl(view, () -> this.view.onUnauthorized());
    }

    /**
     * The same rule as the registration's password.
     */
    @Override
    public boolean isComplexPassword(String password) {
        // A null password gives false instead of throwing from matches.
        return password != null && password.matches(RegisterationPresenterImpl.PASSWORD_PATTERN);
    }

    @Override
    public boolean isValidEmail(String email) {
        return email != null && email.matches(UserManagementPresenterImpl.EMAIL_PATTERN);
    }

    @Override
    public void resetPassword(ResetPasswordInputDTO dto, String language) {
        apiService.post("Account/ResetPassword", dto, ResetPasswordResponseDTO.class, null,
                response -> view.onResetPasswordResponse(response), "lang", language);
    }

    @Override
    public void forgetPassword(String email, String language) {
        // No body is sent; the email travels as a query parameter. A null language simply leaves
        // out "lang".
        apiService.post("Account/ForgetPassword", null, ForgetPasswordResponseDTO.class, null,
                response -> view.onForgetPasswordResponse(response), "email", email, "lang", language);
    }

    @Override
    public void verifyTCN(VerifyTCNNymberRequest dto, String language) {
        // On failure the TCN response gets errorInfo filled with the error text in both languages,
        // so the view can read its errors there.
        apiService.post("Account/UpdateTCN", dto, VerifyTCNNymberResponse.class, null,
                response -> view.onVerifyTCNResponse(response), "lang", language);
    }

    @Override
    public void onDestroy() {
        // Cancelling first clears the service's view, so no result queued for the main thread can
        // reach the lambdas after view becomes null.
        apiService.cancelAll();
        view = null;
    }
}
