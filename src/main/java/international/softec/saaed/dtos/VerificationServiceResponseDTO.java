/*
 * Holds a reply's Data string, Message text and Success flag with getters and setters; Success is
 * false until it is set.
 */
package international.softec.saaed.dtos;

public class VerificationServiceResponseDTO {
    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    private String Message;
    private boolean Success;
}
