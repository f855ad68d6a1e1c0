/*
 * Loads the user's claims through ApiServiceImpl and passes the response to onClaimsLoaded; an
 * authorization failure goes to showAuthorizationError.
 */
package unnamed;

import international.softec.saaed.dtos.GetAccidentsByTCNResponseDTO;

public class ClaimsPresenterImpl implements ClaimsPresenter {

    private ClaimsView view;
    private final ApiServiceImpl apiService;

    public ClaimsPresenterImpl(ClaimsView view) {
        this.view = view;
        apiService = new ApiServiceImpl(view, () -> this.view.showAuthorizationError());
    }

    @Override
    public void getClaims(String userId, String language) {
        // The trailing strings are query name and value pairs: userId, then lang.
        apiService.get("Claims/GetAccidentsByTCN", GetAccidentsByTCNResponseDTO.class, null, response -> view.onClaimsLoaded(response),
                "userId", userId, "lang", language);
    }

    @Override
    public void onDestroy() {
        apiService.cancelAll();
        view = null;
    }
}
