/*
 * Carries a device's details: user id, device code and name, device type, OS version, app version
 * and language. The constructor sets all seven fields, and each field has a plain getter and
 * setter.
 */
package international.softec.saaed.dtos;

public class PostDeviceInfoRequestDTO {
    /**
     * UserId is a boxed Long, so it can be null and getUserId returns that null; unboxing it into
     * a long would then throw NullPointerException.
     */
    private Long UserId;
    private String DeviceCode;
    private String DeviceName;
    private int DeviceType;
    private String OSVersion;
    private String CurrentAppVersion;
    private String Language;

    public PostDeviceInfoRequestDTO(Long userId, String deviceCode, String deviceName, int deviceType, String OSVersion, String currentAppVersion, String language) {
        UserId = userId;
        DeviceCode = deviceCode;
        DeviceName = deviceName;
        DeviceType = deviceType;
        // The parameter has the same name as the field OSVersion, so the this. prefix is needed;
        // without it, the line would assign the parameter to itself and leave the field null.
        this.OSVersion = OSVersion;
        CurrentAppVersion = currentAppVersion;
        Language = language;
    }

    public String getCurrentAppVersion() {
        return CurrentAppVersion;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public String getLanguage() {
        return Language;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public Long getUserId() {
        return UserId;
    }

    public void setCurrentAppVersion(String currentAppVersion) {
        CurrentAppVersion = currentAppVersion;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public void setUserId(Long userId) {
        UserId = userId;
    }
}
