/*
 * Holds a reply made of a list of PlateClass items, a message and a success flag. Data and Message
 * stay null and Success stays false until their setters are called.
 */
package international.softec.saaed.dtos;

import java.util.List;

public class GetPlateClassResponseDTO {

    private List<PlateClass> Data;

    private String Message;

    private boolean Success;

    public List<PlateClass> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setData(List<PlateClass> data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
