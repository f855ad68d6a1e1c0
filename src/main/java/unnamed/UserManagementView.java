/*
 * Callbacks a sign-in or account screen implements, on top of LoadingView.
 * UserManagementPresenterImpl calls only onUnauthorized, onLoginResponse,
 * onUAEPassUserDetailsResponse and onCreateFakeAccountResponse; it never calls the remaining
 * callbacks.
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
 * The view of UserManagementPresenterImpl (sign-in and UAE PASS account linking).
 */
public interface UserManagementView extends LoadingView {

    /**
     * HTTP 401.
     */
    void onUnauthorized();

    void onRegisterationResponse(RegisterationResponseDTO response);

    void onRegisterVerifyResponse(RegisterVerifyResponseDTO response);

    void onResendCodeResponse(RegisterResendCodeResponseDTO response);

    void onForgetPasswordResponse(ForgetPasswordResponseDTO response);

    void onResetPasswordResponse(ResetPasswordResponseDTO response);

    /**
     * Receives the login answer whether or not a uaeId was sent with the login.
     */
    void onLoginResponse(LoginResponseDTO response);

    void onUAEPassUserDetailsResponse(GetUAEPassUserDetailsResponseDTO response);

    /**
     * Receives the same response type as onRegisterationResponse.
     */
    void onRegisterationConfirmed(RegisterationResponseDTO response);

    void onCreateFakeAccountResponse(CreateFakeAccountResponseDTO response);
}
