/*
 * Adds a tracking link String payload to the shared response base type.
 */
package international.softec.saaed.dtos;

public class GetPatrolTrackingLinkResponseDTO extends BaseResponseDTO {

    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
