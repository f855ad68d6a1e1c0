/*
 * Holds a reply whose Data is one GetRequestStatusResponse, together with a message and a success
 * flag. Data and Message stay null and Success stays false until their setters are called.
 */
package international.softec.saaed.dtos;

public class GetRequestStatusResponseDTO {

    private GetRequestStatusResponse Data;

    private String Message;

    private boolean Success;

    public GetRequestStatusResponse getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setData(GetRequestStatusResponse data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
