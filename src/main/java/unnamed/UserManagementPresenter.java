package unnamed;

import international.softec.saaed.dtos.CreateFakeAccountRequestDTO;
import international.softec.saaed.dtos.LoginRequestDTO;

public interface UserManagementPresenter {

    /**
     * Checks the address against EMAIL_PATTERN; null is invalid.
     */
    boolean isValidEmail(String email);

    /**
     * uaeId is null unless a UAE PASS identity is being linked to the account signing in.
     */
    void login(LoginRequestDTO dto, String uaeId, String language);

    /**
     * accessCode comes back from the UAE PASS sign-in and is sent as the "code" query parameter.
     */
    void getUAEPassUserDetails(String accessCode, String language);

    /**
     * Creates an account for a UAE PASS identity that no account is linked to yet.
     */
    void createFakeAccount(CreateFakeAccountRequestDTO dto, String language);

    void onDestroy();
}
