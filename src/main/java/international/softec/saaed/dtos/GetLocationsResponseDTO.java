/*
 * Holds one location as latitude, longitude and a description.
 */
package international.softec.saaed.dtos;

public class GetLocationsResponseDTO {

    /**
     * The doubles default to 0.0, so a location whose coordinates were never set reads as 0,0
     * instead of failing.
     */
    private double Latitude;
    private double Longitude;
    private String Description;

    public String getDescription() {
        return Description;
    }

    public double getLatitude()
    {
        return Latitude;
    }

    public double getLongitude()
    {
        return Longitude;
    }

    public void setDescription(String description) { Description = description; }

    public void setLatitude(double latitude)
    {
        Latitude = latitude;
    }

    public void setLongitude(double longitude)
    {
        Longitude = longitude;
    }
}
