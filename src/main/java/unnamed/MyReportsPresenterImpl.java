/*
 * Sends the two report lookups through ApiServiceImpl and hands each parsed response straight to
 * the matching MyReportsView callback. The view also serves as the loading view and receives the
 * 401 callback.
 */
package unnamed;

import international.softec.saaed.dtos.GetAccidentsWithReportURLResponseDTO;
import international.softec.saaed.dtos.GetReportURLResponseDTO;

import java.util.Locale;

/**
 * Its screen never releases it, so a result reaches the screen only while it is not finishing.
 */
public class MyReportsPresenterImpl implements MyReportsPresenter {

    private final MyReportsView view;
    private final ApiServiceImpl apiService;

    public MyReportsPresenterImpl(MyReportsView view) {
        this.view = view;
        // The view serves as ApiServiceImpl's loading view, and its onAuthorizationRequired is the
        // 401 handler.
        apiService = new ApiServiceImpl(view, view::onAuthorizationRequired);
    }

    @Override
    public void loadAccidents(String userId) {
        // Query parameters go as name/value pairs; lang is read at call time, so a language change
        // applies to the next request.
        apiService.get("Report/GetAccidentsWithReportURL", GetAccidentsWithReportURLResponseDTO.class, null, view::onAccidentsLoaded,
                "userId", userId, "lang", Locale.getDefault().getLanguage());
    }

    @Override
    public void searchReport(String reportNumber) {
        apiService.get("Report/GetReportURL", GetReportURLResponseDTO.class, null, view::onReportUrlLoaded,
                "reportNumber", reportNumber, "lang", Locale.getDefault().getLanguage());
    }
}
