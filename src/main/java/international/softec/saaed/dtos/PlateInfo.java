/*
 * Carries a single plate number as a string.
 */
package international.softec.saaed.dtos;

public class PlateInfo {

    private String strPlateNo;

    public String getStrPlateNo() {
        return strPlateNo;
    }

    public void setStrPlateNo(String strPlateNo) {
        this.strPlateNo = strPlateNo;
    }
}
