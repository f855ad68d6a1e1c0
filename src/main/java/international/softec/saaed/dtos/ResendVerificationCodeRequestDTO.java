package international.softec.saaed.dtos;

/**
 * The type Resend verification code request dto.
 */
public class ResendVerificationCodeRequestDTO {

    /**
     * Instantiates a new Resend verification code request dto.
     */
    public ResendVerificationCodeRequestDTO(){

    }

    /**
     * Instantiates a new Resend verification code request dto.
     *
     * @param tcfNumber the tcf number
     */
    public ResendVerificationCodeRequestDTO(long tcfNumber){
        this.TCFNo = tcfNumber;
        this.setLanguage("en");
    }

    /**
     * Field names have no getters or setters for serialization and likely map directly to request
     * keys, so keep their spelling.
     */
    long TCFNo;

    String language;

    /**
     * Gets language.
     *
     * @return the language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Gets tcf no.
     *
     * @return the tcf no
     */
    public long getTCFNo() {
        return TCFNo;
    }

    /**
     * Sets language.
     *
     * @param language the language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Sets tcf no.
     *
     * @param TCFNo the tcf no
     */
    public void setTCFNo(long TCFNo) {
        this.TCFNo = TCFNo;
    }


}
