/*
 * Holds a driver license source as an int id and a name. The id starts at 0 and the name at null
 * until their setters are called.
 */
package international.softec.saaed.dtos;

public class LicenseSourceDTO {
    private int DriverLicenseSourceID;
    private String DriverLicenseSourceName;
    public int getDriverLicenseSourceID() {
        return DriverLicenseSourceID;
    }

    public String getDriverLicenseSourceName() {
        return DriverLicenseSourceName;
    }

    public void setDriverLicenseSourceID(int driverLicenseSourceID) {
        DriverLicenseSourceID = driverLicenseSourceID;
    }

    public void setDriverLicenseSourceName(String driverLicenseSourceName) {
        DriverLicenseSourceName = driverLicenseSourceName;
    }

    /**
     * Returns the name alone, so anything that shows this object as text shows only the name. It
     * returns null if no name has been set.
     */
    @Override
    public String toString() {
        return DriverLicenseSourceName;
    }
}
