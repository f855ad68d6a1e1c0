package unnamed;

/**
 * Told when a call fails without a usable response (no connection, HTTP error, unreadable body),
 * with the localized error text. The call's own result method still gets a failure response.
 */
public interface ApiListener {

    /**
     * Runs on the main thread, just before the failure response is delivered.
     */
    void onError(String error);
}
