/*
 * Holds a vehicle's English model, make and type descriptions, its cylinder value as text and a
 * nested PlateInfo object, through plain getters and setters.
 */
package international.softec.saaed.dtos;

public class VehicleDetail {
    private String
    ModelEnglishDesc,
    MakeEnglishDesc,
    Cylinder,
    TypeEnglishDesc;
    /**
     * This field starts null until setPlateInfo is called, and its name matches its type's name.
     */
    private PlateInfo PlateInfo;

    public String getModelEnglishDesc() {
        return ModelEnglishDesc;
    }

    public void setModelEnglishDesc(String modelEnglishDesc) {
        ModelEnglishDesc = modelEnglishDesc;
    }

    public String getMakeEnglishDesc() {
        return MakeEnglishDesc;
    }

    public void setMakeEnglishDesc(String makeEnglishDesc) {
        MakeEnglishDesc = makeEnglishDesc;
    }

    public String getCylinder() {
        return Cylinder;
    }

    public void setCylinder(String cylinder) {
        Cylinder = cylinder;
    }

    public String getTypeEnglishDesc() {
        return TypeEnglishDesc;
    }

    public void setTypeEnglishDesc(String typeEnglishDesc) {
        TypeEnglishDesc = typeEnglishDesc;
    }

    public PlateInfo getPlateInfo() {
        return PlateInfo;
    }

    public void setPlateInfo(PlateInfo plateInfo) {
        PlateInfo = plateInfo;
    }
}
