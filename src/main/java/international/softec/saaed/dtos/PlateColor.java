/*
 * Pairs a plate colour id with a description and shows only the description as its text.
 */
package international.softec.saaed.dtos;

public class PlateColor {
    private String Description;
    private int ItemRegistrationPlateColorId;

    public String getDescription() {
        return Description;
    }

    public int getItemRegistrationPlateColorId() {
        return ItemRegistrationPlateColorId;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setItemRegistrationPlateColorId(int itemRegistrationPlateColorId) {
        ItemRegistrationPlateColorId = itemRegistrationPlateColorId;
    }

    @Override
    public String toString() {
        // Returns just the description, so the id never appears in text output; the result is null
        // when no description is set.
        return getDescription();
    }
}
