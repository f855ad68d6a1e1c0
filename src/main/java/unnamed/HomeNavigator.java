package unnamed;

/**
 * Receives the taps on the home dashboard tiles; the employee home activity opens attendance.
 */
public interface HomeNavigator {
    void onDashboardItemClicked(DashboardAction action);

    /**
     * Empty by default, so implementers without attendance need not override it.
     */
    default void openAttendance() {
    }
}
