package international.softec.saaed.dtos;

/**
 * Employee login body; the field names are the JSON keys, as in EmployeeLoginDTO.
 */
public class EmployeeLoginRequestDTO {

    /**
     * The capitalised names are the serialised keys "Username" and "Password"; renaming a field
     * changes the request body.
     */
    private String Username;

    private String Password;

    /**
     * Neither value is checked; a null stays null.
     */
    public EmployeeLoginRequestDTO(String userName, String password) {
        Username = userName;
        Password = password;
    }
}
