/*
 * Holds three strings for a request-list lookup: a phone number, a device code and a language id.
 */
package international.softec.saaed.dtos;

public class GetRequestListRequestDTO {

    private String PhoneNumber;

    private String DeviceCode;

    private String LanguageID;

    /**
     * Assigns the fields directly without going through the setters, and checks neither format nor
     * null; each value is stored exactly as passed.
     */
    public GetRequestListRequestDTO(String phoneNumber, String deviceCode, String languageID) {
        PhoneNumber = phoneNumber;
        DeviceCode = deviceCode;
        LanguageID = languageID;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public String getLanguageID() {
        return LanguageID;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public void setLanguageID(String languageID) {
        LanguageID = languageID;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }
}
