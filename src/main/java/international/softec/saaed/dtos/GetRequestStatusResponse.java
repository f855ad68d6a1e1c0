/*
 * Holds a request's status: a closed flag, the request number, a status id, value and description,
 * and a list of MessageDTO items. The accessors isClosed and setClosed read and write the IsClosed
 * field. All fields start at their defaults, so IsClosed is false, StatusID and RequestNumber are
 * 0, and the others are null until set.
 */
package international.softec.saaed.dtos;

import java.util.List;

public class GetRequestStatusResponse {

    private boolean IsClosed;

    private List<MessageDTO> Messages;

    private long RequestNumber;

    private String StatusDescription;

    private int StatusID;

    private String StatusValue;

    public List<MessageDTO> getMessages() {
        return Messages;
    }

    public long getRequestNumber() {
        return RequestNumber;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public int getStatusID() {
        return StatusID;
    }

    public String getStatusValue() {
        return StatusValue;
    }

    public boolean isClosed() {
        return IsClosed;
    }

    public void setClosed(boolean closed) {
        IsClosed = closed;
    }

    /**
     * The list reference is stored as passed, so later changes the caller makes to that list show
     * here. MessageDTO orders itself by MessageTime, so the list can be put in that order with
     * Collections.sort; this class does not sort it.
     */
    public void setMessages(List<MessageDTO> messages) {
        Messages = messages;
    }

    public void setRequestNumber(long requestNumber) {
        RequestNumber = requestNumber;
    }

    public void setStatusDescription(String statusDescription) {
        StatusDescription = statusDescription;
    }

    public void setStatusID(int statusID) {
        StatusID = statusID;
    }

    public void setStatusValue(String statusValue) {
        StatusValue = statusValue;
    }
}
