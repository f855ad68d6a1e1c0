package unnamed;

/**
 * Which photo slot an image fills; the int values are the PictureType column of VehicleImages.
 */
public enum PictureType {
    /**
     * The numbers are stored, so reordering constants is harmless but changing a number is not.
     */
    FrontVehicleLicense(1),
    BackVehicleLicense(2),
    FrontDriving(3),
    BackDriving(4),
    VehiclePlate(5),
    LeftSide(6),
    RightSide(7),
    BackSide(8),
    FrontSide(9),
    FirstDamage(10),
    /**
     * The type given to strip photos, which have no fixed slot.
     */
    None(11);

    private final int value;

    PictureType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
