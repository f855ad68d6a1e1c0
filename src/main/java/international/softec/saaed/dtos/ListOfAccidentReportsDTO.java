/*
 * Wraps a list of AccidentReportDTO items under Accidents; the list is null until set and is
 * stored by reference.
 */
package international.softec.saaed.dtos;

import java.util.List;

public class ListOfAccidentReportsDTO {

    private List<AccidentReportDTO> Accidents;

    public List<AccidentReportDTO> getAccidents() {
        return Accidents;
    }

    public void setAccidents(List<AccidentReportDTO> accidents) {
        Accidents = accidents;
    }

}
