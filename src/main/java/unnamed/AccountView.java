/*
 * Holds the result callbacks for the account screens. Only onVerifyTCNResponse has a default, so
 * every implementer must supply the rest. The shown AccountPresenterImpl calls
 * onResetPasswordResponse, onForgetPasswordResponse and onVerifyTCNResponse, and sends HTTP 401 to
 * onUnauthorized.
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
import international.softec.saaed.dtos.VerifyTCNNymberResponse;

/**
 * The view of AccountPresenterImpl (forgotten password, new password, TCN).
 */
public interface AccountView extends LoadingView {

    /**
     * HTTP 401.
     */
    void onUnauthorized();

    /**
     * Always called on the main thread. A failed call arrives here as a response with Success
     * false rather than as a separate error.
     */
    void onResetPasswordResponse(ResetPasswordResponseDTO response);

    void onForgetPasswordResponse(ForgetPasswordResponseDTO response);

    void onRegisterVerifyResponse(RegisterVerifyResponseDTO response);

    void onLoginResponse(LoginResponseDTO response);

    void onRegisterationResponse(RegisterationResponseDTO response);

    void onUAEPassUserDetailsResponse(GetUAEPassUserDetailsResponseDTO response);

    void onAccountRegisterationResponse(RegisterationResponseDTO response);

    void onResendCodeResponse(RegisterResendCodeResponseDTO response);

    void onCreateFakeAccountResponse(CreateFakeAccountResponseDTO response);

    /**
     * The TCN check: returnValue is the verification request number (above 0) whose SMS code
     * RegisterationVerificationActivity then verifies; 0 with errorInfo when refused.
     */
    default void onVerifyTCNResponse(VerifyTCNNymberResponse response) {
    }
}
