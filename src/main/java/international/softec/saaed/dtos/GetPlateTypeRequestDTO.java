/*
 * Holds the values for a plate-type lookup: plate color and plate source ids and a language id
 * string. The constructor sets all three, and each can be replaced later through its setter.
 */
package international.softec.saaed.dtos;

public class GetPlateTypeRequestDTO {

    private int PlateColorId;

    private int PlateSourceId;

    private String LanguageID;

    /**
     * Each argument goes through its setter, so a check added to a setter also applies here. No
     * range or null check is made.
     */
    public GetPlateTypeRequestDTO(int plateColorId, int plateSourceId, String languageID) {
        this.setPlateColorId(plateColorId);
        this.setPlateSourceId(plateSourceId);
        this.setLanguageID(languageID);
    }

    public String getLanguageID() {
        return LanguageID;
    }

    public int getPlateColorId() {
        return PlateColorId;
    }

    public int getPlateSourceId() {
        return PlateSourceId;
    }

    public void setLanguageID(String languageID) {
        LanguageID = languageID;
    }

    public void setPlateColorId(int plateColorId) {
        PlateColorId = plateColorId;
    }

    public void setPlateSourceId(int plateSourceId) {
        PlateSourceId = plateSourceId;
    }
}
