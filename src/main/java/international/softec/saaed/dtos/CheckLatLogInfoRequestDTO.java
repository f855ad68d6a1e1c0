/*
 * Carries a latitude, longitude, language id and request number. The boxed Long lets the request
 * number be null.
 */
package international.softec.saaed.dtos;

public class CheckLatLogInfoRequestDTO {
    public double Latitude;
    public double Longitude;
    public String LanguageID;
    private Long RequestNumber;


    public CheckLatLogInfoRequestDTO(double latitude, double longitude, String languageID, Long requestNumber) {
        Latitude = latitude;
        Longitude = longitude;
        LanguageID = languageID;
        RequestNumber = requestNumber;
    }
}
