/*
 * Callbacks a verification screen implements so a presenter can hand it outcomes: an error text,
 * an authorization failure, and one method per response type, each taking that response object
 * whole. Registration responses have two entry points, onRegisterResult and onRegisterResponse,
 * with the same parameter type, while onNoAction takes nothing. Loading-state calls come from the
 * extended LoadingView.
 */
package unnamed;

import international.softec.saaed.dtos.CreateFakeAccountResponseDTO;
import international.softec.saaed.dtos.ForgetPasswordResponseDTO;
import international.softec.saaed.dtos.GetUAEPassUserDetailsResponseDTO;
import international.softec.saaed.dtos.LoginResponseDTO;
import international.softec.saaed.dtos.RegisterResendCodeResponseDTO;
import international.softec.saaed.dtos.RegisterVerifyResponseDTO;
import international.softec.saaed.dtos.RegisterationResponseDTO;
import international.softec.saaed.dtos.ResetPasswordResponseDTO;

/**
 * The view of VerificationPresenterImpl (the code sent by SMS for registration, a forgotten
 * password or a TCN).
 */
public interface VerificationView extends LoadingView {

    void showError(String message);

    /**
     * HTTP 401.
     */
    void showAuthorizationMessage();

    void onRegisterResult(RegisterationResponseDTO result);

    void onLoginResult(LoginResponseDTO result);

    void onResendResult(RegisterResendCodeResponseDTO result);

    void onVerifyResult(RegisterVerifyResponseDTO result);

    void onPasswordReset(ResetPasswordResponseDTO result);

    void onForgetPasswordResult(ForgetPasswordResponseDTO result);

    void onUaePassDetails(GetUAEPassUserDetailsResponseDTO result);

    void onFakeAccountCreated(CreateFakeAccountResponseDTO result);

    void onNoAction();

    void onRegisterResponse(RegisterationResponseDTO response);
}
