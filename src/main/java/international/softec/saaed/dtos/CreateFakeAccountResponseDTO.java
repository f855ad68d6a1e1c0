/*
 * Adds a LoginResult in Data to the success flag and message from BaseResponseDTO.
 */
package international.softec.saaed.dtos;

public class CreateFakeAccountResponseDTO extends BaseResponseDTO {
    private LoginResult Data;



    public LoginResult getData() {
        return Data;
    }

    public void setData(LoginResult data) {
        Data = data;
    }
}
