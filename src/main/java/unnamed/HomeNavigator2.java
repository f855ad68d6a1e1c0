package unnamed;

/**
 * Receives the taps on the services dashboard tiles.
 */
public interface HomeNavigator2 {
    void onServiceClick(DashboardAction action);
}
