package unnamed;

/**
 * Status of an accident request; the int values are the server's StatusID. Initial is local
 * only, the value a new request starts with before the first poll.
 */
public enum RequestStatusType {
    /**
     * Initial is -1, so it stays clear of every server StatusID, which starts at 0.
     */
    Initial(-1),
    Pending(0),
    NewRequest(1),
    InProgress(2),
    IncidentCreated(3),
    ReportCreated(4),
    Rejected(5),
    Closed(6);

    private final int value;

    RequestStatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant carries.
     */
    public static RequestStatusType valueOf(int value) {
        // An unknown StatusID gives null, so callers must check it before switching on the result,
        // since a switch on null throws.
        for (RequestStatusType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
