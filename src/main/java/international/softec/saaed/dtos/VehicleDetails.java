/*
 * Carries a single boolean flag, blnAdded, which stays false until it is set.
 */
package international.softec.saaed.dtos;

public class VehicleDetails {
    private boolean blnAdded;

    public boolean isBlnAdded() {
        return blnAdded;
    }

    public void setBlnAdded(boolean blnAdded) {
        this.blnAdded = blnAdded;
    }
}
