package unnamed;

/**
 * The group an image belongs to; the int values are the ImageType column of VehicleImages.
 */
public enum VehiclePhotoType {
    /**
     * Values start at 1 and must match the ImageType already stored in rows, so do not renumber
     * them.
     */
    Documents(1),
    DamagesParts(2),
    DamagedProperty(3),
    SiteLocation(4);

    private final int value;

    VehiclePhotoType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
