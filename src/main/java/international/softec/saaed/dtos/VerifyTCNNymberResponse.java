/*
 * Holds an int return value and a CustomErrorRegiterPublisher error object, both passed to the
 * constructor. The fields are public, and the getter and setter named CustomErrorPublisher read
 * and write the errorInfo field.
 */
package international.softec.saaed.dtos;

public class VerifyTCNNymberResponse {
    public int returnValue;
    public CustomErrorRegiterPublisher errorInfo;

    public VerifyTCNNymberResponse(int returnValue, CustomErrorRegiterPublisher errorInfo) {
        this.returnValue = returnValue;
        this.errorInfo = errorInfo;
    }

    public int getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(int returnValue) {
        this.returnValue = returnValue;
    }

    public CustomErrorRegiterPublisher getCustomErrorPublisher() {
        return errorInfo;
    }

    public void setCustomErrorPublisher(CustomErrorRegiterPublisher customErrorPublisher) {
        this.errorInfo = customErrorPublisher;
    }
}
