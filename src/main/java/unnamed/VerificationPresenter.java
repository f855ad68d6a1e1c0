package unnamed;

import international.softec.saaed.dtos.RegisterVerifyRequestDTO;
import international.softec.saaed.dtos.ResendVerificationRequestDTO;

public interface VerificationPresenter {

    /**
     * verificationType is a VerificationType value (Registeration, ForgetPassword or TCN).
     */
    void verifyCode(RegisterVerifyRequestDTO dto, String language, int verificationType);

    /**
     * The language and the verification type travel inside the request.
     */
    void resendCode(ResendVerificationRequestDTO dto);

    /**
     * Call this when the screen is destroyed, so that no result is delivered to it.
     */
    void onDestroy();
}
