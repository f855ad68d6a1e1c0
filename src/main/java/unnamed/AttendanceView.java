/*
 * Holds the employee screen's result callbacks. Each runs on the main thread and receives a
 * failure response instead of null when the call fails, except on HTTP 401, which calls only
 * showAuthorizationError.
 */
package unnamed;

import international.softec.saaed.dtos.EmployeeLoginResponseDTO;
import international.softec.saaed.dtos.GetAttendaceRecordsResponseDTO;
import international.softec.saaed.dtos.GetEmployeeTodayRecordsResponseDTO;
import international.softec.saaed.dtos.RecordAttendaceResponseDTO;

/**
 * The view of AttendancePresenterImpl (employee sign-in, punches and time sheet).
 */
public interface AttendanceView extends LoadingView {

    /**
     * HTTP 401.
     */
    void showAuthorizationError();

    void onLoginResponse(EmployeeLoginResponseDTO response);

    void onTodayRecords(GetEmployeeTodayRecordsResponseDTO response);

    void onRecordAttendance(RecordAttendaceResponseDTO response);

    void onAttendanceRecords(GetAttendaceRecordsResponseDTO response);
}
