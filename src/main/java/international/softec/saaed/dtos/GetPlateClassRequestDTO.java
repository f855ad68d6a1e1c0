/*
 * Holds the four values for a plate-class lookup: plate color, plate source and plate type ids,
 * plus a language id string. The constructor fills all four at once, and any one of them can be
 * changed later through its setter.
 */
package international.softec.saaed.dtos;

public class GetPlateClassRequestDTO {

    private int PlateColorId;

    private int PlateSourceId;

    private String LanguageID;

    private int PlateTypeId;

    /**
     * Each argument goes through its setter, so a check added to a setter also covers
     * construction. Nothing is checked here, and a null languageID is stored as given.
     */
    public GetPlateClassRequestDTO(int plateColorId, int plateSourceId, String languageID, int plateTypeId) {
        this.setPlateColorId(plateColorId);
        this.setPlateSourceId(plateSourceId);
        this.setLanguageID(languageID);
        this.setPlateTypeId(plateTypeId);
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

     public int getPlateTypeId() {
        return PlateTypeId;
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

     public void setPlateTypeId(int plateTypeId) {
        PlateTypeId = plateTypeId;
    }
}
