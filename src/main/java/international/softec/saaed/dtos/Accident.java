/*
 * Holds one accident record as plain fields with getters and setters, with no validation or logic
 * beyond storage. Two pairs of accessors are aliases. getAccidentYear and setAccidentYear go
 * through getMintAccidentYear and setMintAccidentYear, and getChassisNumber and setChassisNumber
 * go through the mstrChassisNumber accessors, so either name reads and writes the same field. Some
 * values exist twice in different forms and are not kept in step: Year is a String while
 * mintAccidentYear is an int, and ReportTime is separate from mstrReportTime.
 */
package international.softec.saaed.dtos;

import java.util.Date;

public class Accident {
    /**
     * This is the only Date-typed field; ReportDate below is kept as a String.
     */
    private Date mdtAccidentDate;
    private String AccidentKind;
    private String AccidentType;
    private String CrossingStreet;
    private String DistanceFromIntersection;
    private String Intersection;
    private String Light;
    private String Location;
    private String PlateColorCode;
    private String PlateNo;
    private String PlateSourceDescription;
    private String ReportDate;
    /**
     * Primitive, so it reads 0 rather than null until setReportNo is called.
     */
    private long ReportNo;
    private String ReportSource;
    private String ReportTime;
    private String SpeedLimit;
    /**
     * Independent of mintAccidentYear; setting one leaves the other unchanged.
     */
    private String Year;

    public String getAccidentKind() {
        return AccidentKind;
    }

    public String getAccidentType() {
        return AccidentType;
    }

    /**
     * Delegates to getMintAccidentYear, so it returns 0 when no year was set.
     */
    public int getAccidentYear() {
        return getMintAccidentYear();
    }

    public String getChassisNumber() {
        return getMstrChassisNumber();
    }

    public String getCrossingStreet() {
        return CrossingStreet;
    }

    public String getDistanceFromIntersection() {
        return DistanceFromIntersection;
    }

    public String getIntersection() {
        return Intersection;
    }

    public String getLight() {
        return Light;
    }

    public String getLocation() {
        return Location;
    }

    public Date getMdtAccidentDate() {
        return mdtAccidentDate;
    }

    public int getMintAccidentYear() {
        return mintAccidentYear;
    }

    public String getMstrAccidentStatus() {
        return mstrAccidentStatus;
    }

    public String getMstrChassisNumber() {
        return mstrChassisNumber;
    }

    public String getMstrEmirates() {
        return mstrEmirates;
    }

    /**
     * Backed by mstrReportTime, not by ReportTime, so this getter and getReportTime may return
     * different values.
     */
    public String getMstrReportTime() {
        return mstrReportTime;
    }

    public String getMstrReportType() {
        return mstrReportType;
    }

    public String getMstrServiceType() {
        return mstrServiceType;
    }

    public String getPlateColorCode() {
        return PlateColorCode;
    }

    public String getPlateNo() {
        return PlateNo;
    }

    public String getPlateSourceDescription() {
        return PlateSourceDescription;
    }

    public String getReportDate() {
        return ReportDate;
    }

    public long getReportNo() {
        return ReportNo;
    }

    public String getReportSource() {
        return ReportSource;
    }

    public String getReportTime() {
        return ReportTime;
    }

    public String getSpeedLimit() {
        return SpeedLimit;
    }

    public String getYear() {
        return Year;
    }

    public void setAccidentKind(String accidentKind) {
        AccidentKind = accidentKind;
    }

    public void setAccidentType(String accidentType) {
        AccidentType = accidentType;
    }

    /**
     * Writes mintAccidentYear, the field that both getAccidentYear and getMintAccidentYear read.
     */
    public void setAccidentYear(int mintAccidentYear) {
        this.setMintAccidentYear(mintAccidentYear);
    }

    /**
     * Writes mstrChassisNumber, so a value set here is returned by getChassisNumber and
     * getMstrChassisNumber alike.
     */
    public void setChassisNumber(String mstrChassisNumber) {
        this.setMstrChassisNumber(mstrChassisNumber);
    }

    public void setCrossingStreet(String crossingStreet) {
        CrossingStreet = crossingStreet;
    }

    public void setDistanceFromIntersection(String distanceFromIntersection) {
        DistanceFromIntersection = distanceFromIntersection;
    }

    public void setIntersection(String intersection) {
        Intersection = intersection;
    }

    public void setLight(String light) {
        Light = light;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setMdtAccidentDate(Date mdtAccidentDate) {
        this.mdtAccidentDate = mdtAccidentDate;
    }

    public void setMintAccidentYear(int mintAccidentYear) {
        this.mintAccidentYear = mintAccidentYear;
    }

    public void setMstrAccidentStatus(String mstrAccidentStatus) {
        this.mstrAccidentStatus = mstrAccidentStatus;
    }

    public void setMstrChassisNumber(String mstrChassisNumber) {
        this.mstrChassisNumber = mstrChassisNumber;
    }

    public void setMstrEmirates(String mstrEmirates) {
        this.mstrEmirates = mstrEmirates;
    }

    public void setMstrReportTime(String mstrReportTime) {
        this.mstrReportTime = mstrReportTime;
    }

    public void setMstrReportType(String mstrReportType) {
        this.mstrReportType = mstrReportType;
    }

    public void setMstrServiceType(String mstrServiceType) {
        this.mstrServiceType = mstrServiceType;
    }

    public void setPlateColorCode(String plateColorCode) {
        PlateColorCode = plateColorCode;
    }

    public void setPlateNo(String plateNo) {
        PlateNo = plateNo;
    }

    public void setPlateSourceDescription(String plateSourceDescription) {
        PlateSourceDescription = plateSourceDescription;
    }

    public void setReportDate(String reportDate) {
        ReportDate = reportDate;
    }

    public void setReportNo(long reportNo) {
        ReportNo = reportNo;
    }

    public void setReportSource(String reportSource) {
        ReportSource = reportSource;
    }

    public void setReportTime(String reportTime) {
        ReportTime = reportTime;
    }

    public void setSpeedLimit(String speedLimit) {
        SpeedLimit = speedLimit;
    }

    /**
     * Stores only the String Year; an accident year passed as an int goes through setAccidentYear
     * instead.
     */
    public void setYear(String year) {
        Year = year;
    }

    /**
     * These fields are declared after the methods but are ordinary instance fields. They back the
     * mstr and mint accessors above; the int defaults to 0 and the Strings default to null.
     */
    private int mintAccidentYear;
    private String mstrAccidentStatus;
    private String mstrChassisNumber;
    private String mstrEmirates;
    private String mstrReportTime;
    private String mstrReportType;
    private String mstrServiceType;

}
