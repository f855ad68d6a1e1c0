/*
 * Reports a password reset attempt: whether the user was found, whether an SMS was sent, and the
 * request id.
 */
package international.softec.saaed.dtos;

public class ForgetPasswordResultDTO {

    private boolean IsUserFound;

    private boolean IsSMSSent;

    /**
     * Is 0 until set, and both flags are false until set.
     */
    private long RequestId;

    public long getRequestId() {
        return RequestId;
    }

    public boolean isSMSSent() {
        return IsSMSSent;
    }

    public boolean isUserFound() {
        return IsUserFound;
    }

    public void setRequestId(long requestId) {
        RequestId = requestId;
    }

    public void setSMSSent(boolean SMSSent) {
        IsSMSSent = SMSSent;
    }

    public void setUserFound(boolean userFound) {
        IsUserFound = userFound;
    }
}
