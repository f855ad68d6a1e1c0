/*
 * Holds one vehicle-image record and provides the SQL for the DatabaseEntity overrides against the
 * VehicleImages table: a max-id load, a filtered select, an insert and a delete. ReadCursor fills
 * an instance from a result row. The photo category and picture kind are stored as integers in the
 * ImageType and PictureType columns. Inserts write them through each enum's getValue, and
 * ReadCursor maps the numbers back with switch tables. blnAdded, IsDocument, markAsDeleted and
 * ImageBase64 appear in none of this SQL and travel only through the Parcelable wrapper.
 */
package international.softec.saaed.dtos;

import android.database.Cursor;

import international.softec.saaed.DatabaseConnection.DatabaseEntity;

import java.util.List;

import org.parceler.Parcel;

import unnamed.CursorHelper;
import unnamed.Filter;
import unnamed.PictureType;
import unnamed.VehiclePhotoType;

@Parcel
public class MobileRequestImage extends DatabaseEntity {
    /**
     * The wrapper reads and writes these fields by their names as strings, so renaming any of them
     * breaks parceling.
     */
    private boolean blnAdded;
    private long RequestNumber;
    private boolean markAsDeleted = false;
    /**
     * GetInsertStatment calls getValue on this field, so it must be set before an insert.
     */
    private VehiclePhotoType emPhotoType;
    private boolean IsDocument;
    private int Id;
    private int VehicleSerial;
    /**
     * Protected rather than private so that the wrapper in this package can access it directly.
     */
    protected String imagePath;
    private String ImageBase64;
    /**
     * Starts as None, so an instance never given a picture type still has a constant for the
     * insert and for parceling.
     */
    private PictureType pictureType = PictureType.None;

    @Override
    protected DatabaseEntity CreateInstance() {
        return new MobileRequestImage();
    }

    @Override
    protected List<String> GetDMLList()
    {
        return null;
    }

    @Override
    protected String GetDeleteStatment()
    {
        // The condition is on RequestNumber alone, so every image row of the request is deleted.
        // For example, 42 gives "DELETE FROM VehicleImages WHERE RequestNumber = 42".
        return "DELETE FROM VehicleImages WHERE RequestNumber = " + getRequestNumber();
    }

    @Override
    protected String GetFilterStatment(Filter filter)
    {
        // The cast needs a GeneralFilter: any other Filter type throws ClassCastException, while
        // null passes the cast and returns the empty string.
        GeneralFilter myFilter = (GeneralFilter) filter;
        if (myFilter != null)
        {
            // The max query returns a single row holding the largest id and fixed placeholders.
            // Its ImageType 1 and PictureType 6 read back as Documents and LeftSide.
            if (((Boolean)myFilter.getIsMax().getValue()))
            {
                return "SELECT max(id) as Id,0 as RequestNumber,0 VehicleSerial,'' as ImagePath,1 as ImageType,6 as PictureType from VehicleImages  where 1=1 ";
            }
            // "WHERE 1 =1" lets the request-number condition be appended with its leading AND.
            return "SELECT Id, " +
                    "RequestNumber," +
                    "VehicleSerial," +
                    "ImagePath," +
                    "ImageType," +
                    "PictureType " +
                    "FROM VehicleImages WHERE 1 =1 "
                    + myFilter.getRequestNumber().toSqlCondition(" AND RequestNumber ");
        }
        return "";
    }

    @Override
    public String GetInsertStatment()
    {
        // SQLite's INSERT OR REPLACE removes a row that breaks a uniqueness constraint and inserts
        // this one. Only the path is quoted through CursorHelper; the other values are numbers
        // concatenated as they are.
        return "INSERT OR REPLACE INTO VehicleImages " +
                "(Id, VehicleSerial,RequestNumber,ImagePath,ImageType,PictureType) " +
                "VALUES " +
                "(" + getId() + "," +
                getVehicleSerial() + "," +
                getRequestNumber() + "," +
                CursorHelper.toSqlString(getImagePath()) +"," +
                emPhotoType.getValue() + "," +
                pictureType.getValue() + ");";
    }

    @Override
    protected String GetLoadStatment() {
        // The same max-id query as the isMax filter, without its trailing "where 1=1".
        return "SELECT max(id) as Id,0 as RequestNumber,0 VehicleSerial,'' as ImagePath,1 as ImageType,6 as PictureType from VehicleImages ";
    }

    @Override
    protected String GetUpdateStatment()
    {
        return null;
    }

    @Override
    protected void ReadCursor(Cursor cursor)
    {
        setId(CursorHelper.getInt(cursor, "Id"));
        setImagePath(CursorHelper.getString(cursor, "ImagePath"));
        setVehicleSerial(CursorHelper.getInt(cursor, "VehicleSerial"));
        setRequestNumber(CursorHelper.getLong(cursor, "RequestNumber"));

        // Only codes 1 to 4 are mapped. Any other code leaves emPhotoType as it was.
        int imageType = CursorHelper.getInt(cursor, "ImageType");
        switch (imageType)
        {
            case 1:
                emPhotoType = VehiclePhotoType.Documents;
                break;
            case 2:
                emPhotoType = VehiclePhotoType.DamagesParts;
                break;
            case 3:
                emPhotoType = VehiclePhotoType.DamagedProperty;
                break;
            case 4:
                emPhotoType = VehiclePhotoType.SiteLocation;
                break;
        }


        // This local shadows the field, which is why the cases assign this.pictureType. Codes 1 to
        // 11 are mapped, and other codes leave the field unchanged; for example, 6 sets LeftSide.
        int pictureType = CursorHelper.getInt(cursor, "PictureType");

        switch (pictureType)
        {
            case 1:
                this.pictureType = PictureType.FrontVehicleLicense;
                break;
            case 2:
                this.pictureType = PictureType.BackVehicleLicense;
                break;
            case 3:
                this.pictureType = PictureType.FrontDriving;
                break;
            case 4:
                this.pictureType = PictureType.BackDriving;
                break;
            case 5:
                this.pictureType = PictureType.VehiclePlate;
                break;
            case 6:
                this.pictureType = PictureType.LeftSide;
                break;
            case 7:
                this.pictureType = PictureType.RightSide;
                break;
            case 8:
                this.pictureType = PictureType.BackSide;
                break;
            case 9:
                this.pictureType = PictureType.FrontSide;
                break;
            case 10:
                this.pictureType = PictureType.FirstDamage;
                break;
            case 11:
                this.pictureType = PictureType.None;
                break;
        }

    }

    /**
     * The getter name differs from the field emPhotoType, and the wrapper looks the field up by
     * that field name.
     */
    public VehiclePhotoType getEnmPhotoType() {
        return emPhotoType;
    }


    public int getId() {
        return Id;
    }

    public String getImageBase64() {
        return ImageBase64;
    }

    public String getImagePath() {
        return imagePath;
    }

    public long getRequestNumber() {
        return RequestNumber;
    }

    public int getVehicleSerial() {
        return VehicleSerial;
    }

    public boolean isBlnAdded() {
        return blnAdded;
    }

    public boolean isDocument() {
        return IsDocument;
    }

    public boolean isMarkAsDeleted() {
        return markAsDeleted;
    }

    public PictureType getPictureType() {
        return pictureType;
    }

    public void setBlnAdded(boolean blnAdded) {
        this.blnAdded = blnAdded;
    }

    public void setDocument(boolean document) {
        IsDocument = document;
    }

    public void setEnmPhotoType(VehiclePhotoType enmPhotoType) {
        this.emPhotoType = enmPhotoType;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setImageBase64(String imageBase64) {
        ImageBase64 = imageBase64;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setRequestNumber(long requestNumber) {
        RequestNumber = requestNumber;
    }

    public void setVehicleSerial(int vehicleSerial) {
        VehicleSerial = vehicleSerial;
    }

    public void setMarkAsDeleted(boolean markAsDeleted) {
        this.markAsDeleted = markAsDeleted;
    }

    public void setPictureType(PictureType pictureType) {
        this.pictureType = pictureType;
    }
}
