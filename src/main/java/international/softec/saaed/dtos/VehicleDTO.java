/*
 * Represents one vehicle recorded under a request and builds the SQL text that the DatabaseEntity
 * base class runs for it. The filter query joins Vehicle with VehicleImages and uses GROUP_CONCAT
 * to join the image paths. ReadCursor fills the fields from that row and rebuilds the image list
 * by splitting the paths. Insert and delete address a vehicle by the pair VehicleSerial and
 * RequestNumber. The insert writes only the Vehicle table, so images are saved through their own
 * VehicleImageDTO entities.
 */
package international.softec.saaed.dtos;

import android.database.Cursor;

import international.softec.saaed.DatabaseConnection.DatabaseEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CursorHelper;
import unnamed.Filter;

public class VehicleDTO extends DatabaseEntity {
    /**
     * Starting with an empty list lets ReadCursor append images without a null check, and
     * instances made by CreateInstance get one too.
     */
    public VehicleDTO() {
        setLstVehicleImageDTOS(new ArrayList<>());
    }

    /**
     * Together with RequestNumber this forms the key that the join, the delete and the image
     * children use.
     */
    private int VehicleSerial = 0;
    private long RequestNumber;
    private String PlateNumber;
    private int PlateSourceId;
    private int PlateTypeId;
    private int PlateColorId;
    private int PlateClassId;
    private int RoleCodeId;
    private String Comment;
    private int DriverLicenseNumber;
    private int DriverLicenseSourceId;
    private String DriverMobileNumber;
    /**
     * ReadCursor fills this from the joined paths, and GetInsertStatment does not write it.
     */
    private List<VehicleImageDTO> lstVehicleImageDTOS;

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public int getPlateSourceId() {
        return PlateSourceId;
    }

    public void setPlateSourceId(int plateSourceId) {
        PlateSourceId = plateSourceId;
    }

    public int getPlateTypeId() {
        return PlateTypeId;
    }

    public void setPlateTypeId(int plateTypeId) {
        PlateTypeId = plateTypeId;
    }

    public int getPlateColorId() {
        return PlateColorId;
    }

    public void setPlateColorId(int plateColorId) {
        PlateColorId = plateColorId;
    }

    public int getPlateClassId() {
        return PlateClassId;
    }

    public void setPlateClassId(int plateClassId) {
        PlateClassId = plateClassId;
    }

    public int getVehicleSerial() {
        return VehicleSerial;
    }

    public void setVehicleSerial(int vehicleSerial) {
        VehicleSerial = vehicleSerial;
    }

    public int getRoleCodeId() {
        return RoleCodeId;
    }

    public void setRoleCodeId(int roleCodeId) {
        RoleCodeId = roleCodeId;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public int getDriverLicenseNumber() {
        return DriverLicenseNumber;
    }

    public void setDriverLicenseNumber(int driverLicenseNumber) {
        DriverLicenseNumber = driverLicenseNumber;
    }

    public int getDriverLicenseSourceId() {
        return DriverLicenseSourceId;
    }

    public void setDriverLicenseSourceId(int driverLicenseSourceId) {
        DriverLicenseSourceId = driverLicenseSourceId;
    }

    public String getDriverMobileNumber() {
        return DriverMobileNumber;
    }

    public void setDriverMobileNumber(String driverMobileNumber) {
        DriverMobileNumber = driverMobileNumber;
    }

    public List<VehicleImageDTO> getLstVehicleImageDTOS() {
        return lstVehicleImageDTOS;
    }

    public void setLstVehicleImageDTOS(List<VehicleImageDTO> lstVehicleImageDTOS) {
        this.lstVehicleImageDTOS = lstVehicleImageDTOS;
    }

    public long getRequestNumber() {
        return RequestNumber;
    }

    public void setRequestNumber(long requestNumber) {
        RequestNumber = requestNumber;
    }

    @Override
    protected String GetFilterStatment(Filter Filter) {
        // Starts empty, so a null filter returns an empty string rather than null.
        String sql = "";
        // A non-null filter must be a GeneralFilter, or this cast throws ClassCastException.
        GeneralFilter filter = (GeneralFilter) Filter;
        if (filter != null) {
            // One row per vehicle: a vehicle with no image row is kept with a null ImagePath, and
            // the image paths of the others come joined by line breaks.
            sql += "SELECT V.VehicleSerial,V.RequestNumber,PlateNumber ,PlateSourceId ,PlateTypeId ,PlateColorId ,PlateClassId ,RoleCodeId ,Comment,DriverLicenseNumber ,DriverLicenseSourceId ,DriverMobileNumber,GROUP_CONCAT(ImagePath, char(10)) AS ImagePath  FROM Vehicle V LEFT OUTER JOIN VehicleImages VI  ON (V.VehicleSerial = VI.VehicleSerial AND V.RequestNumber= VI.RequestNumber) WHERE 1=1 ";
            // The request-number condition is appended after "WHERE 1=1", so it needs its
            // leading AND; changing the base query's WHERE clause means revisiting this prefix.
            sql += filter.getRequestNumber().toSqlCondition(" AND V.RequestNumber ");
            // Grouping on both key columns folds the join rows together. A vehicle with images
            // a.jpg and b.jpg gives two join rows, which become one result row whose ImagePath
            // holds both paths separated by a line break.
            sql += " GROUP BY V.VehicleSerial, V.RequestNumber";

        }
        return sql;
    }


    @Override
    protected String GetLoadStatment() {
        // No load statement is built here; the only query this class provides is the filter query.
        return null;
    }

    @Override
    protected void ReadCursor(Cursor cursor) {
        // Columns are read by name, so these strings must match the column names and the ImagePath
        // alias of the filter query.
        setPlateNumber(CursorHelper.getString(cursor, "PlateNumber"));
        setPlateSourceId(CursorHelper.getInt(cursor, "PlateSourceId"));
        setPlateTypeId(CursorHelper.getInt(cursor, "PlateTypeId"));
        setPlateColorId(CursorHelper.getInt(cursor, "PlateColorId"));
        setPlateClassId(CursorHelper.getInt(cursor, "PlateClassId"));
        setVehicleSerial(CursorHelper.getInt(cursor, "VehicleSerial"));
        setRoleCodeId(CursorHelper.getInt(cursor, "RoleCodeId"));
        setComment(CursorHelper.getString(cursor, "Comment"));
        setDriverLicenseNumber(CursorHelper.getInt(cursor, "DriverLicenseNumber"));
        setDriverLicenseSourceId(CursorHelper.getInt(cursor, "DriverLicenseSourceId"));
        setDriverMobileNumber(CursorHelper.getString(cursor, "DriverMobileNumber"));
        setRequestNumber(CursorHelper.getLong(cursor, "RequestNumber"));
        // Each line of the filter query's ImagePath is one image of this vehicle.
        String imagePaths = CursorHelper.getString(cursor, "ImagePath");
        // With no image rows the LEFT JOIN yields a null ImagePath, so the list stays empty.
        // VehicleSerial and RequestNumber are set above first because each image copies them.
        if (imagePaths != null)
            for (String imagePath : imagePaths.split("\n")) {
                VehicleImageDTO image = new VehicleImageDTO();
                image.setVehicleSerial(getVehicleSerial());
                image.setRequestNumber(getRequestNumber());
                image.setImagePath(imagePath);
                // Images are appended to the existing list, so reading a second row into the same
                // object adds to the first row's images.
                getLstVehicleImageDTOS().add(image);
            }
    }

    @Override
    protected DatabaseEntity CreateInstance() {
        return new VehicleDTO();
    }

    @Override
    public String GetInsertStatment() {
        // INSERT OR REPLACE swaps in this row instead of failing when it clashes with an existing
        // row on a unique key. Strings go through CursorHelper.toSqlString, while numbers are
        // concatenated as they are, so serial 3 of request 100 starts the values as 3,100.
        return "INSERT OR REPLACE INTO Vehicle ( VehicleSerial,RequestNumber,PlateNumber ,PlateSourceId ,PlateTypeId ,PlateColorId ,PlateClassId ,RoleCodeId ,Comment ,DriverLicenseNumber ,DriverLicenseSourceId ,DriverMobileNumber) VALUES ("
                + getVehicleSerial() + ","
                + getRequestNumber() + ","
                + CursorHelper.toSqlString(getPlateNumber()) + ","
                + getPlateSourceId() + ","
                + getPlateTypeId() + ","
                + getPlateColorId() + ","
                + getPlateClassId() + ","
                + getRoleCodeId() + ","
                + CursorHelper.toSqlString(getComment()) + ","
                + getDriverLicenseNumber() + ","
                + getDriverLicenseSourceId() + ","
                + CursorHelper.toSqlString(getDriverMobileNumber()) + " );";
    }

    @Override
    protected String GetDeleteStatment() {
        // Removes only the Vehicle row for this serial and request; VehicleImageDTO has its own
        // delete for the VehicleImages table.
        return "DELETE FROM Vehicle WHERE VehicleSerial = " + getVehicleSerial()
                + " AND RequestNumber = " + getRequestNumber();
    }

    @Override
    protected String GetUpdateStatment() {

        // Returns null, as do GetLoadStatment and GetDMLList; only filter, insert and delete text
        // is built in this class.
        return null;
    }

    @Override
    protected List<String> GetDMLList() {
        return null;
    }
}
