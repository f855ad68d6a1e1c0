package unnamed;

/**
 * The screen a saved request resumes at; stored as its int value in MobileAccidentRequest.
 */
public enum RequestStep {
    /**
     * Values start at 1, so a stored 0 matches no step.
     */
    StepOne(1),
    StepTwo(2),
    StepThree(3);

    private final int value;

    RequestStep(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant carries; callers then fall back to StepThree.
     */
    public static RequestStep valueOf(int value) {
        // For example, 2 gives StepTwo, while 0 or 4 gives null.
        for (RequestStep step : values()) {
            if (step.value == value) {
                return step;
            }
        }
        return null;
    }
}
