package unnamed;

/**
 * What a dashboard tile opens; the ids are the DashboardItem types the home screens give their
 * tiles. The name travels in the "DashboardItem" extra through the login screen.
 */
public enum DashboardAction {
    /**
     * The constant names travel as strings in the extra, so renaming one changes the value sent.
     */
    ReportAccident(1),
    TrackPatrol(2),
    MyRequests(3),
    Accidents(4),
    SaaedEServices(5),
    ClaimManagment(6),
    RoadAssistance(7),
    ReportInquiry(8);

    /**
     * Must stay in step with the DashboardItem types; fromId matches on it.
     */
    private final int id;

    DashboardAction(int id) {
        this.id = id;
    }

    /**
     * Returns null for an id no action carries; the navigators ignore a null action.
     */
    public static DashboardAction fromId(int id) {
        for (DashboardAction action : values()) {
            if (action.id == id) {
                return action;
            }
        }
        return null;
    }
}
