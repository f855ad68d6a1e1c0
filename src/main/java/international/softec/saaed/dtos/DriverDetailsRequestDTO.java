/*
 * Carries the user name, password and int user id for a driver details request.
 */
package international.softec.saaed.dtos;

public class DriverDetailsRequestDTO
{
    String userName;

    String Password;

    int UserId;

    public DriverDetailsRequestDTO(String userName, String password, int userId)
    {
        this.userName = userName;
        Password = password;
        UserId = userId;
    }
}
