package unnamed;

/**
 * Screens that show the user's TCN; TcnUpdateReceiver calls them when it changed.
 */
public interface ProfileView {
    /**
     * The new TCN is not passed, so implementations read it again.
     */
    void onProfileUpdated();
}
