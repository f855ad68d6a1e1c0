/*
 * Adds an incidents list payload to the shared response base type.
 */
package international.softec.saaed.dtos;

public class GetAccidentsByTCNResponseDTO extends BaseResponseDTO {

    private ListOfIncidentsDTO Data;

    public ListOfIncidentsDTO getData() {
        return Data;
    }

    public void setData(ListOfIncidentsDTO data) {
        Data = data;
    }
}
