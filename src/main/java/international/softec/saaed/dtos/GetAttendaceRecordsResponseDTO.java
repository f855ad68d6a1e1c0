/*
 * Adds a list of day attendance records to the shared response base type.
 */
package international.softec.saaed.dtos;

import java.util.List;

public class GetAttendaceRecordsResponseDTO extends BaseResponseDTO {

    private List<DayAttendanceDTO> Data;

    public List<DayAttendanceDTO> getData() {
        return Data;
    }

    public void setData(List<DayAttendanceDTO> data) {
        Data = data;
    }

}
