/*
 * Opens the app's SQLite file through the platform helper and builds or migrates its schema from
 * SQL scripts stored as app assets. onCreate runs the full creation script once, and onUpgrade
 * moves one version at a time, running one migration asset per step. Both readers split a script
 * into statements by lines: text is collected until a line holding the terminator, and that buffer
 * is then executed as one statement.
 */
package international.softec.saaed.DatabaseConnection;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

final class DatabaseHelper extends SQLiteOpenHelper {

    // singleton var
    private static DatabaseHelper instance;
    /**
     * Kept so the script readers can reach the app assets when the platform calls onCreate or
     * onUpgrade.
     */
    private Context context;


    private DatabaseHelper(Context context, String dbName, SQLiteDatabase.CursorFactory cursorFactory, int dbVersion, List<String> readOnlyEntitiesList) {
        super(context, dbName, cursorFactory, dbVersion);
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls still create a single helper. Later calls return
     * that helper unchanged, even if they pass a different name or version.
     */
    public static synchronized DatabaseHelper getInstance(Context context, String dbName, int dbVersion, List<String> readOnlyEntitiesList) {
        if (instance == null) {
            instance = new DatabaseHelper(context, dbName, null, dbVersion, readOnlyEntitiesList);
        }
        return instance;
    }

    private void createSchema(SQLiteDatabase database) throws IOException {
        try {
            InputStream inputStream = context.getAssets().open("DatabaseScipt");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            String sql = "";

            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains(");") || line
                        .contains("PRAGMA"))
                {
                    sql += line;
                    System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ "
                            + sql);
                    database.execSQL(sql);
                    sql = "";
                } else {
                    sql += line + "\n";
                }
            }

            bufferedReader.close();

        } catch (Exception ex) {
            // Rethrown so that onCreate can wrap it and fail the creation.
            throw ex;
        }
    }

    private void runMigrationScript(SQLiteDatabase database, Context context,
                                    String filename) {
        // A null or empty name returns at once, and nothing is executed.
        if (TextUtils.isEmpty(filename)) {
            System.out.println("file name is empty");
            return;
        }

        AssetManager assetmanager = context.getAssets();
        List<String> assetNames = null;
        try {
            String[] names = new String[]{};
            names = assetmanager.list("");
            assetNames = Arrays.asList(names);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // If listing assets failed, assetNames is null and this throws.
        if (assetNames.contains(filename)) {
            System.out
                    .println("***********************************************file found "
                            + filename);

            // The stream and reader are closed even when execSQL throws. That SQLException is not
            // an IOException, so it passes through the catch below to onUpgrade.
            try (InputStream inputStream = assetmanager.open(filename);
                 BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(inputStream))) {
                String line = null;
                String sql = "";

                while ((line = bufferedReader.readLine()) != null) {
                    // Any line containing a semicolon ends a statement here. This is looser than
                    // createSchema's rule, so a semicolon inside a string literal would also split
                    // the statement.
                    if (line.contains(";")) {
                        sql += line;
                        System.out
                                .println("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ "
                                        + sql);
                        database.execSQL(sql);
                        sql = "";

                    } else {
                        sql += line + "\n";
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            System.out
                    .println("***********************************************file not found "
                            + filename);

        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // A schema error is rethrown, so the creation is rolled back, no version is recorded
            // and the next open creates the schema again.
            createSchema(db);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        System.out
                .println("==================================== go to upgrading database =========================");

        // Loop thru all versions from oldVersion to newVersion
        // and apply migration scripts
        while (oldVersion < newVersion) {
            try {
                String migrationName = String.format("from_%d_to_%d",
                        oldVersion, ++oldVersion);
                System.out
                        .println("***********************************************migrationName "
                                + migrationName);
                runMigrationScript(database, context, migrationName);

            } catch (Exception exception) {

                System.out.println("Exception running upgrade script:"
                        + exception);
                // Rethrown, so the whole upgrade is rolled back and the old version stays recorded.
                throw exception;
            }

        }

    }
}
