/*
 * Holds a plate number with its source and its colour, each given as a numeric code plus a text
 * description, with no checks on any value.
 */
package international.softec.saaed.dtos;

public class Plate {
    private int PlateColorCode;
    private String PlateColorDescription;
    private String PlateNo;
    private int PlateSourceCode;
    private String PlateSourceDescription;

    /**
     * The arguments come in the order number, source description, source code, colour description,
     * colour code. A call that swaps the two strings or the two ints still compiles, but it stores
     * the values in the wrong fields.
     */
    public Plate(String plateNo, String plateSourceDescription, int plateSourceCode, String plateColorDescription, int plateColorCode) {
        setPlateNo(plateNo);
        setPlateSourceDescription(plateSourceDescription);
        setPlateSourceCode(plateSourceCode);
        setPlateColorDescription(plateColorDescription);
        setPlateColorCode(plateColorCode);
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
