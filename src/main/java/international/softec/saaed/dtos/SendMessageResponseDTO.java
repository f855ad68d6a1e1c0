package international.softec.saaed.dtos;

/**
 * The type Send message response dto.
 */
public class SendMessageResponseDTO {
    private boolean Success;
    private String Message;
    private String Data;

    /**
     * Gets data.
     *
     * @return the data
     */
    public String getData() {
        return Data;
    }

    /**
     * Is success boolean.
     *
     * @return the boolean
     */
    public boolean isSuccess() {
        return Success;
    }

    /**
     * Sets data.
     *
     * @param data the data
     */
    public void setData(String data) {
        Data = data;
    }

    /**
     * Sets success.
     *
     * @param success the success
     */
    public void setSuccess(boolean success) {
        Success = success;
    }

    /**
     * Get message string.
     *
     * @return the string
     */
    public String getMessage() {
        return Message;
    }

    /**
     * Sets message.
     *
     * @param message the message
     */
    public void setMessage(String message) {
        Message = message;
    }

}
