/*
 * Pairs a plate category id with a description and shows only the description as its text.
 */
package international.softec.saaed.dtos;

public class PlateClass {
    private String Description;
    private int ItemRegistrationPlateCategoryId;

    public String getDescription() {
        return Description;
    }

    public int getItemRegistrationPlateCategoryId() {
        return ItemRegistrationPlateCategoryId;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setItemRegistrationPlateCategoryId(int itemRegistrationPlateCategoryId) {
        ItemRegistrationPlateCategoryId = itemRegistrationPlateCategoryId;
    }

    @Override
    public String toString() {
        // Returns just the description, so any place that prints the object shows it; the result
        // is null when no description is set.
        return getDescription();
    }
}
