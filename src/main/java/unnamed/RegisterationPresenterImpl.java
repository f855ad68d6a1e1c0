/*
 * Checks registration passwords on the device and sends the registration and UAE PASS lookup
 * requests through ApiServiceImpl, handing each response to RegisterationView. The view is kept in
 * a field that can change, and onDestroy clears it. Because of that, the callbacks read the field
 * when a response arrives instead of keeping the view they were built with.
 */
package unnamed;

import international.softec.saaed.dtos.GetUAEPassUserDetailsResponseDTO;
import international.softec.saaed.dtos.RegisterationRequestDTO;
import international.softec.saaed.dtos.RegisterationResponseDTO;

public class RegisterationPresenterImpl implements RegisterationPresenter {

    /**
     * A complex password (complex_password_message): at least 8 characters with an upper-case
     * letter, a lower-case letter, a digit and a character that is neither.
     */
    static final String PASSWORD_PATTERN = "(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[^a-zA-Z0-9]).{8,}";

    private RegisterationView view;
    private final ApiServiceImpl apiService;

    public RegisterationPresenterImpl(RegisterationView view) {
        this.view = view;
        // The lambda reads this.view when a 401 arrives, not at construction, so it sees the value
        // that onDestroy sets.
        apiService = new ApiServiceImpl(view, () -> this.view.showAuthorizationError());
    }

    @Override
    public boolean isValidPassword(String password) {
        // matches needs the whole string to fit: "Abcdef1!" (8 characters, all four kinds) passes,
        // while "Abcdefg1" fails because it has no symbol.
        return password != null && password.matches(PASSWORD_PATTERN);
    }

    @Override
    public void register(RegisterationRequestDTO dto, String uaeId, String language) {
        // uaeId goes as a query parameter next to the posted dto, and lang is taken from the
        // caller rather than from the locale.
        apiService.post("Account/Register", dto, RegisterationResponseDTO.class, null,
                response -> view.handleRegisterationResponse(response), "uaeId", uaeId, "lang", language);
    }

    @Override
    public void uaePassLogin(String accessCode, String language) {
        apiService.get("Account/GetUAEPassUserDetails", GetUAEPassUserDetailsResponseDTO.class, null,
                response -> view.onUaePassUserDetailsResponse(response), "code", accessCode, "lang", language);
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled before the view reference is dropped; the presenter is
        // not meant for use after this.
        apiService.cancelAll();
        view = null;
    }
}
