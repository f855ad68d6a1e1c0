/*
 * A DatabaseEntity that carries a list of statement strings set by the caller instead of
 * describing a row of its own. Its filter, insert, update, delete and load builders all return
 * null, and ReadCursor does nothing. GetDMLList hands the stored list to the inherited
 * SaveTransaction. Callers must set the list with setLstQueries before each SaveTransaction,
 * because that call empties the list afterwards and resets the field to null.
 */
package international.softec.saaed.dtos;

import android.database.Cursor;

import international.softec.saaed.DatabaseConnection.DatabaseEntity;

import java.util.List;

import unnamed.Filter;

/**
 * The type Save query.
 */
public class SaveQuery extends DatabaseEntity {

    private List<String> lstQueries;

    public SaveQuery(){

    }



    @Override
    protected void ReadCursor(Cursor cursor) {

    }

    @Override
    protected DatabaseEntity CreateInstance() {
        // The new instance has no list until setLstQueries is called.
        return new SaveQuery();
    }


    @Override
    protected String GetFilterStatment(Filter filter) {
        return null;
    }


    @Override
    public String GetInsertStatment() {
        return null;
    }

    @Override
    protected String GetUpdateStatment() {
        return null;
    }

    @Override
    protected String GetDeleteStatment() {
        return null;
    }

    @Override
    protected String GetLoadStatment() {
        return null;
    }

    @Override
    protected List<String> GetDMLList() {
        // Returns the stored reference itself, so any change made to the caller's list before
        // saving is seen here.
        return this.getLstQueries();
    }

    @Override
    public boolean SaveTransaction() throws Exception {
        // The inherited save runs first. If it throws, the clearing steps below are skipped and
        // the list stays in place.
        Boolean result = super.SaveTransaction();
        // This empties the caller's own list object, since setLstQueries keeps the reference it
        // was given. With no list set, this throws NullPointerException.
        this.getLstQueries().clear();
        this.setLstQueries(null);
        return result;

    }

    /**
     * Gets lst queries.
     *
     * @return the lst queries
     */
    public List<String> getLstQueries() {
        return lstQueries;
    }

    /**
     * Sets lst queries.
     *
     * @param lstQueries the lst queries
     */
    public void setLstQueries(List<String> lstQueries) {
        // Stores the reference as given, without copying it.
        this.lstQueries = lstQueries;
    }


}
