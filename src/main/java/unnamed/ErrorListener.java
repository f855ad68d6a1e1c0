package unnamed;

/**
 * Error messages every dashboard screen can show.
 */
public interface ErrorListener {
    void showCertificateError();

    void showError(String error);
}
