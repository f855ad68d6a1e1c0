/*
 * Carries an employee id, token, and a start and end date for fetching attendance records.
 */
package international.softec.saaed.dtos;

import java.util.Date;

public class GetAttendaceRecordsRequestDTO {

    private long EmployeeId;

    private String Token;

    /**
     * The caller's Date objects are stored by reference, so changing them afterwards changes this
     * request; nothing checks that start comes before end.
     */
    private Date StartDate, EndDate;


    public GetAttendaceRecordsRequestDTO(long employeeId, String token, Date startDate,Date endDate ) {
        EmployeeId = employeeId;
        Token = token;
        StartDate = startDate;
        EndDate = endDate;
    }
}
