/*
 * Reports whether the employee punched in and out today, keeping each punch both as a time string
 * and as a Date.
 */
package international.softec.saaed.dtos;

import java.util.Date;

public class GetEmployeeTodayRecordsDTO {

    /**
     * Both flags are false until set, so a fresh object reads as no punches today.
     */
    private boolean IsTodayPunchIn, IsTodayPunchOut;

    /**
     * Stored as given; they are not derived from or checked against the Date fields below.
     */
    private String TodayPunchInTimeOnlyStr, TodayPunchOutTimeOnlyStr;

    /**
     * These two fields are Date objects. The getters return the stored reference, so a caller that
     * changes the returned Date also changes this object.
     */
    private Date TodayPunchInDateTimeStr, TodayPunchOutDateTimeStr;

    public Date getTodayPunchInDateTimeStr() {
        return TodayPunchInDateTimeStr;
    }

    public String getTodayPunchInTimeOnlyStr() {
        return TodayPunchInTimeOnlyStr;
    }

    public Date getTodayPunchOutDateTimeStr() {
        return TodayPunchOutDateTimeStr;
    }

    public String getTodayPunchOutTimeOnlyStr() {
        return TodayPunchOutTimeOnlyStr;
    }

    public boolean isTodayPunchIn() {
        return IsTodayPunchIn;
    }

    public boolean isTodayPunchOut() {
        return IsTodayPunchOut;
    }

    public void setTodayPunchIn(boolean todayPunchIn) {
        IsTodayPunchIn = todayPunchIn;
    }

    public void setTodayPunchInDateTimeStr(Date todayPunchInDateTimeStr) {
        TodayPunchInDateTimeStr = todayPunchInDateTimeStr;
    }

    public void setTodayPunchInTimeOnlyStr(String todayPunchInTimeOnlyStr) {
        TodayPunchInTimeOnlyStr = todayPunchInTimeOnlyStr;
    }

    public void setTodayPunchOut(boolean todayPunchOut) {
        IsTodayPunchOut = todayPunchOut;
    }

    public void setTodayPunchOutDateTimeStr(Date todayPunchOutDateTimeStr) {
        TodayPunchOutDateTimeStr = todayPunchOutDateTimeStr;
    }

    public void setTodayPunchOutTimeOnlyStr(String todayPunchOutTimeOnlyStr) {
        TodayPunchOutTimeOnlyStr = todayPunchOutTimeOnlyStr;
    }
}
