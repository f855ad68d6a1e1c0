/*
 * Runs the employee calls: sign-in, today's punches, recording a punch and the time sheet. Each
 * posts its DTO through one ApiServiceImpl bound to the view, with the language as the "lang"
 * query parameter, and hands the response to the matching AttendanceView method on the main
 * thread. HTTP 401 goes to showAuthorizationError, and onDestroy cancels outstanding calls before
 * releasing the view.
 */
package unnamed;

import international.softec.saaed.dtos.EmployeeLoginRequestDTO;
import international.softec.saaed.dtos.EmployeeLoginResponseDTO;
import international.softec.saaed.dtos.GetAttendaceRecordsRequestDTO;
import international.softec.saaed.dtos.GetAttendaceRecordsResponseDTO;
import international.softec.saaed.dtos.GetEmployeeTodayRecordsRequestDTO;
import international.softec.saaed.dtos.GetEmployeeTodayRecordsResponseDTO;
import international.softec.saaed.dtos.RecordAttendaceRequestDTO;
import international.softec.saaed.dtos.RecordAttendaceResponseDTO;

public class AttendancePresenterImpl implements AttendancePresenter {

    private AttendanceView view;
    private final ApiServiceImpl apiService;

    public AttendancePresenterImpl(AttendanceView view) {
        this.view = view;
        // The lambda reads the field when the 401 arrives; after onDestroy the service has dropped
        // the view, so it is not run.
        apiService = new ApiServiceImpl(view, () -> this.view.showAuthorizationError());
    }

    @Override
    public void login(EmployeeLoginRequestDTO dto, String language) {
        // A failed sign-in still reaches onLoginResponse, as a response with Success false and the
        // error text as Message.
        apiService.post("Employee/Login", dto, EmployeeLoginResponseDTO.class, null, response -> view.onLoginResponse(response),
                "lang", language);
    }

    @Override
    public void getAttendanceRecords(GetAttendaceRecordsRequestDTO dto, String language) {
        apiService.post("Employee/GetAttendanceRecords", dto, GetAttendaceRecordsResponseDTO.class, null,
                response -> view.onAttendanceRecords(response), "lang", language);
    }

    @Override
    public void getTodayRecords(GetEmployeeTodayRecordsRequestDTO dto, String language) {
        apiService.post("Employee/GetTodayRecords", dto, GetEmployeeTodayRecordsResponseDTO.class, null,
                response -> view.onTodayRecords(response), "lang", language);
    }

    @Override
    public void recordAttendance(RecordAttendaceRequestDTO dto, String language) {
        // A failed punch arrives as a response with Success false, so the view must check Success
        // before treating the punch as recorded.
        apiService.post("Employee/RecordAttendance", dto, RecordAttendaceResponseDTO.class, null,
                response -> view.onRecordAttendance(response), "lang", language);
    }

    @Override
    public void onDestroy() {
        // The order matters: cancelling first clears the service's view, so no queued result calls
        // into a null view.
        apiService.cancelAll();
        view = null;
    }
}
