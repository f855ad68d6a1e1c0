package unnamed;

import java.util.Date;

/**
 * The time-sheet screen; the filter dialog hands it the chosen date range.
 */
public interface AttendanceCallback {
    /**
     * Called by the filter dialog with the chosen start and end dates.
     */
    void loadRecords(Date startDate, Date endDate);
}
