/*
 * Adds today's punch records payload to the shared response base type.
 */
package international.softec.saaed.dtos;

public class GetEmployeeTodayRecordsResponseDTO extends BaseResponseDTO {

    private GetEmployeeTodayRecordsDTO Data;

    public GetEmployeeTodayRecordsDTO getData() {
        return Data;
    }

    public void setData(GetEmployeeTodayRecordsDTO data) {
        Data = data;
    }

}
