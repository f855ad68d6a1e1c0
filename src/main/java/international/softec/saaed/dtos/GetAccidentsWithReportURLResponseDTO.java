/*
 * Adds an accident reports list payload to the shared response base type.
 */
package international.softec.saaed.dtos;

public class GetAccidentsWithReportURLResponseDTO extends BaseResponseDTO {

    private ListOfAccidentReportsDTO Data;

    public ListOfAccidentReportsDTO getData() {
        return Data;
    }

    public void setData(ListOfAccidentReportsDTO data) {
        Data = data;
    }
}
