/*
 * Reads distinct request numbers from the Vehicle table through the DatabaseEntity base class.
 * GetFilterStatment builds the query from a GeneralFilter, CreateInstance supplies a new
 * RequestDTO, and ReadCursor copies a row's RequestNumber into it. The insert, update, delete,
 * load and DML builders return null.
 */
package international.softec.saaed.dtos;

import android.database.Cursor;

import international.softec.saaed.DatabaseConnection.DatabaseEntity;

import java.util.List;

import unnamed.CursorHelper;
import unnamed.Filter;

public class RequestDTO extends DatabaseEntity {
    private long RequestNumber;



    public long getRequestNumber() {
        return RequestNumber;
    }

    public void setRequestNumber(long requestNumber) {
        RequestNumber = requestNumber;
    }

    @Override
    protected DatabaseEntity CreateInstance() {
        return new RequestDTO();
    }

    @Override
    protected List<String> GetDMLList() {
        return null;
    }

    @Override
    protected String GetDeleteStatment() {
        return null;
    }

    @Override
    protected String GetFilterStatment(Filter filter) {
        String sql = "";
        // The cast assumes a GeneralFilter, so any other Filter type throws ClassCastException.
        // Unboxing getAllRequests().getValue() throws NullPointerException if that value is null.
        GeneralFilter generalFilter = (GeneralFilter) filter;

        // When the flag is false the method returns an empty string, not null. When it is true,
        // WHERE 1=1 matches every row, and distinct leaves one row per request number.
        if ((Boolean) generalFilter.getAllRequests().getValue()) {
            sql += "SELECT distinct RequestNumber  " +
                    "FROM Vehicle " +
                    " WHERE 1=1 ";
        }
        return sql;
    }

    @Override
    public String GetInsertStatment() {
        return null;
    }

    @Override
    protected String GetLoadStatment() {
        return null;
    }

    @Override
    protected String GetUpdateStatment() {
        return null;
    }

    @Override
    protected void ReadCursor(Cursor cursor) {
        // Reads the column named RequestNumber, which is the one name the SELECT above returns.
        setRequestNumber(CursorHelper.getLong(cursor, "RequestNumber"));
    }
}
