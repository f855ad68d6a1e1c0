package unnamed;

/**
 * Receives the verification code SmsBroadcastReceiver reads from an SMS.
 */
public interface SmsListener {
    /**
     * This receives the code only, not the whole message.
     */
    void onSmsCodeReceived(String code);

    // The SMS did not arrive in time
    default void onTimeout() {
    }
}
