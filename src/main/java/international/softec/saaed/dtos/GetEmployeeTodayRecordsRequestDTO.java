/*
 * Carries the employee id and token for fetching today's punch records.
 */
package international.softec.saaed.dtos;

public class GetEmployeeTodayRecordsRequestDTO {

    private long EmployeeId;

    private String Token;

    /**
     * Goes through the setters, so any logic added there also applies at construction.
     */
    public GetEmployeeTodayRecordsRequestDTO(long employeeId, String token) {
        setEmployeeId(employeeId);
        setToken(token);
    }

    public long getEmployeeId() {
        return EmployeeId;
    }

    public String getToken() {
        return Token;
    }

    public void setEmployeeId(long employeeId) {
        EmployeeId = employeeId;
    }

    public void setToken(String token) {
        Token = token;
    }
}
