/*
 * Stores an accident request (request number, phone number, secondary flag) in the AccidentRequest
 * table through the DatabaseEntity base class. These overrides return SQL text, and ReadCursor
 * fills fields from a Cursor row. RequestNumber is the value each load and delete statement
 * selects by, so it must be set before those statements are built.
 */
package international.softec.saaed.dtos;

import android.database.Cursor;

import international.softec.saaed.DatabaseConnection.DatabaseEntity;

import java.util.List;

import unnamed.CursorHelper;
import unnamed.Filter;

public class AccidentRequestDTO extends DatabaseEntity {
    private long RequestNumber;
    private String PhoneNumber;
    private boolean IsSecondary;

    @Override
    protected DatabaseEntity CreateInstance() {
        return new AccidentRequestDTO();
    }

    @Override
    protected List<String> GetDMLList() {
        return null;
    }

    @Override
    protected String GetDeleteStatment() {
        return "DELETE FROM AccidentRequest WHERE RequestNumber = " + getRequestNumber();
    }

    @Override
    protected String GetFilterStatment(Filter filter) {
        return null;
    }

    @Override
    public String GetInsertStatment() {
        // INSERT OR REPLACE makes SQLite swap out a conflicting row instead of failing. The phone
        // number goes through CursorHelper.toSqlString, and the flag becomes a literal 1 or 0. For
        // request 7 with the secondary flag set, the values read 7, the converted phone text, 1.
        return "INSERT OR REPLACE INTO AccidentRequest (RequestNumber, PhoneNumber,IsSecondary) VALUES ("
                + getRequestNumber() + "," +
                CursorHelper.toSqlString(getPhoneNumber()) + "," + (isSecondary() ? "1" : "0") + ");";

    }

    @Override
    protected String GetLoadStatment() {
        return "SELECT  RequestNumber,PhoneNumber,IsSecondary from AccidentRequest where RequestNumber =  " + RequestNumber;
    }

    @Override
    protected String GetUpdateStatment() {
        return null;
    }

    @Override
    protected void ReadCursor(Cursor cursor) {
        RequestNumber = CursorHelper.getLong(cursor, "RequestNumber");
        PhoneNumber = CursorHelper.getString(cursor, "PhoneNumber");
        // IsSecondary is kept as an integer column, so only the value 1 reads back as true and any
        // other number gives false.
        setSecondary(CursorHelper.getInt(cursor, "IsSecondary") == 1);
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public long getRequestNumber() {
        return RequestNumber;
    }

    public boolean isSecondary() {
        return IsSecondary;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setRequestNumber(long requestNumber) {
        RequestNumber = requestNumber;
    }

    public void setSecondary(boolean isSecondary) {
        IsSecondary = isSecondary;
    }
}
