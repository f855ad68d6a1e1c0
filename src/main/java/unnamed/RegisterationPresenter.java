package unnamed;

import international.softec.saaed.dtos.RegisterationRequestDTO;

public interface RegisterationPresenter {

    /**
     * Checks against PASSWORD_PATTERN; null is never valid.
     */
    boolean isValidPassword(String password);

    /**
     * uaeId is null unless the account is created for a UAE PASS identity.
     */
    void register(RegisterationRequestDTO dto, String uaeId, String language);

    /**
     * Redeems the UAE PASS access code for the user's details.
     */
    void uaePassLogin(String accessCode, String language);

    /**
     * Cancels pending calls and drops the view.
     */
    void onDestroy();
}
