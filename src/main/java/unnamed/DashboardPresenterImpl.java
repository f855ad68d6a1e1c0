package unnamed;

import international.softec.saaed.dtos.GetDashboardKPICountsDTO;
import international.softec.saaed.dtos.GetReportURLResponseDTO;

import java.util.Locale;

/**
 * Built with the view only (HomeFragment creates it in its constructor, ServicesFragment in a
 * field initializer), so it touches no Context until a call is made.
 */
public class DashboardPresenterImpl implements DashboardPresenter {

    private DashboardView view;
    private final ApiServiceImpl apiService;

    public DashboardPresenterImpl(DashboardView view) {
        this.view = view;
        // The lambda reads the view field when called, so after onDestroy it sees null.
        apiService = new ApiServiceImpl(view, () -> this.view.showAuthorizationError());
    }

    @Override
    public void getReportUrl(String reportNumber) {
        // Uses the process's default language, unlike loadDashboardCounts, which takes the
        // language from the caller.
        apiService.get("Report/GetReportURL", GetReportURLResponseDTO.class, null, response -> view.onReportUrlReceived(response),
                "reportNumber", reportNumber, "lang", Locale.getDefault().getLanguage());
    }

    @Override
    public void loadDashboardCounts(long userId, String language) {
        // The numeric id is sent as its decimal string.
        apiService.get("Dashboard/GetKPICounts", GetDashboardKPICountsDTO.class, null, response -> view.showDashboardCounts(response),
                "userId", String.valueOf(userId), "lang", language);
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled before the view is released.
        apiService.cancelAll();
        view = null;
    }
}
