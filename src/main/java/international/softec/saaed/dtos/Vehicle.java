/*
 * Holds one vehicle record covering plate, owner, manufacturer, model, kind, colour, registration
 * and insurance details, with plain getters and setters. Several values come as Arabic and English
 * pairs. getColorDescription, getManfacture, getVehicleKind and getVehicleModel pick one of each
 * pair by calling SaaedApplication.isDefaultLocaleRtl() on every call. Vehicle$$Parcelable copies
 * every field into and out of a Parcel, assigning public fields directly and the two private ones
 * by reflection, and it builds instances with the no-argument constructor.
 */
package international.softec.saaed.dtos;

import international.softec.saaed.SaaedApplication;

import org.parceler.Parcel;

/**
 * Vehicle is a class that represents all the information that an individual can have on a vehicle.
 */

@Parcel
public class Vehicle {

    // region Class Members

    private String PlateTypeEnglishDesc;
    /**
     * This field and PlateTypeEnglishDesc above it are private, unlike the rest.
     * Vehicle$$Parcelable reaches both by their name strings, so renaming either one needs the
     * same change there.
     */
    private String VehicleModelArabic;
    /**
     * Public fields are read and assigned directly by Vehicle$$Parcelable in a fixed order. The
     * getters and setters add no checks, so field access and accessor access give the same values.
     */
    public String ChasisNo;
    /**
     * Dates here and in RegistrationExpiryDate are held as String with no parsing or format check.
     */
    public String InsurancenExpiryDate;
    public String KindEnglish;
    public String ManufactureEnglish;
    public String OwnerTcfNo;
    public String PlateTypeArabicDesc;
    public String PlateSourceArabicDesc;
    /**
     * Integer codes default to 0 when never set, so an unset code looks the same as a real code of
     * 0.
     */
    public int PlateTypeCode;
    public String RegistrationExpiryDate;
    public String VehicleColorEnglish;
    public String ManufactureArabic;
    /**
     * Defaults to false; the accessors are isInspectionDue and setInspectionDue, without the Is
     * prefix the field carries.
     */
    public boolean IsInspectionDue;
    public String VehicleModelEnglish;
    public String OwnerTcfEnglishName;
    public String PlateColorEnglishDesc;
    public String PlateColorArabicDesc;
    /**
     * PlateNo is text, while PlateOrgNo below is a long held separately.
     */
    public String PlateNo;
    public String OwnerTcfArabicName;
    public String PlateKindArabicDesc;
    public String KindArabic;
    public String PlateKindEnglishDesc;
    public int PlateColorCode;
    public int VehicleId;
    /**
     * Written and read as a long in the parcel; setPlateOrgNo has both int and long overloads.
     */
    public long PlateOrgNo;
    public int PlateSourceCode;
    /**
     * Defaults to 0 when never set; no range is enforced.
     */
    public int Year;
    public String PlateSourceEnglishDesc;
    public int PlateKindCode;

    // endregion

    // region Getter methods

    public String getChasisNo() {
        return ChasisNo;
    }

    /**
     * Returns the plate colour text, not VehicleColorEnglish. It gives the Arabic description when
     * SaaedApplication.isDefaultLocaleRtl() is true and the English one otherwise, with no
     * fallback if the chosen field is null.
     */
    public String getColorDescription() {
        return SaaedApplication.isDefaultLocaleRtl() ? getPlateColorArabicDesc() : getPlateColorEnglishDesc();
    }

    public String getKindArabic() {
        return KindArabic;
    }

    public String getKindEnglish() {
        return KindEnglish;
    }

    /**
     * Chooses between ManufactureArabic and ManufactureEnglish. The locale test runs on each call
     * rather than once, so a change in its answer shows on the next call.
     */
    public String getManfacture() {
        return SaaedApplication.isDefaultLocaleRtl() ? getManufactureArabic() : getManufactureEnglish();
    }

    public String getManufactureArabic() {
        return ManufactureArabic;
    }

    public String getManufactureEnglish() {
        return ManufactureEnglish;
    }

    public String getOwnerTcfArabicName() {
        return OwnerTcfArabicName;
    }

    public String getOwnerTcfEnglishName() {
        return OwnerTcfEnglishName;
    }

    public String getOwnerTcfNo() {
        return OwnerTcfNo;
    }

    public String getPlateColorArabicDesc() {
        return PlateColorArabicDesc;
    }

    public int getPlateColorCode() {
        return PlateColorCode;
    }

    public String getPlateColorEnglishDesc() {
        return PlateColorEnglishDesc;
    }

    public String getPlateKindArabicDesc() {
        return PlateKindArabicDesc;
    }

    public int getPlateKindCode() {
        return PlateKindCode;
    }

    public String getPlateKindEnglishDesc() {
        return PlateKindEnglishDesc;
    }

    public String getPlateNo() {
        return PlateNo;
    }

    public long getPlateOrgNo() {
        return PlateOrgNo;
    }

    public String getPlateSourceArabicDesc() {
        return PlateSourceArabicDesc;
    }

    public int getPlateSourceCode() {
        return PlateSourceCode;
    }

    public String getPlateSourceEnglishDesc() {
        return PlateSourceEnglishDesc;
    }

    public String getPlateTypeArabicDesc() {
        return PlateTypeArabicDesc;
    }

    public int getPlateTypeCode() {
        return PlateTypeCode;
    }

    /**
     * The only getter for the private PlateTypeEnglishDesc.
     */
    public String getPlateTypeEnglishDesc() {
        return PlateTypeEnglishDesc;
    }

    public String getRegistrationExpiryDate() {
        return RegistrationExpiryDate;
    }

    public String getVehicleColorEnglish() {
        return VehicleColorEnglish;
    }

    public int getVehicleId() {
        return VehicleId;
    }

    /**
     * Chooses KindArabic or KindEnglish by the same locale test.
     */
    public String getVehicleKind() {
        return SaaedApplication.isDefaultLocaleRtl() ? getKindArabic() : getKindEnglish();
    }

    /**
     * Chooses VehicleModelArabic or VehicleModelEnglish by the same locale test.
     */
    public String getVehicleModel() {
        return SaaedApplication.isDefaultLocaleRtl() ? getVehicleModelArabic() : getVehicleModelEnglish();
    }

    public String getVehicleModelArabic() {
        return VehicleModelArabic;
    }

    public String getVehicleModelEnglish() {
        return VehicleModelEnglish;
    }

    public int getYear() {
        return Year;
    }

    public boolean isInspectionDue() {
        return IsInspectionDue;
    }

    // endregion

    // region Setter methods

    public void setChasisNo(String chasisNo) {
        ChasisNo = chasisNo;
    }

    public void setInspectionDue(boolean inspectionDue) {
        IsInspectionDue = inspectionDue;
    }

    public void setKindArabic(String kindArabic) {
        KindArabic = kindArabic;
    }

    public void setKindEnglish(String kindEnglish) {
        KindEnglish = kindEnglish;
    }

    public void setManufactureArabic(String manufactureArabic) {
        ManufactureArabic = manufactureArabic;
    }

    public void setManufactureEnglish(String manufactureEnglish) {
        ManufactureEnglish = manufactureEnglish;
    }

    public void setOwnerTcfArabicName(String ownerTcfArabicName) {
        OwnerTcfArabicName = ownerTcfArabicName;
    }

    public void setOwnerTcfEnglishName(String ownerTcfEnglishName) {
        OwnerTcfEnglishName = ownerTcfEnglishName;
    }

    public void setOwnerTcfNo(String ownerTcfNo) {
        OwnerTcfNo = ownerTcfNo;
    }

    public void setPlateColorArabicDesc(String plateColorArabicDesc) {
        PlateColorArabicDesc = plateColorArabicDesc;
    }

    public void setPlateColorCode(int plateColorCode) {
        PlateColorCode = plateColorCode;
    }

    public void setPlateColorEnglishDesc(String plateColorEnglishDesc) {
        PlateColorEnglishDesc = plateColorEnglishDesc;
    }

    public void setPlateKindArabicDesc(String plateKindArabicDesc) {
        PlateKindArabicDesc = plateKindArabicDesc;
    }

    public void setPlateKindCode(int plateKindCode) {
        PlateKindCode = plateKindCode;
    }

    public void setPlateKindEnglishDesc(String plateKindEnglishDesc) {
        PlateKindEnglishDesc = plateKindEnglishDesc;
    }

    public void setPlateNo(String plateNo) {
        PlateNo = plateNo;
    }

    /**
     * An int argument is widened to long. With both overloads present, an int value picks this
     * one; for example, setPlateOrgNo(5) stores 5L.
     */
    public void setPlateOrgNo(int plateOrgNo) {
        PlateOrgNo = plateOrgNo;
    }

    public void setPlateOrgNo(long plateOrgNo) {
        PlateOrgNo = plateOrgNo;
    }

    public void setPlateSourceArabicDesc(String plateSourceArabicDesc) {
        PlateSourceArabicDesc = plateSourceArabicDesc;
    }

    public void setPlateSourceCode(int plateSourceCode) {
        PlateSourceCode = plateSourceCode;
    }

    public void setPlateSourceEnglishDesc(String plateSourceEnglishDesc) {
        PlateSourceEnglishDesc = plateSourceEnglishDesc;
    }

    public void setPlateTypeArabicDesc(String plateTypeArabicDesc) {
        PlateTypeArabicDesc = plateTypeArabicDesc;
    }

    public void setPlateTypeCode(int plateTypeCode) {
        PlateTypeCode = plateTypeCode;
    }

    /**
     * The only setter for the private PlateTypeEnglishDesc.
     */
    public void setPlateTypeEnglishDesc(String plateTypeEnglishDesc) {
        PlateTypeEnglishDesc = plateTypeEnglishDesc;
    }

    public void setRegistrationExpiryDate(String registrationExpiryDate) {
        RegistrationExpiryDate = registrationExpiryDate;
    }

    public void setVehicleColorEnglish(String vehicleColorEnglish) {
        VehicleColorEnglish = vehicleColorEnglish;
    }

    public void setVehicleId(int vehicleId) {
        VehicleId = vehicleId;
    }

    /**
     * The only setter for the private VehicleModelArabic.
     */
    public void setVehicleModelArabic(String vehicleModelArabic) {
        VehicleModelArabic = vehicleModelArabic;
    }

    public void setVehicleModelEnglish(String vehicleModelEnglish) {
        VehicleModelEnglish = vehicleModelEnglish;
    }

    public void setYear(int year) {
        Year = year;
    }

    // endregion

}
