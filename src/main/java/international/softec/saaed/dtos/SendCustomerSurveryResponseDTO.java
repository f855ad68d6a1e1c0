package international.softec.saaed.dtos;

/**
 * The type Send customer survery response dto.
 */
public class SendCustomerSurveryResponseDTO {
    private boolean Success;
    private String Message;
    /**
     * Every flag defaults to false if the response omits it.
     */
    private boolean Data;
    /**
     * Is data boolean.
     *
     * @return the boolean
     */
    public boolean isData() {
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
    public void setData(boolean data) {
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
     * Sets message.
     *
     * @param message the message
     */
    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Gets message.
     *
     * @return the message
     */
    public String getMessage() {
        return Message;
    }

}
