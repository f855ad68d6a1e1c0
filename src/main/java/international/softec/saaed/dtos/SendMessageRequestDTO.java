package international.softec.saaed.dtos;

/**
 * The type Send message request dto.
 */
public class SendMessageRequestDTO {
    private long requestNumber ;
    private String messageBody ;
    private String deviceCode ;


    /**
     * Instantiates a new Send message request dto.
     *
     * @param requestNumber the request number
     * @param messagetext   the messagetext
     * @param deviceCode    the device code
     */
    public SendMessageRequestDTO (long requestNumber, String messagetext ,String deviceCode){

        this.requestNumber = requestNumber;
        this.messageBody = messagetext;
        this.deviceCode = deviceCode;
    }


    /**
     * Gets message body.
     *
     * @return the message body
     */
    public String getMessageBody() {
        return messageBody;
    }

    /**
     * Gets request number.
     *
     * @return the request number
     */
    public long getRequestNumber() {
        return requestNumber;
    }

    /**
     * Sets message body.
     *
     * @param messageBody the message body
     */
    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    /**
     * Sets request number.
     *
     * @param requestNumber the request number
     */
    public void setRequestNumber(long requestNumber) {
        this.requestNumber = requestNumber;
    }

}
