/*
 * Holds one vehicle of a mobile request and turns it into SQLite text for the Vehicle table and
 * back. GetInsertStatment writes the 18 stored columns as INSERT OR REPLACE, GetFilterStatment
 * selects the same columns for one request number, and ReadCursor copies a selected row into the
 * fields, so the column list, the value list and the cursor reads must stay in step. The images,
 * the deleted image ids, the requested queries and the submitted flag are not part of the Vehicle
 * SQL here. They live in memory and travel through MobileRequestVehicle$$Parcelable, which reads
 * and writes the private fields by name. getDeleteImages builds a separate statement for the
 * VehicleImages table from the deleted ids.
 */
package international.softec.saaed.dtos;

import android.database.Cursor;

import international.softec.saaed.DatabaseConnection.DatabaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

import unnamed.CursorHelper;
import unnamed.Filter;

@Parcel
public class MobileRequestVehicle extends DatabaseEntity {

    /**
     * These private field names are also string keys in MobileRequestVehicle$$Parcelable; renaming
     * one here without changing the matching string breaks parceling at runtime.
     */
    private long RequestNumber;
    /**
     * Starts as an empty string rather than null, so a new vehicle hands a non-null plate to
     * CursorHelper.toSqlString.
     */
    private String PlateNumber = "";
    private int PlateSourceId;
    private String PlateSourceText;
    private String PlateTypeText;
    private String PlateColorText;
    private String PlateClassText;
    private String LicenseText;
    private int PlateTypeId;
    private int PlateColorId;
    private int PlateClassId;
    private int DriverLicenseNumber;
    private int DriverLicenseSourceId;
    private String DriverMobileNumber;
    private int VehicleSerial = 0;
    private int RoleCodeId;
    private String Comment;
    private boolean IsNotHavingDriverLicense;


    /**
     * Created empty, so a new vehicle parcels a count of 0 rather than -1; setMobileRequestImages
     * can still replace it with null.
     */
    private List<MobileRequestImage> MobileRequestImages = new ArrayList<MobileRequestImage>();
    /**
     * Left null until getLstDeletedImages creates it. The parcel wrapper reads this field
     * directly, so a vehicle whose getter was never called parcels it as null.
     */
    private List<Integer> lstDeletedImages;

    private List<String> lstRequestedQueriesAfterSuccess = new ArrayList<>();
    private boolean isSubmitted = false;



    /**
     * Builds one INSERT OR REPLACE for the Vehicle table; under SQLite a row that clashes with an
     * existing one on a unique or primary key replaces it. The nth column name pairs with the nth
     * value, so a column added to one list must be added at the same position in the other.
     * Example: VehicleSerial 2 and RequestNumber 7 open the values as (2,7,...).
     */
    @Override
    public String GetInsertStatment() {
        StringBuilder insertStatement = new StringBuilder();
        insertStatement.append("INSERT OR REPLACE INTO Vehicle ( ");

        insertStatement.append("VehicleSerial");
        insertStatement.append(",");

        insertStatement.append("RequestNumber");
        insertStatement.append(",");

        insertStatement.append("PlateNumber ");
        insertStatement.append(",");

        insertStatement.append("PlateSourceId ");
        insertStatement.append(",");

        insertStatement.append("PlateTypeId ");
        insertStatement.append(",");

        insertStatement.append("PlateColorId ");
        insertStatement.append(",");

        insertStatement.append("PlateClassId ");
        insertStatement.append(",");

        insertStatement.append("RoleCodeId ");
        insertStatement.append(",");

        insertStatement.append("Comment ");
        insertStatement.append(",");

        insertStatement.append("DriverLicenseNumber ");
        insertStatement.append(",");

        insertStatement.append("DriverLicenseSourceId ");
        insertStatement.append(",");

        insertStatement.append("DriverMobileNumber");
        insertStatement.append(",");

        insertStatement.append("PlateSourceText ");
        insertStatement.append(",");
        insertStatement.append("PlateColorText ");
        insertStatement.append(",");
        insertStatement.append("PlateTypeText ");
        insertStatement.append(",");
        insertStatement.append("PlateClassText ");
        insertStatement.append(",");
        insertStatement.append("LicenseText");
        insertStatement.append(",");
        insertStatement.append("IsNotHavingDriverLicense");

        insertStatement.append(") VALUES (");

        insertStatement.append(getVehicleSerial());
        insertStatement.append(",");

        insertStatement.append(getRequestNumber());
        insertStatement.append(",");

        // Text values go through CursorHelper.toSqlString, while numeric values are appended bare. A new
        // text column therefore needs toSqlString, and a new numeric column must not use it.
        insertStatement.append(CursorHelper.toSqlString(getPlateNumber()));
        insertStatement.append(",");

        insertStatement.append(getPlateSourceId());
        insertStatement.append(",");

        insertStatement.append(getPlateTypeId());
        insertStatement.append(",");

        insertStatement.append(getPlateColorId());
        insertStatement.append(",");

        insertStatement.append(getPlateClassId());
        insertStatement.append(",");

        insertStatement.append(getRoleCodeId());
        insertStatement.append(",");

        insertStatement.append(CursorHelper.toSqlString(getComment()));
        insertStatement.append(",");

        insertStatement.append(getDriverLicenseNumber());
        insertStatement.append(",");

        insertStatement.append(getDriverLicenseSourceId());
        insertStatement.append(",");

        insertStatement.append(CursorHelper.toSqlString(getDriverMobileNumber()));
        insertStatement.append(",");

        insertStatement.append(CursorHelper.toSqlString(getPlateSourceText()));
        insertStatement.append(",");
        insertStatement.append(CursorHelper.toSqlString(getPlateColorText()));
        insertStatement.append(",");
        insertStatement.append(CursorHelper.toSqlString(getPlateTypeText()));
        insertStatement.append(",");
        insertStatement.append(CursorHelper.toSqlString(getPlateClassText()));
        insertStatement.append(",");
        insertStatement.append(CursorHelper.toSqlString(getLicenseText()));
        insertStatement.append(",");
        // The flag is stored as 1 or 0; ReadCursor turns only 1 back into true.
        insertStatement.append(isNotHavingDriverLicense() ?1:0);

        insertStatement.append(" );");
        return insertStatement.toString();
    }

    /**
     * Removes every Vehicle row with this RequestNumber, whatever its VehicleSerial, because the
     * condition names only the request number.
     */
    @Override
    protected String GetDeleteStatment() {
        StringBuilder deleteStatement = new StringBuilder();
        deleteStatement.append("DELETE FROM Vehicle WHERE RequestNumber = ").append(getRequestNumber());
        return  deleteStatement.toString();
    }

    @Override
    protected String GetUpdateStatment() {
        return null;
    }

    @Override
    protected String GetLoadStatment() {
        return null;
    }
    @Override
    protected List<String> GetDMLList() {

        return null;
    }

    /**
     * Returns a DELETE for VehicleImages listing every deleted id, or an empty string when there
     * are none. Example: ids 4 and 9 build "... Id in ( 4,9," and, once the last comma is cut, end
     * as " DELETE FROM VehicleImages WHERE Id in ( 4,9 );". The getter never returns null, and
     * each id is unboxed to int, so a null entry throws NullPointerException.
     */
    public String getDeleteImages(){
        String stSQL = "";
        if (getLstDeletedImages() != null && getLstDeletedImages().size()>0){
            stSQL = " DELETE FROM VehicleImages WHERE Id in ( ";
            for (int item : getLstDeletedImages()){
                stSQL += item + ",";
            }
            // The list is non-empty here, so there is always one trailing comma to drop.
            stSQL = stSQL.substring(0 , stSQL.length() - 1)+ " );";
        }
          return  stSQL;
    }

    /**
     * Returns an empty string for a null filter, and a filter that is not a GeneralFilter fails
     * the cast with ClassCastException. The selected columns are the ones ReadCursor reads by
     * name.
     */
    @Override
    protected String GetFilterStatment(Filter queryFilter) {
        StringBuilder SelectStatment = new StringBuilder();

        GeneralFilter filter = (GeneralFilter) queryFilter;
        if (filter != null) {
            SelectStatment.append("");

            SelectStatment.append("SELECT ");

            SelectStatment.append("VehicleSerial");
            SelectStatment.append(",");

            SelectStatment.append("RequestNumber");
            SelectStatment.append(",");

            SelectStatment.append("PlateNumber ");
            SelectStatment.append(",");

            SelectStatment.append("PlateSourceId ");
            SelectStatment.append(",");

            SelectStatment.append("PlateTypeId ");
            SelectStatment.append(",");

            SelectStatment.append("PlateColorId ");
            SelectStatment.append(",");

            SelectStatment.append("PlateClassId ");
            SelectStatment.append(",");

            SelectStatment.append("RoleCodeId ");
            SelectStatment.append(",");

            SelectStatment.append("Comment");
            SelectStatment.append(",");

            SelectStatment.append("DriverLicenseNumber ");
            SelectStatment.append(",");

            SelectStatment.append("DriverLicenseSourceId ");
            SelectStatment.append(",");

            SelectStatment.append("DriverMobileNumber");
            SelectStatment.append(",");

            SelectStatment.append("PlateSourceText ");
            SelectStatment.append( ",");
            SelectStatment.append("PlateColorText ");
            SelectStatment.append( ",");
            SelectStatment.append("PlateTypeText ");
            SelectStatment.append( ",");
            SelectStatment.append("PlateClassText ");
            SelectStatment.append( ",");
            SelectStatment.append("LicenseText");
            SelectStatment.append(",");
            SelectStatment.append("IsNotHavingDriverLicense ");

            SelectStatment.append(" FROM Vehicle ");
            // The always-true condition lets the request number condition start with AND.
            SelectStatment.append(" WHERE 1=1 ");
            SelectStatment.append(filter.getRequestNumber().toSqlCondition(" AND RequestNumber "));

        }
        return SelectStatment.toString();
    }


    /**
     * Reads each column by name, so the order of the SELECT's columns does not matter here. The
     * list fields and isSubmitted are not touched, so they keep whatever this instance already
     * held.
     */
    @Override
    protected void ReadCursor(Cursor cursor) {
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
        setPlateSourceText(CursorHelper.getString(cursor, "PlateSourceText"));
        setPlateColorText(CursorHelper.getString(cursor, "PlateColorText"));
        setPlateTypeText(CursorHelper.getString(cursor, "PlateTypeText"));
        setPlateClassText(CursorHelper.getString(cursor, "PlateClassText"));
        setLicenseText(CursorHelper.getString(cursor, "LicenseText"));
        // Only the stored value 1 becomes true, matching the 1 or 0 written by the insert.
        setNotHavingDriverLicense(CursorHelper.getInt(cursor,"IsNotHavingDriverLicense") == 1);

    }

    /**
     * Gives the base class a new, empty vehicle, whose initializers supply an empty plate number
     * and an empty image list.
     */
    @Override
    protected DatabaseEntity CreateInstance() {
        return new MobileRequestVehicle();
    }



    public String getComment() {
        return Comment;
    }

    public int getDriverLicenseNumber() {
        return DriverLicenseNumber;
    }

    public int getDriverLicenseSourceId() {
        return DriverLicenseSourceId;
    }

    public String getDriverMobileNumber() {
        return DriverMobileNumber;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds images changes what is parceled
     * next.
     */
    public List<MobileRequestImage> getMobileRequestImages() {
        return MobileRequestImages;
    }

    public int getPlateClassId() {
        return PlateClassId;
    }

    public int getPlateColorId() {
        return PlateColorId;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public int getPlateSourceId() {
        return PlateSourceId;
    }

    public int getPlateTypeId() {
        return PlateTypeId;
    }

    public long getRequestNumber() {
        return RequestNumber;
    }

    public int getRoleCodeId() {
        return RoleCodeId;
    }

    public int getVehicleSerial() {
        return VehicleSerial;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public void setDriverLicenseNumber(int driverLicenseNumber) {
        DriverLicenseNumber = driverLicenseNumber;
    }

    public void setDriverLicenseSourceId(int driverLicenseSourceId) {
        DriverLicenseSourceId = driverLicenseSourceId;
    }

    public void setDriverMobileNumber(String driverMobileNumber) {
        DriverMobileNumber = driverMobileNumber;
    }

    public void setMobileRequestImages(List<MobileRequestImage> mobileRequestImages) {
        MobileRequestImages = mobileRequestImages;
    }

    public void setPlateClassId(int plateClassId) {
        PlateClassId = plateClassId;
    }

    public void setPlateColorId(int plateColorId) {
        PlateColorId = plateColorId;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public void setPlateSourceId(int plateSourceId) {
        PlateSourceId = plateSourceId;
    }

    public void setPlateTypeId(int plateTypeId) {
        PlateTypeId = plateTypeId;
    }

    public void setRequestNumber(long requestNumber) {
        RequestNumber = requestNumber;
    }

    public void setRoleCodeId(int roleCodeId) {
        RoleCodeId = roleCodeId;
    }

    public void setVehicleSerial(int vehicleSerial) {
        VehicleSerial = vehicleSerial;
    }




    public String getPlateSourceText() {
        return PlateSourceText;
    }



    public void setPlateSourceText(String plateSourceText) {
        PlateSourceText = plateSourceText;
    }

    public String getPlateTypeText() {
        return PlateTypeText;
    }

    public void setPlateTypeText(String plateTypeText) {
        PlateTypeText = plateTypeText;
    }

    public String getPlateColorText() {
        return PlateColorText;
    }

    public void setPlateColorText(String plateColorText) {
        PlateColorText = plateColorText;
    }

    public String getPlateClassText() {
        return PlateClassText;
    }

    public void setPlateClassText(String plateClassText) {
        PlateClassText = plateClassText;
    }

    public String getLicenseText() {
        return LicenseText;
    }

    public void setLicenseText(String licenseText) {
        LicenseText = licenseText;
    }

    public boolean isNotHavingDriverLicense() {
        return IsNotHavingDriverLicense;
    }

    public void setNotHavingDriverLicense(boolean notHavingDriverLicense) {
        IsNotHavingDriverLicense = notHavingDriverLicense;
    }

    public List<String> getLstRequestedQueriesAfterSuccess() {
        return lstRequestedQueriesAfterSuccess;
    }

    public void setLstRequestedQueriesAfterSuccess(List<String> lstRequestedQueriesAfterSuccess) {
        this.lstRequestedQueriesAfterSuccess = lstRequestedQueriesAfterSuccess;
    }

    /**
     * Creates and keeps an empty list on the first call, so this getter never returns null and
     * callers can add ids without a null check.
     */
    public List<Integer> getLstDeletedImages() {

        if (lstDeletedImages == null) {
            lstDeletedImages = new ArrayList<Integer>();
        }
        return lstDeletedImages;
    }

    public void setLstDeletedImages(List<Integer> lstDeletedImages) {
        this.lstDeletedImages = lstDeletedImages;
    }

    /**
     * The submitted flag is carried only in parcels; the Vehicle SQL neither stores nor reads it.
     */
    public boolean isSubmitted() {
        return isSubmitted;
    }

    public void setSubmitted(boolean submitted) {
        isSubmitted = submitted;
    }
}
