package unnamed;

/**
 * The home activity's bottom navigation, told when the login tab must be shown or reset.
 */
public interface LoginStateListener {
    void selectLoginTab();

    void resetLoginTab();
}
