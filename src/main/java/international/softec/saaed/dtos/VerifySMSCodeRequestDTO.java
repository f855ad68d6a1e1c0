/*
 * Holds a verification code, language id and mobile number set by the constructor; without
 * setters, none of them can change afterwards.
 */
package international.softec.saaed.dtos;

public class VerifySMSCodeRequestDTO {
    private String VerificationCode;
    private String LanguageID;
    private String MobileNumber;

    public VerifySMSCodeRequestDTO(String VerificationCode, String LanguageID, String MobileNumber) {
        this.VerificationCode = VerificationCode;
        this.LanguageID = LanguageID;
        this.MobileNumber = MobileNumber;
    }

}
