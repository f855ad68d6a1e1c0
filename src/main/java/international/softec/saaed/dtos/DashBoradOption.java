/*
 * Holds one dashboard entry as a name, an int resource id and an optional description, all
 * readable and replaceable through plain accessors.
 */
package international.softec.saaed.dtos;

public class DashBoradOption {



    private String dashBoardItemName;
    private int resourceID;
    private String dashBoardItemDescription;

    /**
     * The two-argument constructor leaves the description null, so callers of
     * getDashBoardItemDescription must expect null for entries built this way.
     */
    public DashBoradOption(String dashBoardItemName, int resourceID) {
        this.dashBoardItemName = dashBoardItemName;
        this.resourceID = resourceID;
    }

    public DashBoradOption(String dashBoardItemName, int resourceID, String dashBoardItemDescription) {
        this.dashBoardItemName = dashBoardItemName;
        this.resourceID = resourceID;
        this.dashBoardItemDescription = dashBoardItemDescription;
    }

    public String getDashBoardItemDescription() {
        return dashBoardItemDescription;
    }

    public String getDashBoardItemName() {
        return dashBoardItemName;
    }

    /**
     * Returns the int exactly as it was given to a constructor or setter; nothing here checks it
     * or maps it to anything.
     */
    public int getResourceID() {
        return resourceID;
    }

    public void setDashBoardItemDescription(String dashBoardItemDescription) {
        this.dashBoardItemDescription = dashBoardItemDescription;
    }

    public void setDashBoardItemName(String dashBoardItemName) {
        this.dashBoardItemName = dashBoardItemName;
    }

    public void setResourceID(int resourceID) {
        this.resourceID = resourceID;
    }
}
