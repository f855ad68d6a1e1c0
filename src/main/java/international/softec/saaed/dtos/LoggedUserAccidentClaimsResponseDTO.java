/*
 * Holds a vehicle plate and the accidents tied to it. The plate is described by a number string, a
 * color code with its description and a source code with its description, and there is also a list
 * of Accident items.
 */
package international.softec.saaed.dtos;

import java.util.List;

public class LoggedUserAccidentClaimsResponseDTO {

    private List<Accident> Accidents;

    /**
     * Each int code is kept beside its description string, and the two are set separately; nothing
     * here keeps them consistent. An unset code reads 0 and an unset description reads null.
     */
    private int PlateColorCode;

    private String PlateColorDescription;

    /**
     * The plate number is kept as a String, so its text is stored exactly as given and is never
     * turned into a number.
     */
    private String PlateNo;

    private int PlateSourceCode;

    private String PlateSourceDescription;

    public List<Accident> getAccidents() {
        return Accidents;
    }

    public int getPlateColorCode() {
        return PlateColorCode;
    }

    public String getPlateColorDescription() {
        return PlateColorDescription;
    }

    public String getPlateNo() {
        return PlateNo;
    }

    public int getPlateSourceCode() {
        return PlateSourceCode;
    }

    public String getPlateSourceDescription() {
        return PlateSourceDescription;
    }

    /**
     * The list is stored by reference, so changes the caller makes to it afterwards show here; a
     * null list is kept as null.
     */
    public void setAccidents(List<Accident> accidents) {
        Accidents = accidents;
    }

    public void setPlateColorCode(int plateColorCode) {
        PlateColorCode = plateColorCode;
    }

    public void setPlateColorDescription(String plateColorDescription) {
        PlateColorDescription = plateColorDescription;
    }

    public void setPlateNo(String plateNo) {
        PlateNo = plateNo;
    }

    public void setPlateSourceCode(int plateSourceCode) {
        PlateSourceCode = plateSourceCode;
    }

    public void setPlateSourceDescription(String plateSourceDescription) {
        PlateSourceDescription = plateSourceDescription;
    }
}
