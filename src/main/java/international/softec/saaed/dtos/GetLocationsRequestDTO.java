/*
 * Carries one int type for a locations request.
 */
package international.softec.saaed.dtos;

public class GetLocationsRequestDTO {

    private int Type;

    /**
     * Goes through setType; the value is not range-checked.
     */
    public GetLocationsRequestDTO(int type)
    {
        setType(type);
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
