/*
 * Adds a string Data field to what BaseResponseDTO provides; Data stays null until set.
 */
package international.softec.saaed.dtos;

public class GetRoadAssistanceResponseDTO extends BaseResponseDTO {

    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
