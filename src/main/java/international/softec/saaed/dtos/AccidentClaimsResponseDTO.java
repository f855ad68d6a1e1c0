/*
 * Holds the accident fields returned for a claims lookup as plain getters and setters, with no
 * logic beyond storage. Unlike Accident, it has no plate colour or plate source fields and keeps
 * Year as an int rather than a String, so values copied between the two need converting.
 */
package international.softec.saaed.dtos;

public class AccidentClaimsResponseDTO {
    /**
     * Declared apart from the other fields, which sit after the methods; all are instance fields,
     * and the Strings default to null.
     */
    private String AccidentKind;

    public String getAccidentKind() {
        return AccidentKind;
    }

    public String getAccidentType() {
        return AccidentType;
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

    public String getPlateNo() {
        return PlateNo;
    }

    /**
     * Report date and time are plain Strings here; nothing in this class parses them into a Date.
     */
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

    /**
     * Returns 0 when setYear was never called, since Year is a primitive int.
     */
    public int getYear() {
        return Year;
    }

    public void setAccidentKind(String accidentKind) {
        AccidentKind = accidentKind;
    }

    public void setAccidentType(String accidentType) {
        AccidentType = accidentType;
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

    public void setPlateNo(String plateNo) {
        PlateNo = plateNo;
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

    public void setYear(int year) {
        Year = year;
    }

    private String AccidentType;
    private String CrossingStreet;
    private String DistanceFromIntersection;
    private String Intersection;
    private String Light;
    private String Location;
    private String PlateNo;
    private String ReportDate;
    /**
     * Primitive long, so a missing report number reads as 0, not null.
     */
    private long ReportNo;
    private String ReportSource;
    private String ReportTime;
    private String SpeedLimit;
    /**
     * A numeric year, where Accident.getYear returns a String.
     */
    private int Year;
}
