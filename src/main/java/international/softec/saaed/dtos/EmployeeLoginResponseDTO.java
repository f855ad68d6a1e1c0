/*
 * Adds the login data payload to the shared response base type.
 */
package international.softec.saaed.dtos;

public class EmployeeLoginResponseDTO extends BaseResponseDTO {

    private EmployeeLoginDTO Data;

    public EmployeeLoginDTO getData() {
        return Data;
    }

    public void setData(EmployeeLoginDTO data) {
        Data = data;
    }
}
