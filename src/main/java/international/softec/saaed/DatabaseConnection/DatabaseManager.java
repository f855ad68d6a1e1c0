/*
 * Holds the single DatabaseOperations for the process. initialize creates it on the first call
 * only, and later calls are ignored. getInstance, used by DatabaseEntity's persistence methods,
 * throws until initialize has run.
 */
package international.softec.saaed.DatabaseConnection;

import android.content.Context;

import java.util.List;

public class DatabaseManager {

    private static DatabaseOperations instance;

    public static void initialize(Context context, String dbName, int dbVersion, List<String> readOnlyEntitiesList) {
        if (instance == null) {
            instance = new DatabaseOperations(context, dbName, dbVersion, readOnlyEntitiesList);
        }
    }

    static DatabaseOperations getInstance() throws Exception {
        if (instance == null) {
            throw new Exception("DatabaseConnection Object is null. Please create instance from it");
        }
        return instance;
    }
}
