/*
 * Adds the password reset result payload to the shared response base type.
 */
package international.softec.saaed.dtos;

public class ForgetPasswordResponseDTO extends BaseResponseDTO {

    private ForgetPasswordResultDTO Data;

    public ForgetPasswordResultDTO getData() {
        return Data;
    }

    public void setData(ForgetPasswordResultDTO data) {
        Data = data;
    }
}
