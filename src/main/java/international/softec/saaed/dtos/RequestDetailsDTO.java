/*
 * Holds the details of one request: address, area, emirate, phone and report numbers, description,
 * status, request number, and the list of vehicle data attached to it. Every field has a plain
 * getter and setter with no validation.
 */
package international.softec.saaed.dtos;

import java.util.List;

public class RequestDetailsDTO {

    private String Address;
    private String Area;
    private String Description;
    private String Emirate;
    private String PhoneNumber;
    private String ReportNumber;
    /**
     * RequestNumber is a primitive long and reads as 0 when never set, while ReportNumber is a
     * String and reads as null.
     */
    private long RequestNumber;
    private String RequestStatus;

    /**
     * The list is null, not empty, until setVehiclesData runs. The getter returns the stored list
     * itself, so changes a caller makes through it show up here.
     */
    private List<VehicleDataDTO> VehiclesData;

    public String getAddress() {
        return Address;
    }

    public String getArea() {
        return Area;
    }

    public String getDescription() {
        return Description;
    }

    public String getEmirate() {
        return Emirate;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getReportNumber() {
        return ReportNumber;
    }

    public long getRequestNumber() {
        return RequestNumber;
    }

    public String getRequestStatus() {
        return RequestStatus;
    }

    public List<VehicleDataDTO> getVehiclesData() {
        return VehiclesData;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setArea(String area) {
        Area = area;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEmirate(String emirate) {
        Emirate = emirate;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setReportNumber(String reportNumber) {
        ReportNumber = reportNumber;
    }

    public void setRequestNumber(long requestNumber) {
        RequestNumber = requestNumber;
    }

    public void setRequestStatus(String requestStatus) {
        RequestStatus = requestStatus;
    }

    public void setVehiclesData(List<VehicleDataDTO> vehiclesData) {
        VehiclesData = vehiclesData;
    }

}
