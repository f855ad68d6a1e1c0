/*
 * Describes one accident report request sent from the device: location, description, contact and
 * device identifiers, a list of vehicles, a status and several flags, each with a getter and
 * setter. The no-argument constructor fills in defaults. AccidentMobileRequest$$Parcelable reads
 * and writes every field by its exact name to pass the object through an Android Parcel.
 */
package international.softec.saaed.dtos;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

import unnamed.RequestStatusType;

/**
 * Marks the class for Parceler. The generated wrapper sets fields by reflection, so renaming any
 * field here also needs the matching string changed in AccidentMobileRequest$$Parcelable.
 */
@Parcel
public class AccidentMobileRequest {

    private int ChannelId;
    private String Description;
    private String DeviceCode;
    private int IncidentTypeID;
    private int lastVehicleSerial;
    private double Latitude;
    private double Longitude;
    /**
     * Starts as an empty list from the constructor, but setMobileRequestVehicles accepts null,
     * which the parcel wrapper writes as -1 and restores as null.
     */
    private List<MobileRequestVehicle> MobileRequestVehicles;
    private String PhoneNumber;
    private long RequestNumber;
    private boolean isClosed;
    private boolean isFaultyAdded;
    private boolean isSecondary;
    private boolean isShared;
    private boolean isUpdate;
    /**
     * Starts at RequestStatusType.Initial from the constructor; the parcel carries it as the
     * constant's name.
     */
    private RequestStatusType requestStatus;

    public int getChannelId() {
        return ChannelId;
    }

    public String getDescription() {
        return Description;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public int getIncidentTypeID() {
        return IncidentTypeID;
    }

    public int getLastVehicleSerial() {
        return lastVehicleSerial;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    /**
     * Returns the stored list itself, so adding vehicles to the result changes this request.
     */
    public List<MobileRequestVehicle> getMobileRequestVehicles() {
        return MobileRequestVehicles;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public long getRequestNumber() {
        return RequestNumber;
    }

    public RequestStatusType getRequestStatus() {
        return requestStatus;
    }

    public boolean isFaultyAdded() {
        return isFaultyAdded;
    }

    public boolean isSecondary() {
        return isSecondary;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public boolean isShared() {
        return isShared;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setChannelId(int channelId) {
        ChannelId = channelId;
    }

    public void setClosed(boolean closed) {
        isClosed = closed;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public void setFaultyAdded(boolean faultyAdded) {
        isFaultyAdded = faultyAdded;
    }

    public void setIncidentTypeID(int incidentTypeID) {
        IncidentTypeID = incidentTypeID;
    }

    public void setLastVehicleSerial(int lastVehicleSerial) {
        this.lastVehicleSerial = lastVehicleSerial;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setMobileRequestVehicles(List<MobileRequestVehicle> mobileRequestVehicles) {
        MobileRequestVehicles = mobileRequestVehicles;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setRequestNumber(long requestNumber) {
        RequestNumber = requestNumber;
    }

    public void setRequestStatus(RequestStatusType requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setSecondary(boolean secondary) {
        isSecondary = secondary;
    }

    public void setShared(boolean shared) {
        this.isShared = shared;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * Fields not set here keep Java's defaults: 0 for Latitude, Longitude, RequestNumber and
     * lastVehicleSerial, null for the Strings, and false for isClosed, isSecondary and isShared.
     */
    public AccidentMobileRequest() {

        this.IncidentTypeID = 1;
        this.ChannelId = 2;
        this.requestStatus = RequestStatusType.Initial;
        this.MobileRequestVehicles = new ArrayList<>();
        setFaultyAdded(false);
        setUpdate(false);
    }
}
