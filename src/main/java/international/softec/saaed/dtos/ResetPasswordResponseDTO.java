package international.softec.saaed.dtos;

/**
 * The type Reset password response dto.
 */
public class ResetPasswordResponseDTO extends BaseResponseDTO{

    private boolean Data;

    /**
     * Is data boolean.
     *
     * @return the boolean
     */
    public boolean isData() {
        return Data;
    }

    /**
     * Sets data.
     *
     * @param data the data
     */
    public void setData(boolean data) {
        Data = data;
    }


}
