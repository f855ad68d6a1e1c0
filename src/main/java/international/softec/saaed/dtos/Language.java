/*
 * Holds a language entry made of a name, a resource id, a logo string and an active flag. The
 * constructor sets only the name and the resource id, so logo stays null and active stays false
 * until their setters are called.
 */
package international.softec.saaed.dtos;

public class Language {
    private String name;
    private int resourceID;
    private String logo;
    private boolean active;

    /**
     * The name is assigned directly while the resource id goes through setResourceID, so a check
     * added to setName would not run at construction.
     */
    public Language(String Name, int ResourceID)
    {
        this.name = Name;
        setResourceID(ResourceID);
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getResourceID() {
        return resourceID;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourceID(int resourceID) {
        this.resourceID = resourceID;
    }
}
