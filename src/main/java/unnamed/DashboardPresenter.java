/*
 * Contract for the dashboard's report link, KPI counts and teardown.
 */
package unnamed;

public interface DashboardPresenter {

    void getReportUrl(String reportNumber);

    void loadDashboardCounts(long userId, String language);

    void onDestroy();
}
