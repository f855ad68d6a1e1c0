/*
 * Adds a LoginResult Data field to what BaseResponseDTO provides; Data stays null until its setter
 * is called.
 */
package international.softec.saaed.dtos;

public class LoginResponseDTO extends BaseResponseDTO {

    private LoginResult Data;

    public LoginResult getData() {
        return Data;
    }

    public void setData(LoginResult data) {
        Data = data;
    }
}
