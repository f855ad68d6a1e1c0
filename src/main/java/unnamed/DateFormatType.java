package unnamed;

/**
 * How CursorHelper writes a date into SQL text; DATETIME is 'yyyy-MM-dd HH:mm:ss'.
 */
public enum DateFormatType {
    /**
     * The only constant; formatDate and readDate share its pattern.
     */
    DATETIME
}
