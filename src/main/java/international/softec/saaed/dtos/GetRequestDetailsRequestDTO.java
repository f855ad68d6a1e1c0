/*
 * Holds a request number and a language id for a details lookup.
 */
package international.softec.saaed.dtos;

public class GetRequestDetailsRequestDTO {
    /**
     * Assigns both fields directly rather than through the setters, so a check later added to a
     * setter would not run here. A null languageId is stored as given.
     */
    public GetRequestDetailsRequestDTO(long requestNumber, String languageId) {
        RequestNumber = requestNumber;
        LanguageID = languageId;
    }

    private long RequestNumber;

    private String LanguageID;

    public String getLanguageID() {
        return LanguageID;
    }

    public long getRequestNumber() {
        return RequestNumber;
    }

    public void setLanguageID(String languageID) {
        LanguageID = languageID;
    }

    public void setRequestNumber(long requestNumber) {
        RequestNumber = requestNumber;
    }
}
