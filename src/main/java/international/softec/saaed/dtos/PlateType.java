/*
 * Pairs a plate kind id with a description and shows only the description as its text.
 */
package international.softec.saaed.dtos;

public class PlateType {
    private String Description;
    private int ItemRegistrationPlateKindId;

    public String getDescription() {
        return Description;
    }

    public int getItemRegistrationPlateKindId() {
        return ItemRegistrationPlateKindId;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setItemRegistrationPlateKindId(int itemRegistrationPlateKindId) {
        ItemRegistrationPlateKindId = itemRegistrationPlateKindId;
    }

    @Override
    public String toString() {
        // Returns just the description, so the id never appears in text output; the result is null
        // when no description is set.
        return getDescription();
    }
}
