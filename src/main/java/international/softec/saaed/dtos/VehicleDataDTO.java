/*
 * Holds a vehicle's plate, role, driver licence, phone and comment details as plain strings, with
 * getters and setters and no database or conversion code.
 */
package international.softec.saaed.dtos;

public class VehicleDataDTO {
    /**
     * All ten fields are Strings that start null. The plate source, type, colour, class and role
     * fields carry text, whereas VehicleDTO keeps the matching values as int ids.
     */
    private String
            PlateNumber,
            PlateSource,
            PlateType,
            PlateColor,
            PlateClass,
            VehicleRole,
            DriverLicenceNumber,
            DriverLicenceSource,
            DriverPhoneNumber,
            Comment;

    /**
     * Getters and setters store and return the reference as given, with no trimming or validation.
     */
    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public String getPlateSource() {
        return PlateSource;
    }

    public void setPlateSource(String plateSource) {
        PlateSource = plateSource;
    }

    public String getPlateType() {
        return PlateType;
    }

    public void setPlateType(String plateType) {
        PlateType = plateType;
    }

    public String getPlateColor() {
        return PlateColor;
    }

    public void setPlateColor(String plateColor) {
        PlateColor = plateColor;
    }

    public String getPlateClass() {
        return PlateClass;
    }

    public void setPlateClass(String plateClass) {
        PlateClass = plateClass;
    }

    public String getVehicleRole() {
        return VehicleRole;
    }

    public void setVehicleRole(String vehicleRole) {
        VehicleRole = vehicleRole;
    }

    /**
     * The licence number is a String here but an int in VehicleDTO, so leading zeros or letters
     * can be kept only in this class.
     */
    public String getDriverLicenceNumber() {
        return DriverLicenceNumber;
    }

    public void setDriverLicenceNumber(String driverLicenceNumber) {
        DriverLicenceNumber = driverLicenceNumber;
    }

    public String getDriverLicenceSource() {
        return DriverLicenceSource;
    }

    public void setDriverLicenceSource(String driverLicenceSource) {
        DriverLicenceSource = driverLicenceSource;
    }

    public String getDriverPhoneNumber() {
        return DriverPhoneNumber;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        DriverPhoneNumber = driverPhoneNumber;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }
}
