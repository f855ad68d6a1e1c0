/*
 * Contract for loading a user's claims and for releasing the presenter.
 */
package unnamed;

public interface ClaimsPresenter {

    void getClaims(String userId, String language);

    void onDestroy();
}
