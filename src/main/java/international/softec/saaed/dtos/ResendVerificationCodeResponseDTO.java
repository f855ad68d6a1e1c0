package international.softec.saaed.dtos;

/**
 * The type Resend verification code response dto.
 */
public class ResendVerificationCodeResponseDTO {

    

    private CustomErrorRegiterPublisher errorInfo;
    /**
     * Defaults to 0 when the response omits it.
     */
    private int returnValue;

    /**
     * Gets error info.
     *
     * @return the error info
     */
    public CustomErrorRegiterPublisher getErrorInfo() {
        return errorInfo;
    }

    /**
     * Gets return value.
     *
     * @return the return value
     */
    public int getReturnValue() {
        return returnValue;
    }

    /**
     * Sets error info.
     *
     * @param errorInfo the error info
     */
    public void setErrorInfo(CustomErrorRegiterPublisher errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * Sets return value.
     *
     * @param returnValue the return value
     */
    public void setReturnValue(int returnValue) {
        this.returnValue = returnValue;
    }

}
