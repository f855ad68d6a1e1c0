/*
 * Holds the four values of an accident participation request. Its Parcelable wrapper reads and
 * writes these private fields by their exact names, so renaming a field here also breaks that
 * wrapper.
 */
package international.softec.saaed.dtos;

import org.parceler.Parcel;

@Parcel
public class AccidentParticipateRequest {
    /**
     * A long, unlike the int fields, so the wrapper writes it with writeLong and reads it with
     * readLong.
     */
    private long RequestNumber;
    private int IncidentTypeID;
    private int lastVehicleSerial;
    private boolean isShared;



    public int getIncidentTypeID() {
        return IncidentTypeID;
    }

    public int getLastVehicleSerial() {
        return lastVehicleSerial;
    }

    public long getRequestNumber() {
        return RequestNumber;
    }

    public boolean isShared() {
        return isShared;
    }

    public void setIncidentTypeID(int incidentTypeID) {
        IncidentTypeID = incidentTypeID;
    }

    public void setLastVehicleSerial(int lastVehicleSerial) {
        this.lastVehicleSerial = lastVehicleSerial;
    }

    public void setRequestNumber(long requestNumber) {
        RequestNumber = requestNumber;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }
}
