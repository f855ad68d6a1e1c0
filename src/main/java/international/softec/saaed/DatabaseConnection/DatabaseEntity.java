/*
 * Base type for entities that persist themselves. Subclasses supply the SQL for filter, load,
 * insert, update, delete and batch statements, plus how to read a cursor row. The public methods
 * pass the entity to the shared DatabaseOperations from DatabaseManager, which runs that SQL. The
 * status starts as New and becomes Old after a load, list read or save, and Save uses it to choose
 * between insert and update.
 */
package international.softec.saaed.DatabaseConnection;

import android.database.Cursor;

import java.util.List;

import unnamed.ObjectStatus;
import unnamed.Filter;

public abstract class DatabaseEntity {

    protected ObjectStatus mObjectStatus = ObjectStatus.New;
    protected abstract String GetFilterStatment(Filter filter);
    protected abstract String GetLoadStatment();

    protected abstract String GetDeleteStatment();

    public abstract String GetInsertStatment();

    protected abstract String GetUpdateStatment();

    protected abstract List<String> GetDMLList();

    /**
     * Returns null rather than throwing when the manager was never initialized or the query fails.
     * A returned cursor is left open, and closing it is the caller's job.
     */
    public Cursor getCusrsor(Filter filter) {

        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getInstance().queryCursor(this, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cursor;

    }

    public <T> List<T> GetList(Filter filter) throws Exception {
        return DatabaseManager.getInstance().queryList(this, filter);
    }


    protected abstract DatabaseEntity CreateInstance();


    protected abstract void ReadCursor(Cursor cursor);


    public void Load() throws Exception {
        DatabaseManager.getInstance().loadObject(this);
    }


    public boolean SaveTransaction() throws Exception {

        return DatabaseManager.getInstance().executeDmlList(this, true);
    }


    public boolean Save() throws Exception {
        return DatabaseManager.getInstance().saveObject(this);
    }


    ObjectStatus Get_ObjectStatus() {
        return mObjectStatus;
    }

    void Set_ObjectStatus(ObjectStatus pValue) {
        mObjectStatus = pValue;
    }

    public boolean Delete() throws Exception {
        return DatabaseManager.getInstance().deleteObject(this);
    }
}
