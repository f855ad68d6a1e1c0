/*
 * Pairs a plate source id with a description and shows only the description as its text.
 */
package international.softec.saaed.dtos;

public class PlateSource {
    private String Description;
    private int PlateSourceId;

    public String getDescription() {
        return Description;
    }

    public int getPlateSourceId() {
        return PlateSourceId;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setPlateSourceId(int plateSourceId) {
        PlateSourceId = plateSourceId;
    }

    @Override
    public String toString() {
        // Returns the field directly, so the result is null when no description is set.
        return Description;
    }
}
