/*
 * Extends BaseResponseDTO with a Data field holding a RegisterResultDTO, which is null until set.
 */
package international.softec.saaed.dtos;

public class RegisterationResponseDTO extends BaseResponseDTO {

    private RegisterResultDTO Data;

    public RegisterResultDTO getData() {
        return Data;
    }

    public void setData(RegisterResultDTO data) {
        Data = data;
    }
}
