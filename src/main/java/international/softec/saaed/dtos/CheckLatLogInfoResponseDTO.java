/*
 * Holds the reply to a location check: a success flag, a message, and a string result in Data,
 * each with a plain getter and setter.
 */
package international.softec.saaed.dtos;

public class CheckLatLogInfoResponseDTO {
    private boolean Success;
    private String Message;
    private String Data;

    public String getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
