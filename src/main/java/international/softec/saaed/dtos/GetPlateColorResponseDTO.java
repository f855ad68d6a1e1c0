/*
 * Holds a reply made of a list of PlateColor items, a message and a success flag. Data and Message
 * stay null and Success stays false until their setters are called.
 */
package international.softec.saaed.dtos;

import java.util.List;

public class GetPlateColorResponseDTO {

    private List<PlateColor> Data;

    private String Message;

    private boolean Success;

    public List<PlateColor> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setData(List<PlateColor> data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
