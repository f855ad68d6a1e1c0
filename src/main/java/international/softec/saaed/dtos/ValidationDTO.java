/*
 * Holds a validation message as a description, a list of detail strings and an isVehicle flag.
 * @Parcel lets ValidationDTO$$Parcelable copy these private fields by name, so renaming a field
 * also means changing the matching string there.
 */
package international.softec.saaed.dtos;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ValidationDTO {
    private String description;
    private List<String> lstDetails;
    private boolean isVehicle;
    /**
     * ValidationDTO$$Parcelable.read needs this public no-arg constructor.
     */
    public ValidationDTO(){

    }
    /**
     * isVehicle stays false, and the list reference is stored as given, without copying it.
     */
    public ValidationDTO(String description, List<String> lstDetails){
        this.setDescription(description);
        this.setLstDetails(lstDetails);
    }

    public String getDescription() {
        return description;
    }

    public List<String> getLstDetails() {
        return lstDetails;
    }


    public boolean isVehicle() {
        return isVehicle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLstDetails(List<String> lstDetails) {
        this.lstDetails = lstDetails;
    }

    public void setVehicle(boolean vehicle) {
        isVehicle = vehicle;
    }
}
