/*
 * Holds an app version string and a flag saying whether that version is mandatory. Both are set by
 * the constructor, and either can be replaced later through its setter.
 */
package international.softec.saaed.dtos;

public class LatestVersionDTO {

    private boolean IsMandatory;

    private String AppVersion;

    /**
     * The parameters come in the order appVersion, then isMandatory, which is not the field order,
     * so callers must pass the string first.
     */
    public LatestVersionDTO(String appVersion, boolean isMandatory)
    {
        AppVersion = appVersion;
        IsMandatory = isMandatory;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public boolean isMandatory() {
        return IsMandatory;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public void setMandatory(boolean mandatory) {
        IsMandatory = mandatory;
    }
}
