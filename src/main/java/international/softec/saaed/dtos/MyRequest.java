/*
 * Holds the summary fields of one request and orders requests by the text of their creation date.
 */
package international.softec.saaed.dtos;

import unnamed.RequestStatusType;

public class MyRequest implements Comparable<MyRequest> {
    private long RequestNumber;
    private int RequestStatusId;
    private int RequestStatusOpenClose;
    private String RequestStatus;
    private String ReportNumber;
    /**
     * Kept as text; compareTo orders requests by this value without parsing it.
     */
    private String CreateDate;
    private int IncidentTypeId;

    private RequestStatusType enmrequestStatus;
    private boolean isInDB;

    /**
     * Compares the date strings as text, ignoring case, so the order is chronological only when
     * the text format sorts that way. The null branch returns 0 for two nulls and opposite signs
     * for a single null depending on which side it is on, so swapping the arguments flips the
     * result as Comparable requires.
     */
    @Override
    public int compareTo(MyRequest another) {
        if (CreateDate != null && another.CreateDate != null)
            return CreateDate.compareToIgnoreCase(another.CreateDate);

        // A null date sorts before any date.
        return CreateDate == another.CreateDate ? 0 : CreateDate == null ? -1 : 1;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public RequestStatusType getEnmrequestStatus() {
        return enmrequestStatus;
    }

    public int getIncidentTypeId() {
        return IncidentTypeId;
    }

    public String getReportNumber() {
        return ReportNumber;
    }

    public long getRequestNumber() {
        return RequestNumber;
    }

    public String getRequestStatus() {
        return RequestStatus;
    }

    public int getRequestStatusId() {
        return RequestStatusId;
    }

    public int getRequestStatusOpenClose() {
        return RequestStatusOpenClose;
    }

    public boolean isInDB() {
        return isInDB;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setEnmrequestStatus(RequestStatusType enmrequestStatus) {
        this.enmrequestStatus = enmrequestStatus;
    }

    public void setInDB(boolean isInDB) {
        this.isInDB = isInDB;
    }

    public void setIncidentTypeId(int incidentTypeId) {
        IncidentTypeId = incidentTypeId;
    }

    public void setReportNumber(String reportNumber) {
        ReportNumber = reportNumber;
    }

    public void setRequestNumber(long requestNumber) {
        RequestNumber = requestNumber;
    }

    public void setRequestStatus(String requestStatus) {
        RequestStatus = requestStatus;
    }

    public void setRequestStatusId(int requestStatusId) {
        RequestStatusId = requestStatusId;
    }

    public void setRequestStatusOpenClose(int requestStatusOpenClose) {
        RequestStatusOpenClose = requestStatusOpenClose;
    }

}
