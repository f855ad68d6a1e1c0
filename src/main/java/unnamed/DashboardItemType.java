package unnamed;

/**
 * Types of the employee dashboard items.
 */
public enum DashboardItemType {
    /**
     * Value 1 is also ReportAccident's id in DashboardAction.
     */
    Attendance(1);

    private final int value;

    DashboardItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
