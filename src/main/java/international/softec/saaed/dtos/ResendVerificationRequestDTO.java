package international.softec.saaed.dtos;

/**
 * The type Resend verification request dto.
 */
public class ResendVerificationRequestDTO {

    private long UserRequestId;
    private String Language;
    private String RecaptchaToken;
    private int VerfyTypeId;
    /**
     * Defaults to 1 for every request because the constructor never changes it.
     */
    private int DeviceType = 1;

    /**
     * Instantiates a new Resend verification request dto.
     *
     * @param requestId      the request id
     * @param reCaptchaToken the re captcha token
     * @param langauge       the langauge
     * @param VerifyType     the verify type
     */
    public ResendVerificationRequestDTO(long requestId, String reCaptchaToken,String langauge,int VerifyType){
        this.UserRequestId = requestId;
        this.Language = langauge;
        this.RecaptchaToken = reCaptchaToken;
        this.VerfyTypeId = VerifyType;
    }

}
