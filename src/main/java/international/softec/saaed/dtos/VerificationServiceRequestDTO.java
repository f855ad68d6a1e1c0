/*
 * Carries a language id, mobile number and recaptcha token fixed at construction, with DeviceType
 * set to 1 and no getters or setters.
 */
package international.softec.saaed.dtos;

public class VerificationServiceRequestDTO {
    private int DeviceType = 1;

    private String LanguageID;
    private String MobileNumber;
    private String RecaptchaToken;

    public VerificationServiceRequestDTO(String LanguageID, String MobileNumber, String RecaptchaToken) {
        this.LanguageID = LanguageID;
        this.MobileNumber = MobileNumber;
        this.RecaptchaToken = RecaptchaToken;
    }
}
