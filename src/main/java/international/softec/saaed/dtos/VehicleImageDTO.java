/*
 * Maps one image path of a vehicle, keyed by VehicleSerial and RequestNumber, to and from the
 * VehicleImages table for the DatabaseEntity base class. VehicleDTO.ReadCursor builds these
 * objects from its joined query, and this class supplies insert and delete text.
 */
package international.softec.saaed.dtos;

import android.database.Cursor;

import international.softec.saaed.DatabaseConnection.DatabaseEntity;

import java.util.List;

import unnamed.CursorHelper;
import unnamed.Filter;

public class VehicleImageDTO extends DatabaseEntity {
    private int VehicleSerial;
    private long RequestNumber;
    private String ImagePath;

    public int getVehicleSerial() {
        return VehicleSerial;
    }

    public void setVehicleSerial(int vehicleSerial) {
        VehicleSerial = vehicleSerial;
    }

    public long getRequestNumber() {
        return RequestNumber;
    }

    public void setRequestNumber(long requestNumber) {
        RequestNumber = requestNumber;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    @Override
    protected String GetFilterStatment(Filter Filter) {
        // No filter query is built here; vehicle images are read through VehicleDTO's joined
        // query.
        return null;
    }

    @Override
    protected String GetLoadStatment() {
        return null;
    }

    @Override
    protected void ReadCursor(Cursor cursor) {
        setVehicleSerial(CursorHelper.getInt(cursor, "VehicleSerial"));
        setRequestNumber(CursorHelper.getLong(cursor, "RequestNumber"));
        // Each column is read by name, so a row must expose VehicleSerial, RequestNumber and
        // ImagePath.
        setImagePath(CursorHelper.getString(cursor, "ImagePath"));
    }

    @Override
    protected DatabaseEntity CreateInstance() {
        return new VehicleImageDTO();
    }

    @Override
    public String GetInsertStatment() {
        // Only the path passes through CursorHelper.toSqlString, and the two key numbers go in
        // unquoted.
        return "INSERT OR REPLACE INTO VehicleImages ( " +
                "VehicleSerial," +
                "RequestNumber," +
                "ImagePath) VALUES ("
                + getVehicleSerial() + ","
                + getRequestNumber() + ","
                + CursorHelper.toSqlString(getImagePath())
                + ");";
    }


    @Override
    protected String GetDeleteStatment() {
        // The condition uses only the two key parts and not ImagePath, so it deletes every image
        // row of this vehicle at once.
        return "DELETE FROM VehicleImages WHERE VehicleSerial = " + getVehicleSerial() + " AND RequestNumber = " + getRequestNumber();
    }

    @Override
    protected String GetUpdateStatment() {
        return null;
    }

    @Override
    protected List<String> GetDMLList() {
        return null;
    }

}
