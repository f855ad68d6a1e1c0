/*
 * Holds the success flag and message shared by responses; subclasses such as
 * CreateFakeAccountResponseDTO add their own Data.
 */
package international.softec.saaed.dtos;

public class BaseResponseDTO {
    private boolean Success;
    private String Message;

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
