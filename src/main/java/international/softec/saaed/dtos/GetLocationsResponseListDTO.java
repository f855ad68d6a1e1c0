/*
 * Wraps a list of locations.
 */
package international.softec.saaed.dtos;

import java.util.List;

public class GetLocationsResponseListDTO{

    private List<GetLocationsResponseDTO> Locations;

    /**
     * Is null until setLocations is called, so callers must handle that as well as an empty list.
     */
    public List<GetLocationsResponseDTO> getLocations() {
        return Locations;
    }

    public void setLocations(List<GetLocationsResponseDTO> locations) {
        Locations = locations;
    }
}
