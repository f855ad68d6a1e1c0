package unnamed;

public interface DashboardPresenter {

    void getReportUrl(String reportNumber);

    void loadDashboardCounts(long userId, String language);

    /**
     * The patrol tracking page for a tracking code (TrackingLinkService).
     */
    void getTrackingLink(String trackingCode, String language);

    void onDestroy();
}
