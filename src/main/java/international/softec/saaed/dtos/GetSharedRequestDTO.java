/*
 * Holds two ints, a last vehicle serial and a request type id. Because the class declares no
 * constructor, both start at 0 until set.
 */
package international.softec.saaed.dtos;

public class GetSharedRequestDTO {

    private int LastVehicleSerial;

    private int RequestTypeId;

    public int getLastVehicleSerial() {
        return LastVehicleSerial;
    }

    public int getRequestTypeId() {
        return RequestTypeId;
    }

    public void setLastVehicleSerial(int lastVehicleSerial) {
        LastVehicleSerial = lastVehicleSerial;
    }

    public void setRequestTypeId(int requestTypeId) {
        RequestTypeId = requestTypeId;
    }
}
