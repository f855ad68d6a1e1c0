/*
 * Holds one vehicle's model, type, year, plate colour, plate number, plate source descriptions in
 * English and Arabic, chassis number, registration expiry date and id, with plain getters and
 * setters.
 */
package international.softec.saaed.dtos;

public class VehicleResponse {
    private String Model;
    private String Type;
    /**
     * Year and PlateNo are ints, so they read 0 when unset, and a plate number stored here cannot
     * keep leading zeros or letters.
     */
    private int Year;
    private String plateColor;
    private int PlateNo;
    private String PlateSourceEnglishDesc;
    private String PlateSourceArabicDesc;
    private String ChasisNo;
    /**
     * The expiry date is kept as an unparsed String; nothing here checks its format.
     */
    private String RegistrationExpiryDate;
    /**
     * The int id reads 0 when never set, and that cannot be told apart from a real id of 0.
     */
    private int VehicleId;

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public int getYear() {
        return Year;
    }

    public void setYear(int year) {
        Year = year;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public int getPlateNo() {
        return PlateNo;
    }

    public void setPlateNo(int plateNo) {
        PlateNo = plateNo;
    }

    public String getPlateSourceEnglishDesc() {
        return PlateSourceEnglishDesc;
    }

    public void setPlateSourceEnglishDesc(String plateSourceEnglishDesc) {
        PlateSourceEnglishDesc = plateSourceEnglishDesc;
    }

    public String getPlateSourceArabicDesc() {
        return PlateSourceArabicDesc;
    }

    public void setPlateSourceArabicDesc(String plateSourceArabicDesc) {
        PlateSourceArabicDesc = plateSourceArabicDesc;
    }

    public String getChasisNo() {
        return ChasisNo;
    }

    public void setChasisNo(String chasisNo) {
        ChasisNo = chasisNo;
    }

    public String getRegistrationExpiryDate() {
        return RegistrationExpiryDate;
    }

    public void setRegistrationExpiryDate(String registrationExpiryDate) {
        RegistrationExpiryDate = registrationExpiryDate;
    }

    public int getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(int vehicleId) {
        VehicleId = vehicleId;
    }

}
