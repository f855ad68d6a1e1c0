package unnamed;

import android.database.Cursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns values into SQL literals for the entities' statements and reads columns back by name.
 */
public final class CursorHelper {

    private static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private CursorHelper() {
    }

    /**
     * Quoted SQL text literal with embedded quotes doubled; null gives NULL.
     */
    public static String toSqlString(String value) {
        if (value == null) {
            return "NULL";
        }
        return "'" + value.replace("'", "''") + "'";
    }

    /**
     * A complete SQL literal for the date ('yyyy-MM-dd HH:mm:ss'), or NULL; readDate parses it back.
     */
    public static String formatDate(Date date, DateFormatType type) {
        if (date == null) {
            return "NULL";
        }
        // Locale.US keeps the digits ASCII whatever the device language, so readDate, which also
        // uses US, parses the text back. Both sides use the default time zone.
        return toSqlString(new SimpleDateFormat(DATETIME_PATTERN, Locale.US).format(date));
    }

    public static int getInt(Cursor cursor, String column) {
        // Throws IllegalArgumentException when the cursor has no such column.
        int index = cursor.getColumnIndexOrThrow(column);
        // A SQL NULL reads as 0, the same as a stored 0.
        return cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    public static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    public static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * SQL NULL or text that is not a date written by formatDate gives null.
     */
    public static Date readDate(Cursor cursor, String column) {
        String text = getString(cursor, column);
        if (text == null) {
            return null;
        }
        try {
            // Uses the same pattern and locale as formatDate.
            return new SimpleDateFormat(DATETIME_PATTERN, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
