/*
 * Carries a user request id and a verification code, set once by the constructor and not exposed
 * through accessors.
 */
package international.softec.saaed.dtos;

public class RegisterVerifyRequestDTO {

    private long UserRequestId;
    private String VerifyCode;

    public RegisterVerifyRequestDTO(long userRequestId, String verifyCode) {
        this.UserRequestId = userRequestId;
        this.VerifyCode = verifyCode;
    }



}
