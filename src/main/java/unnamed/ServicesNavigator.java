package unnamed;

/**
 * Receives the taps on the services dashboard tiles.
 */
public interface ServicesNavigator {
    /**
     * This is called once per tile tap, with the action that tile stands for.
     */
    void onServiceClick(DashboardAction action);
}
