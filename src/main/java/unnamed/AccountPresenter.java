package unnamed;

import international.softec.saaed.dtos.ResetPasswordInputDTO;
import international.softec.saaed.dtos.VerifyTCNNymberRequest;

public interface AccountPresenter {

    /**
     * True only for a non-null password that matches the registration's pattern.
     */
    boolean isComplexPassword(String password);

    boolean isValidEmail(String email);

    void resetPassword(ResetPasswordInputDTO dto, String language);

    /**
     * The email goes in the query string; no body is sent.
     */
    void forgetPassword(String email, String language);

    /**
     * Checks the TCN against the mobile number registered for it; the server sends a code to
     * that mobile.
     */
    void verifyTCN(VerifyTCNNymberRequest dto, String language);

    void onDestroy();
}
