/*
 * Holds the values for a status lookup: a request number, a language id, a last message id and a
 * device code. The constructor fills all four, and each can be replaced later through its setter.
 */
package international.softec.saaed.dtos;

public class GetRequestStatusRequestDTO {

    private long requestNumber;

    private String LanguageID;

    private long lastMessageID;

    private String deviceCode;

    /**
     * Each argument goes through its setter, so a check added to a setter covers construction too.
     * lastMessageID is passed through as given; this class gives it no range or meaning, and a
     * null device code or language id is stored as is.
     */
    public GetRequestStatusRequestDTO(long requestNumber, String languageID, long lastMessageID, String deviceCode) {
        this.setRequestNumber(requestNumber);
        this.setLanguageID(languageID);
        this.setLastMessageID(lastMessageID);
        this.setDeviceCode(deviceCode);
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getLanguageID() {
        return LanguageID;
    }

    public long getLastMessageID() {
        return lastMessageID;
    }

    public long getRequestNumber() {
        return requestNumber;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setLanguageID(String languageID) {
        LanguageID = languageID;
    }

    public void setLastMessageID(long lastMessageID) {
        this.lastMessageID = lastMessageID;
    }

    public void setRequestNumber(long requestNumber) {
        this.requestNumber = requestNumber;
    }
}
