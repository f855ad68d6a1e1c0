/*
 * Extends BaseResponseDTO with a Data field holding a GetEmployeeTodayRecordsDTO, which is null
 * until set.
 */
package international.softec.saaed.dtos;

public class RecordAttendaceResponseDTO extends BaseResponseDTO {

    private GetEmployeeTodayRecordsDTO Data;


    public GetEmployeeTodayRecordsDTO getData() {
        return Data;
    }

    public void setData(GetEmployeeTodayRecordsDTO data) {
        Data = data;
    }
}
