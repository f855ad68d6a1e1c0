/*
 * Carries an employee id, a token and a latitude/longitude pair for recording attendance.
 */
package international.softec.saaed.dtos;

public class RecordAttendaceRequestDTO {
    private long EmployeeId;
    private double Latitude;
    private double Longitude;
    private String Token;

    /**
     * The argument order is employee id, token, latitude, longitude. Latitude and longitude are
     * both doubles, so swapping them still compiles, and neither value is range-checked.
     */
    public RecordAttendaceRequestDTO(long employeeId, String token, double latitude, double longitude) {
        setEmployeeId(employeeId);
        setToken(token);
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public long getEmployeeId() {
        return EmployeeId;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getToken() {
        return Token;
    }

    public void setEmployeeId(long employeeId) {
        EmployeeId = employeeId;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setToken(String token) {
        Token = token;
    }
}
