/*
 * Callbacks a registration screen implements to receive account responses, from registration and
 * verification through password reset, login and UAE PASS details. Of these callbacks,
 * RegisterationPresenterImpl calls showAuthorizationError, handleRegisterationResponse and
 * onUaePassUserDetailsResponse.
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
 * The view of RegisterationPresenterImpl. The result of register goes to
 * handleRegisterationResponse.
 */
public interface RegisterationView extends LoadingView {

    /**
     * HTTP 401.
     */
    void showAuthorizationError();

    void handleRegisterationResponse(RegisterationResponseDTO response);

    void onRegisterationResponse(RegisterationResponseDTO response);

    void onResetPasswordResponse(ResetPasswordResponseDTO response);

    void onRegisterVerifyResponse(RegisterVerifyResponseDTO response);

    void onForgetPasswordResponse(ForgetPasswordResponseDTO response);

    void onLoginResponse(LoginResponseDTO response);

    void onResendCodeResponse(RegisterResendCodeResponseDTO response);

    void onCreateFakeAccountResponse(CreateFakeAccountResponseDTO response);

    /**
     * Receives the user details that uaePassLogin gets for an access code.
     */
    void onUaePassUserDetailsResponse(GetUAEPassUserDetailsResponseDTO response);
}
