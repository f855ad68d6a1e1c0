/*
 * Callbacks through which MyReportsPresenterImpl delivers a user's accidents and a single report's
 * URL.
 */
package unnamed;

import international.softec.saaed.dtos.GetAccidentsWithReportURLResponseDTO;
import international.softec.saaed.dtos.GetReportURLResponseDTO;

/**
 * The view of MyReportsPresenterImpl.
 */
public interface MyReportsView extends LoadingView {

    /**
     * HTTP 401.
     */
    void onAuthorizationRequired();

    /**
     * Receives the response of loadAccidents.
     */
    void onAccidentsLoaded(GetAccidentsWithReportURLResponseDTO dto);

    /**
     * Receives the response of searchReport.
     */
    void onReportUrlLoaded(GetReportURLResponseDTO dto);
}
