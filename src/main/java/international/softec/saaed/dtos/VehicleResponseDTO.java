/*
 * Wraps a list of Vehicle objects; the list is null until setVehilces is called.
 */
package international.softec.saaed.dtos;

import java.util.List;

public class VehicleResponseDTO {
    private List<Vehicle> Vehicles;

    public List<Vehicle> getVehilces() {
        return Vehicles;
    }

    public void setVehilces(List<Vehicle> vehicles) {
        this.Vehicles = vehicles;
    }
}
