/*
 * Describes a cover as a type string plus boolean flags for options such as passenger, driver,
 * fire and theft, life and GCC. Getters and setters read and write each flag on its own, and no
 * flag depends on another.
 */
package international.softec.saaed.dtos;

public class Cover {
    private String typeOfCover;
    /**
     * Every flag starts false, so an option never set reads as false.
     */
    private boolean passengerCover;
    private boolean driverCover;
    private boolean offRoadCover;
    private boolean fireAndtheft;
    private boolean toolOfTracleCover;
    private boolean lifeCover;
    private boolean GCCCover;


    /**
     * typeOfCover is free text; nothing here limits it to a fixed set of values.
     */
    public String getTypeOfCover() {
        return typeOfCover;
    }

    public boolean isDriverCover() {
        return driverCover;
    }

    public boolean isFireAndtheft() {
        return fireAndtheft;
    }

    public boolean isGCCCover() {
        return GCCCover;
    }

    public boolean isLifeCover() {
        return lifeCover;
    }

    public boolean isPassengerCover() {
        return passengerCover;
    }

    public boolean isToolOfTracleCover() {
        return toolOfTracleCover;
    }

    public void setDriverCover(boolean driverCover) {
        this.driverCover = driverCover;
    }

    public void setFireAndtheft(boolean fireAndtheft) {
        this.fireAndtheft = fireAndtheft;
    }

    public void setGCCCover(boolean GCCCover) {
        this.GCCCover = GCCCover;
    }

    public void setLifeCover(boolean lifeCover) {
        this.lifeCover = lifeCover;
    }

    public void setPassengerCover(boolean passengerCover) {
        this.passengerCover = passengerCover;
    }

    public void setToolOfTracleCover(boolean toolOfTracleCover) {
        this.toolOfTracleCover = toolOfTracleCover;
    }

    public void setTypeOfCover(String typeOfCover) {
        this.typeOfCover = typeOfCover;
    }



}
