/*
 * Adds a GetSharedRequestDTO Data field to what BaseResponseDTO provides; Data stays null until
 * its setter is called.
 */
package international.softec.saaed.dtos;

public class GetSharedRequestResponseDTO extends BaseResponseDTO{

    private GetSharedRequestDTO Data;

    public GetSharedRequestDTO getData() {
        return Data;
    }

    public void setData(GetSharedRequestDTO data) {
        Data = data;
    }
}
