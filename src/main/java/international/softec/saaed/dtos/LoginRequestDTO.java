/*
 * Holds login input: an identifier string, a password and a TCN, all set once by the constructor
 * and with no accessors in this class.
 */
package international.softec.saaed.dtos;

public class LoginRequestDTO {

    private String UserNameOrTCNOrEMail;

    private String Password;

    private String TCN;

    public LoginRequestDTO(String userNameOrTCNOrEMail, String password, String tcn) {
        UserNameOrTCNOrEMail = userNameOrTCNOrEMail;
        Password = password;
        TCN = tcn;
    }
}
