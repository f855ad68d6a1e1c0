/*
 * Holds the outcome of a registration: a user id, whether a verification code was sent, and any
 * validation messages as one string.
 */
package international.softec.saaed.dtos;

public class RegisterResultDTO {
    private long UserId;
    /**
     * Its accessors drop the Is prefix, so isVerficationCodeSent and setVerficationCodeSent read
     * and write this field.
     */
    private boolean IsVerficationCodeSent;
    private String ValidationMessages;


    public long getUserId() {
        return UserId;
    }

    public String getValidationMessages() {
        return ValidationMessages;
    }

    public boolean isVerficationCodeSent() {
        return IsVerficationCodeSent;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public void setValidationMessages(String validationMessages) {
        ValidationMessages = validationMessages;
    }

    public void setVerficationCodeSent(boolean verficationCodeSent) {
        IsVerficationCodeSent = verficationCodeSent;
    }
}
