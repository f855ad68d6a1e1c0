package unnamed;

/**
 * A screen that shows a loading indicator while a server call runs. The presenters' views extend
 * it, so the transport shows it before a call and hides it before the result is delivered.
 */
public interface LoadingView {

    void showLoading();

    /**
     * Comes before the result callback, so the callback never runs under the indicator.
     */
    void hideLoading();
}
