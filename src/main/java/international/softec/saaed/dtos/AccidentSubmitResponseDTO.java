/*
 * Holds the reply to an accident submission: a success flag, a message, and an int result in Data,
 * each with a plain getter and setter.
 */
package international.softec.saaed.dtos;

public class AccidentSubmitResponseDTO {
    private boolean Success;
    private String Message;
    private int Data;

    public int getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setData(int data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
