package unnamed;

import international.softec.saaed.dtos.EmployeeLoginRequestDTO;
import international.softec.saaed.dtos.GetAttendaceRecordsRequestDTO;
import international.softec.saaed.dtos.GetEmployeeTodayRecordsRequestDTO;
import international.softec.saaed.dtos.RecordAttendaceRequestDTO;

/**
 * The employee calls; after sign-in they carry the employee's own token in the request.
 */
public interface AttendancePresenter {

    /**
     * The response carries the employee's token, which the later calls send inside their request
     * objects.
     */
    void login(EmployeeLoginRequestDTO dto, String language);

    void getAttendanceRecords(GetAttendaceRecordsRequestDTO dto, String language);

    /**
     * Today's punch-in and punch-out.
     */
    void getTodayRecords(GetEmployeeTodayRecordsRequestDTO dto, String language);

    /**
     * Records the next punch (in, then out) at the given location.
     */
    void recordAttendance(RecordAttendaceRequestDTO dto, String language);

    /**
     * Cancels the calls in flight. No result reaches the view afterwards, and the presenter can't
     * be reused.
     */
    void onDestroy();
}
