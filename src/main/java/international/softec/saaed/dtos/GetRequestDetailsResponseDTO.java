/*
 * Holds a reply whose Data is one RequestDetailsDTO, together with a message and a success flag.
 * Data and Message stay null and Success stays false until their setters are called.
 */
package international.softec.saaed.dtos;

public class GetRequestDetailsResponseDTO {

    private RequestDetailsDTO Data;

    private String Message;

    private boolean Success;

    public RequestDetailsDTO getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setData(RequestDetailsDTO data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
