/*
 * Carries an email, a mobile number and a password for registration, set once by the constructor
 * and not exposed through accessors.
 */
package international.softec.saaed.dtos;

public class RegisterationRequestDTO {

    private String TCN;
    private String Username;
    private String Email;
    private String Mobile;
    private String Password;

    public RegisterationRequestDTO(String email, String mobile, String password) {
        this.Email = email;
        this.Mobile = mobile;
        this.Password = password;
    }



}
