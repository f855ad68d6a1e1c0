/*
 * Carries a request number, language id and device code for fetching a request's messages.
 */
package international.softec.saaed.dtos;

public class GetAllMessagesRequestDTO
{
    private long requestNumber;
    /**
     * Both strings are stored as given; null or empty values are not checked.
     */
    private String LanguageID, deviceCode;

    /**
     * Every argument passes through its setter, so any check added to a setter also applies at
     * construction.
     */
    public GetAllMessagesRequestDTO(long requestNumber, String languageId, String deviceCode)
    {
        setRequestNumber(requestNumber);
        setLanguageID(languageId);
        setDeviceCode(deviceCode);
    }

    public String getDeviceCode()
    {
        return deviceCode;
    }

    public String getLanguageID()
    {
        return LanguageID;
    }

    public long getRequestNumber()
    {
        return requestNumber;
    }

    public void setDeviceCode(String deviceCode)
    {
        this.deviceCode = deviceCode;
    }

    public void setLanguageID(String languageID)
    {
        LanguageID = languageID;
    }

    public void setRequestNumber(long requestNumber)
    {
        this.requestNumber = requestNumber;
    }
}
