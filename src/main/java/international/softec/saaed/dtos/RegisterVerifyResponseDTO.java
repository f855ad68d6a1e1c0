/*
 * Extends BaseResponseDTO with a Data field holding a RegisterVerifyResult, which is null until
 * set.
 */
package international.softec.saaed.dtos;

public class RegisterVerifyResponseDTO extends BaseResponseDTO {


    private RegisterVerifyResult Data;

    public RegisterVerifyResult getData() {
        return Data;
    }

    public void setData(RegisterVerifyResult data) {
        Data = data;
    }
}
