package international.softec.saaed.dtos;

/**
 * The type Reset password input dto.
 */
public class ResetPasswordInputDTO {

    private long UserRequestId;
    private String NewPassword;
    private String Otp;

    /**
     * Instantiates a new Reset password input dto.
     *
     * @param userRequestId the user request id
     * @param newPassword   the new password
     * @param otp           the otp
     */
    public ResetPasswordInputDTO(long userRequestId, String newPassword, String otp) {
        this.UserRequestId = userRequestId;
        this.NewPassword = newPassword;
        this.Otp = otp;
    }
}
