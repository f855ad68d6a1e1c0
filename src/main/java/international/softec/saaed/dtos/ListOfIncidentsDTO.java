/*
 * Wraps a list of AccidentDetailsDTO items under Accidents; the list is null until set and is
 * stored by reference.
 */
package international.softec.saaed.dtos;

import java.util.List;

public class ListOfIncidentsDTO {

    private List<AccidentDetailsDTO> Accidents;

    public List<AccidentDetailsDTO> getAccidents() {
        return Accidents;
    }

    public void setAccidents(List<AccidentDetailsDTO> accidents) {
        Accidents = accidents;
    }

}
