/*
 * Holds a logged-in employee's id, user name, token, name and title.
 */
package international.softec.saaed.dtos;

public class EmployeeLoginDTO {

    /**
     * Kept as a long; the attendance and today-records request DTOs take the employee id as a long
     * as well, so it can be passed to them unchanged.
     */
    private long EmployeeId;
    private String Username;
    /**
     * Stays null until setToken is called; the request DTOs in this package take a token of the
     * same String type.
     */
    private String Token;
    private String EmployeeName;
    private String EmployeeTitle;

    public long getEmployeeId() {
        return EmployeeId;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public String getEmployeeTitle() {
        return EmployeeTitle;
    }

    public String getToken() {
        return Token;
    }

    public String getUsername() {
        return Username;
    }

    public void setEmployeeId(long employeeId) {
        EmployeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public void setEmployeeTitle(String employeeTitle) {
        EmployeeTitle = employeeTitle;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setUsername(String username) {
        Username = username;
    }
}
