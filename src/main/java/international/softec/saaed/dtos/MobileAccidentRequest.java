/*
 * Maps one accident request to a local SQL table named MobileAccidentRequest, keyed in every
 * statement by RequestNumber. Each statement method builds its SQL as a string from the current
 * field values. ReadCursor reads a result row back into the fields by column name. The column
 * names used in the insert must match those read in ReadCursor, or values will not come back after
 * a save.
 */
package international.softec.saaed.dtos;

import android.database.Cursor;

import international.softec.saaed.DatabaseConnection.DatabaseEntity;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.CursorHelper;
import unnamed.DateFormatType;
import unnamed.Filter;

public class MobileAccidentRequest extends DatabaseEntity {

    private long RequestNumber;
    private String RequestDTO;
    private Date RequestDate;
    private int RequestStatus;
    private int RequestStep;

    public String getRequestDTO() {
        return RequestDTO;
    }

    public Date getRequestDate() {
        return RequestDate;
    }

    public long getRequestNumber() {
        return RequestNumber;
    }

    public int getRequestStatus() {
        return RequestStatus;
    }

    public int getRequestStep() {
        return RequestStep;
    }

    public void setRequestDTO(String requestDTO) {
        RequestDTO = requestDTO;
    }

    public void setRequestDate(Date requestDate) {
        RequestDate = requestDate;
    }

    public void setRequestNumber(long requestNumber) {
        RequestNumber = requestNumber;
    }

    public void setRequestStatus(int requestStatus) {
        RequestStatus = requestStatus;
    }

    public void setRequestStep(int requestStep) {
        RequestStep = requestStep;
    }

    /**
     * Returns a fresh empty instance, which a DatabaseEntity caller can fill, for example through
     * ReadCursor.
     */
    @Override
    protected DatabaseEntity CreateInstance() {
        return new MobileAccidentRequest();
    }

    /**
     * Returns an immutable empty list, so no extra DML statements are given for this entity, and
     * adding to the result would throw.
     */
    @Override
    protected List<String> GetDMLList() {
        return Collections.emptyList();
    }

    /**
     * RequestNumber is a long, so it is joined as bare digits with no quoting; for example, 42
     * gives "... WHERE RequestNumber = 42".
     */
    @Override
    protected String GetDeleteStatment() {
        return "DELETE FROM MobileAccidentRequest WHERE RequestNumber = " + getRequestNumber();
    }

    /**
     * Returns an empty string whatever Filter is passed, so this entity gives no filter clause.
     */
    @Override
    protected String GetFilterStatment(Filter _Filter) {
        return "";
    }

    /**
     * INSERT OR REPLACE replaces an existing row only when a uniqueness constraint on the table
     * conflicts; the date and RequestDTO text are formatted through CursorHelper before being
     * joined in.
     */
    @Override
    public String GetInsertStatment() {
        return "INSERT OR REPLACE INTO MobileAccidentRequest ( RequestNumber,RequestDate,RequestStatus,RequestStep,RequestDTO) VALUES (" +
                getRequestNumber() + "," +
                CursorHelper.formatDate(getRequestDate(), DateFormatType.DATETIME) + "," +
                getRequestStatus() + "," +
                getRequestStep() + "," +
                CursorHelper.toSqlString(getRequestDTO())
                + " );";
    }

    /**
     * Selects every column of the matching row, which ReadCursor then reads by name.
     */
    @Override
    protected String GetLoadStatment() {
        return "SELECT *  FROM MobileAccidentRequest  WHERE RequestNumber =  " + getRequestNumber();
    }

    /**
     * Builds the same statement as GetInsertStatment, so an update and an insert write the row in
     * the same way, and a change to one should be copied to the other.
     */
    @Override
    protected String GetUpdateStatment() {
        return "INSERT OR REPLACE INTO MobileAccidentRequest ( RequestNumber,RequestDate,RequestStatus,RequestStep,RequestDTO) VALUES (" +
                getRequestNumber() + "," +
                CursorHelper.formatDate(getRequestDate(), DateFormatType.DATETIME) + "," +
                getRequestStatus() + "," +
                getRequestStep() + "," +
                CursorHelper.toSqlString(getRequestDTO())
                + " );";
    }

    /**
     * Reads the five columns by name, so their order here does not depend on the column order in
     * the table.
     */
    @Override
    protected void ReadCursor(Cursor reader) {
        setRequestNumber(CursorHelper.getLong(reader, "RequestNumber"));
        setRequestDTO(CursorHelper.getString(reader, "RequestDTO"));
        setRequestStatus(CursorHelper.getInt(reader, "RequestStatus"));
        setRequestStep(CursorHelper.getInt(reader, "RequestStep"));
        setRequestDate(CursorHelper.readDate(reader, "RequestDate"));
    }
}
