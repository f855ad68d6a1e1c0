/*
 * Runs the sign-in and UAE PASS linking calls. Each method posts to or gets one Account endpoint
 * through ApiServiceImpl, with name/value pairs and a lambda that hands the typed response to the
 * view. onDestroy cancels outstanding calls and clears the view, which the 401 handler reads when
 * it fires.
 */
package unnamed;

import international.softec.saaed.dtos.CreateFakeAccountRequestDTO;
import international.softec.saaed.dtos.CreateFakeAccountResponseDTO;
import international.softec.saaed.dtos.GetUAEPassUserDetailsResponseDTO;
import international.softec.saaed.dtos.LoginRequestDTO;
import international.softec.saaed.dtos.LoginResponseDTO;

public class UserManagementPresenterImpl implements UserManagementPresenter {

    /**
     * The e-mail rule of the registration screen, so every registered address can sign in.
     */
    static final String EMAIL_PATTERN = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    private UserManagementView view;
    private final ApiServiceImpl apiService;

    public UserManagementPresenterImpl(UserManagementView view) {
        this.view = view;
        apiService = new ApiServiceImpl(view, () -> this.view.onUnauthorized());
    }

    @Override
    public boolean isValidEmail(String email) {
        return email != null && email.matches(EMAIL_PATTERN);
    }

    @Override
    public void login(LoginRequestDTO dto, String uaeId, String language) {
        // The trailing strings are name/value pairs, here uaeId and lang, sent with the request.
        apiService.post("Account/Login", dto, LoginResponseDTO.class, null, response -> view.onLoginResponse(response),
                "uaeId", uaeId, "lang", language);
    }

    @Override
    public void getUAEPassUserDetails(String accessCode, String language) {
        apiService.get("Account/GetUAEPassUserDetails", GetUAEPassUserDetailsResponseDTO.class, null,
                response -> view.onUAEPassUserDetailsResponse(response), "code", accessCode, "lang", language);
    }

    @Override
    public void createFakeAccount(CreateFakeAccountRequestDTO dto, String language) {
        apiService.post("Account/CreateFakeAccount", dto, CreateFakeAccountResponseDTO.class, null,
                response -> view.onCreateFakeAccountResponse(response), "lang", language);
    }

    @Override
    public void onDestroy() {
        apiService.cancelAll();
        view = null;
    }
}
