/*
 * Holds one request's status: its number, date, closed and updated flags, status text and
 * RequestStatusType. @Parcel marks it for Parceler, and RequestStatusDTO$$Parcelable reads and
 * writes these private fields by name.
 */
package international.softec.saaed.dtos;

import java.util.Date;

import org.parceler.Parcel;

import unnamed.RequestStatusType;

@Parcel
public class RequestStatusDTO {

    public Date getRequestDate() {
        return RequestDate;
    }

    public long getRequestNumber() {
        return RequestNumber;
    }

    public RequestStatusType getRequestStatus() {
        return requestStatus;
    }

    public String getStatusValue() {
        return StatusValue;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setClosed(boolean closed) {
        isClosed = closed;
    }

    public void setRequestDate(Date requestDate) {
        RequestDate = requestDate;
    }

    public void setRequestNumber(long requestNumber) {
        RequestNumber = requestNumber;
    }

    public void setRequestStatus(RequestStatusType requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setStatusValue(String statusValue) {
        StatusValue = statusValue;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }

    /**
     * These field names are also written as strings in RequestStatusDTO$$Parcelable, so a rename
     * must be made in both places.
     */
    private Date RequestDate ;
    private long RequestNumber;
    private String StatusValue ;
    private boolean isClosed;
    private boolean isUpdated;
    /**
     * New instances start as NewRequest. An unparcelled copy takes whatever status was written,
     * null included.
     */
    private RequestStatusType requestStatus = RequestStatusType.NewRequest;

    /**
     * RequestStatusDTO$$Parcelable.read needs this public no-arg constructor.
     */
    public RequestStatusDTO(){

    }


    @Override
    public String toString(){
        // Gives only the request number in decimal. For example, 12345 becomes "12345", and the
        // date and status are left out.
        return Long.toString(getRequestNumber());
    }
}
