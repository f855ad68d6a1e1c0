package unnamed;

/**
 * Why a code is verified; sent as the int VerfyTypeId and passed in the "VerificationType" extra.
 */
public enum VerificationType {
    /**
     * Values start at 1 and differ from ordinal(): Registeration has ordinal 0 but value 1, so
     * always send getValue().
     */
    Registeration(1),
    ForgetPassword(2),
    TCN(3);

    private final int value;

    VerificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant carries.
     */
    public static VerificationType valueOf(int value) {
        // Values must stay unique, because the first constant that matches is returned.
        for (VerificationType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
