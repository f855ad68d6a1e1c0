package unnamed;

import international.softec.saaed.dtos.GetAccidentsByTCNResponseDTO;

/**
 * The view of ClaimsPresenterImpl; openClaimDetails is called by the claims list on a tap.
 */
public interface ClaimsView extends LoadingView {

    /**
     * HTTP 401.
     */
    void showAuthorizationError();

    void onClaimsLoaded(GetAccidentsByTCNResponseDTO dto);

    /**
     * Called by ClaimsAdapter with the tapped claim's Motori link.
     */
    void openClaimDetails(String motoriLink);
}
