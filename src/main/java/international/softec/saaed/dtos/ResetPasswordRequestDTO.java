package international.softec.saaed.dtos;

/**
 * The type Reset password request dto.
 */
public class ResetPasswordRequestDTO {
    /**
     * The TCF number is held as a String here, unlike the long used by the other request types.
     */
    private String TcfNo;
    private String VerificationCode;
    /**
     * Holds the plain password as given; its toString is not overridden.
     */
    private String NewPassword;

    /**
     * Instantiates a new Reset password request dto.
     *
     * @param tcn      the tcn
     * @param OTP      the otp
     * @param Password the password
     */
    public ResetPasswordRequestDTO(String tcn,String OTP,String Password)
    {
        this.setTcfNo(tcn);
        this.setVerificationCode(OTP);
        setNewPassword(Password);
    }

    /**
     * Gets new password.
     *
     * @return the new password
     */
    public String getNewPassword() {
        return NewPassword;
    }

    /**
     * Gets tcf no.
     *
     * @return the tcf no
     */
    public String getTcfNo() {
        return TcfNo;
    }

    /**
     * Gets verification code.
     *
     * @return the verification code
     */
    public String getVerificationCode() {
        return VerificationCode;
    }

    /**
     * Sets new password.
     *
     * @param newPassword the new password
     */
    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    /**
     * Sets tcf no.
     *
     * @param tcfNo the tcf no
     */
    public void setTcfNo(String tcfNo) {
        TcfNo = tcfNo;
    }

    /**
     * Sets verification code.
     *
     * @param verificationCode the verification code
     */
    public void setVerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
    }
}
