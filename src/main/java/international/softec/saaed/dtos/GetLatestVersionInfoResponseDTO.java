/*
 * Adds a latest version payload to the shared response base type.
 */
package international.softec.saaed.dtos;

public class GetLatestVersionInfoResponseDTO extends BaseResponseDTO {

    private LatestVersionDTO Data;

    public LatestVersionDTO getData() {
        return Data;
    }

    public void setData(LatestVersionDTO data) {
        Data = data;
    }
}
