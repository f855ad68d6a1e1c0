/*
 * Holds one day's attendance record, with its scheduled and actual in and out times, job, sector
 * and work date, all kept as strings.
 */
package international.softec.saaed.dtos;

public class DayAttendanceDTO {

    /**
     * Every value is text and is never parsed or checked here, so any date or time formatting
     * happens elsewhere; each field stays null until its setter runs.
     */
    private String ActualIn, ActualOut, Job, ScheduledIn, ScheduledOut, Sector, WorkDateStr;

    public String getActualIn() {
        return ActualIn;
    }

    public String getActualOut() {
        return ActualOut;
    }

    public String getJob() {
        return Job;
    }

    public String getScheduledIn() {
        return ScheduledIn;
    }

    public String getScheduledOut() {
        return ScheduledOut;
    }

    public String getSector() {
        return Sector;
    }

    public String getWorkDateStr() {
        return WorkDateStr;
    }


    public void setScheduledIn(String scheduledIn) {
        ScheduledIn = scheduledIn;
    }

    public void setScheduledOut(String scheduledOut) {
        ScheduledOut = scheduledOut;
    }

    public void setActualIn(String actualIn) {
        ActualIn = actualIn;
    }

    public void setActualOut(String actualOut) {
        ActualOut = actualOut;
    }

    public void setJob(String job) {
        Job = job;
    }

    public void setSector(String sector) {
        Sector = sector;
    }

    public void setWorkDateStr(String workDateStr) {
        WorkDateStr = workDateStr;
    }
}
