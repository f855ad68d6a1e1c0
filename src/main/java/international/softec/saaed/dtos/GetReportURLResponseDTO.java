/*
 * Holds a reply whose Data is a single string, together with a message and a success flag. Data
 * and Message stay null and Success stays false until set.
 */
package international.softec.saaed.dtos;

public class GetReportURLResponseDTO {

    private String Data;

    private String Message;

    private boolean Success;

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
