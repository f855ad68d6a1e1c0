/*
 * Callbacks through which DashboardPresenterImpl delivers the report URL and the KPI counts, in
 * addition to what LoadingView declares.
 */
package unnamed;

import international.softec.saaed.dtos.GetDashboardKPICountsDTO;
import international.softec.saaed.dtos.GetReportURLResponseDTO;

/**
 * The view of DashboardPresenterImpl.
 */
public interface DashboardView extends LoadingView {

    /**
     * HTTP 401.
     */
    void showAuthorizationError();

    void onReportUrlReceived(GetReportURLResponseDTO response);

    void showDashboardCounts(GetDashboardKPICountsDTO dto);
}
