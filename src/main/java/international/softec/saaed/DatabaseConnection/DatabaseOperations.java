/*
 * Runs the SQL that a DatabaseEntity builds against one writable database, opened through
 * DatabaseHelper at construction. Queries turn cursor rows into entities through CreateInstance
 * and ReadCursor and mark them Old. Saves choose insert or update from the entity's status, and
 * the batch path runs the entity's statement list inside one transaction.
 */
package international.softec.saaed.DatabaseConnection;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import unnamed.ObjectStatus;
import unnamed.Filter;

class DatabaseOperations {

    Context context;
    SQLiteDatabase database;
    private DatabaseHelper helper;

    DatabaseOperations(Context context, String dbName, int dbVersion, List<String> readOnlyEntitiesList) {
        this.context = context;
        this.helper = DatabaseHelper.getInstance(this.context, dbName, dbVersion, readOnlyEntitiesList);
        // In a new object the field is still null, so the writable database is opened here.
        // Opening it is what triggers the helper's onCreate or onUpgrade when they are needed.
        if (database == null || (database != null && !database.isOpen())) {
            database = helper.getWritableDatabase();
        }
    }

    private boolean executeSql(String sql) {
        try {
            database.execSQL(sql);
            return true;
        } catch (Exception ex) {
            // SQL errors reach the caller, so this method either returns true or throws.
            throw ex;
        }
    }

    boolean deleteObject(DatabaseEntity databaseEntity) {
        String sql = databaseEntity.GetDeleteStatment();
        return executeSql(sql);
    }

    <T> List<T> queryList(DatabaseEntity databaseEntity, Filter filter) {
        List<T> list = new ArrayList<T>();
        String sql = databaseEntity.GetFilterStatment(filter);
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                DatabaseEntity entity = databaseEntity.CreateInstance();
                entity.ReadCursor(cursor);
                entity.Set_ObjectStatus(ObjectStatus.Old);
                // The cast is unchecked, so T must match the type that CreateInstance returns, or
                // the caller gets a ClassCastException when it uses the element.
                list.add((T) entity);
            }
        }
        cursor.close();

        return list;
    }

    Cursor queryCursor(DatabaseEntity databaseEntity, Filter filter) {
        String sql = databaseEntity.GetFilterStatment(filter);
        return database.rawQuery(sql, null);
    }

    void loadObject(DatabaseEntity databaseEntity) {
        String sql = databaseEntity.GetLoadStatment();
        Cursor cursor = database.rawQuery(sql, null);
        // Only the first row is read. With no rows, the entity's fields and status stay unchanged.
        if (cursor.moveToFirst()) {
            databaseEntity.ReadCursor(cursor);
            databaseEntity.Set_ObjectStatus(ObjectStatus.Old);
        }
        cursor.close();
    }

    boolean saveObject(DatabaseEntity databaseEntity) {
        String sql;
        if (databaseEntity.Get_ObjectStatus() == ObjectStatus.New) {
            sql = databaseEntity.GetInsertStatment();
        } else {
            sql = databaseEntity.GetUpdateStatment();
        }

        boolean ret = executeSql(sql);
        // This is reached only when the statement did not throw. A failed insert therefore leaves
        // the status New, and the next Save inserts again.
        databaseEntity.Set_ObjectStatus(ObjectStatus.Old);
        return ret;
    }

    boolean executeDmlList(DatabaseEntity databaseEntity, boolean isTransaction) {
        List<String> dmlList = databaseEntity.GetDMLList();
        boolean isExecute = false;
        // An empty list returns false without opening a transaction.
        if (dmlList.size() > 0) {
            database.beginTransaction();
            try {
            for (String sql : dmlList) {
                System.out.println(sql + "\n");
                database.execSQL(sql);
            }
            isExecute = true;
            database.setTransactionSuccessful();
            } finally {
            database.endTransaction();
            }
        }

        return isExecute;
    }
}
