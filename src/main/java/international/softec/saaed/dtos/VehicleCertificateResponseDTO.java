/*
 * Holds the details of one vehicle certificate: current and new owners, plate, vehicle, insurance,
 * export and transfer values, weights, counts, and issue date and time, plus an ErrorInfo object.
 * Every field except ErrorInfo is private, and each has a getter and a setter that return or store
 * the value unchanged. Most values are Strings. Only the two weights are double, and only the
 * cylinder and passenger counts are int.
 */
package international.softec.saaed.dtos;

/**
 * DTO for getting vehicle certificate
 */
public class VehicleCertificateResponseDTO {

    /**
     * String fields start as null and stay null until a setter assigns them.
     */
    private String EmiratetoTransfer;
    private String CertificateNumber;
    private String ChassisNumber;
    private String VehicleType;
    private String VehicleKind;
    private String PlateSourceExportNumber;
    private String RTACertificiateNumber;
    private String InsuranceCompany;
    /**
     * Weights are double and default to 0.0, so an unset weight cannot be told apart from a weight
     * of zero.
     */
    private double WeightEmpty;
    private String VehicleColor;
    private double WeightLoaded;
    private String CurrentOwnerPassportNumber;
    private String NoObjection;
    private String PlateNumber;
    private String PlateColor;
    private String CurrentOwnerName;
    private String VehicleBrand;
    private String CountrytoExport;
    private String PlateExportNumber;
    /**
     * A String here, unlike the int Year in Vehicle, so no numeric conversion happens.
     */
    private String CreationYear;
    private String NewOwnerPassportNumber;
    private String MortgageSource;
    private String CurrentOwnerNationality;
    private String UTSCertificateNumber;
    private String NewOwnerName;
    /**
     * Counts default to 0 when never set.
     */
    private int CylinderCount;
    private String PlateType;
    private String NewOwnerNationality;
    private String MadeIn;
    private int PassengersCount;
    /**
     * Field names are kept exactly as they stand, including EMIRATES in capitals and
     * RTACertificiateNumber. The accessor names copy them, so renaming a field also changes its
     * accessor pair.
     */
    private String EMIRATES;
    private String RegistrationDate;
    private String PlateSource;
    private String Note;
    /**
     * Date and time are separate Strings with no parsing or format check.
     */
    private String IssueDate;
    private String IssueTime;
    private String EngineNumber;
    private String InsurancePolicyNumber;
    private String CertificateType;
    private String CopyTo;
    /**
     * Package-private, unlike every other field, so classes in this package can read or assign it
     * without the accessors.
     */
    CustomErrorPublisher ErrorInfo;

    public String getCertificateNumber() {
        return CertificateNumber;
    }

    public String getCertificateType() {
        return CertificateType;
    }

    public String getChassisNumber() {
        return ChassisNumber;
    }

    public String getCopyTo() {
        return CopyTo;
    }

    public String getCountrytoExport() {
        return CountrytoExport;
    }

    public String getCreationYear() {
        return CreationYear;
    }

    public String getCurrentOwnerName() {
        return CurrentOwnerName;
    }

    public String getCurrentOwnerNationality() {
        return CurrentOwnerNationality;
    }

    public String getCurrentOwnerPassportNumber() {
        return CurrentOwnerPassportNumber;
    }

    /**
     * Returns 0 if no count was ever set.
     */
    public int getCylinderCount() {
        return CylinderCount;
    }

    public String getEMIRATES() {
        return EMIRATES;
    }

    public String getEmiratetoTransfer() {
        return EmiratetoTransfer;
    }

    public String getEngineNumber() {
        return EngineNumber;
    }

    /**
     * Returns the stored CustomErrorPublisher reference itself, which stays null until
     * setErrorInfo or same-package code assigns it.
     */
    public CustomErrorPublisher getErrorInfo() {
        return ErrorInfo;
    }

    public String getInsuranceCompany() {
        return InsuranceCompany;
    }

    public String getInsurancePolicyNumber() {
        return InsurancePolicyNumber;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public String getIssueTime() {
        return IssueTime;
    }

    public String getMadeIn() {
        return MadeIn;
    }

    public String getMortgageSource() {
        return MortgageSource;
    }

    public String getNewOwnerName() {
        return NewOwnerName;
    }

    public String getNewOwnerNationality() {
        return NewOwnerNationality;
    }

    public String getNewOwnerPassportNumber() {
        return NewOwnerPassportNumber;
    }

    public String getNoObjection() {
        return NoObjection;
    }

    public String getNote() {
        return Note;
    }

    public int getPassengersCount() {
        return PassengersCount;
    }

    public String getPlateColor() {
        return PlateColor;
    }

    public String getPlateExportNumber() {
        return PlateExportNumber;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public String getPlateSource() {
        return PlateSource;
    }

    public String getPlateSourceExportNumber() {
        return PlateSourceExportNumber;
    }

    public String getPlateType() {
        return PlateType;
    }

    /**
     * The accessor name repeats the field's spelling.
     */
    public String getRTACertificiateNumber() {
        return RTACertificiateNumber;
    }

    public String getRegistrationDate() {
        return RegistrationDate;
    }

    public String getUTSCertificateNumber() {
        return UTSCertificateNumber;
    }

    public String getVehicleBrand() {
        return VehicleBrand;
    }

    public String getVehicleColor() {
        return VehicleColor;
    }

    public String getVehicleKind() {
        return VehicleKind;
    }

    public String getVehicleType() {
        return VehicleType;
    }

    /**
     * Returns 0.0 when never set.
     */
    public double getWeightEmpty() {
        return WeightEmpty;
    }

    /**
     * Returns 0.0 when never set.
     */
    public double getWeightLoaded() {
        return WeightLoaded;
    }

    /**
     * Each setter overwrites the previous value with the argument as given, null included, with no
     * check.
     */
    public void setCertificateNumber(String value) {
        this.CertificateNumber = value;
    }

    public void setCertificateType(String value) {
        this.CertificateType = value;
    }

    public void setChassisNumber(String value) {
        this.ChassisNumber = value;
    }

    public void setCopyTo(String value) {
        this.CopyTo = value;
    }

    public void setCountrytoExport(String value) {
        this.CountrytoExport = value;
    }

    public void setCreationYear(String value) {
        this.CreationYear = value;
    }

    public void setCurrentOwnerName(String value) {
        this.CurrentOwnerName = value;
    }

    public void setCurrentOwnerNationality(String value) {
        this.CurrentOwnerNationality = value;
    }

    public void setCurrentOwnerPassportNumber(String value) {
        this.CurrentOwnerPassportNumber = value;
    }

    /**
     * Stores any int, including zero or negative values.
     */
    public void setCylinderCount(int value) {
        this.CylinderCount = value;
    }

    public void setEMIRATES(String value) {
        this.EMIRATES = value;
    }

    public void setEmiratetoTransfer(String value) {
        this.EmiratetoTransfer = value;
    }

    public void setEngineNumber(String value) {
        this.EngineNumber = value;
    }

    /**
     * Replaces the ErrorInfo reference; passing null clears it.
     */
    public void setErrorInfo(CustomErrorPublisher value) {
        this.ErrorInfo = value;
    }

    public void setInsuranceCompany(String value) {
        this.InsuranceCompany = value;
    }

    public void setInsurancePolicyNumber(String value) {
        this.InsurancePolicyNumber = value;
    }

    public void setIssueDate(String value) {
        this.IssueDate = value;
    }

    public void setIssueTime(String value) {
        this.IssueTime = value;
    }

    public void setMadeIn(String value) {
        this.MadeIn = value;
    }

    public void setMortgageSource(String value) {
        this.MortgageSource = value;
    }

    public void setNewOwnerName(String value) {
        this.NewOwnerName = value;
    }

    public void setNewOwnerNationality(String value) {
        this.NewOwnerNationality = value;
    }

    public void setNewOwnerPassportNumber(String value) {
        this.NewOwnerPassportNumber = value;
    }

    public void setNoObjection(String value) {
        this.NoObjection = value;
    }

    public void setNote(String value) {
        this.Note = value;
    }

    /**
     * Stores any int, including zero or negative values.
     */
    public void setPassengersCount(int value) {
        this.PassengersCount = value;
    }

    public void setPlateColor(String value) {
        this.PlateColor = value;
    }

    public void setPlateExportNumber(String value) {
        this.PlateExportNumber = value;
    }

    public void setPlateNumber(String value) {
        this.PlateNumber = value;
    }

    public void setPlateSource(String value) {
        this.PlateSource = value;
    }

    public void setPlateSourceExportNumber(String value) {
        this.PlateSourceExportNumber = value;
    }

    public void setPlateType(String value) {
        this.PlateType = value;
    }

    public void setRTACertificiateNumber(String value) {
        this.RTACertificiateNumber = value;
    }

    public void setRegistrationDate(String value) {
        this.RegistrationDate = value;
    }

    public void setUTSCertificateNumber(String value) {
        this.UTSCertificateNumber = value;
    }

    public void setVehicleBrand(String value) {
        this.VehicleBrand = value;
    }

    public void setVehicleColor(String value) {
        this.VehicleColor = value;
    }

    public void setVehicleKind(String value) {
        this.VehicleKind = value;
    }

    public void setVehicleType(String value) {
        this.VehicleType = value;
    }

    /**
     * Stores any double unchanged, negatives and NaN included.
     */
    public void setWeightEmpty(double value) {
        this.WeightEmpty = value;
    }

    /**
     * Same as setWeightEmpty, for the loaded weight.
     */
    public void setWeightLoaded(double value) {
        this.WeightLoaded = value;
    }
}
