package app.database.manager;

import android.content.Context;
import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.greendao.DaoMaster;
import orm.dao.db.DatabaseOpenHelper;

/**
 * Opens the app database at the current schema version; the table copy on upgrade is in
 * {@link DatabaseOpenHelper}, which asks this class for column names and SQL types.
 */
public class DatabaseHelper extends DatabaseOpenHelper {

    public DatabaseHelper(Context context, String name) {
        super(context, name, DaoMaster.SCHEMA_VERSION);
    }

    /**
     * @return the columns the table has now, empty when it does not exist
     */
    public static List<String> getColumnNames(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        // LIMIT 0 fetches no rows, but the cursor still reports every column. A missing table
        // makes the query throw, so the result is an empty list rather than an error.
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null)) {
            columns.addAll(Arrays.asList(cursor.getColumnNames()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return columns;
    }

    /**
     * The column type the schema gives a property type: flags and numbers are INTEGER columns.
     */
    public String getSqlType(Class<?> type) throws Exception {
        if (type == String.class) {
            return "TEXT";
        }
        // Booleans are stored as INTEGER 0/1, the same column type as ints and longs.
        if (type == Long.class || type == Long.TYPE || type == Integer.class || type == Integer.TYPE
                || type == Boolean.class || type == Boolean.TYPE) {
            return "INTEGER";
        }
        if (type == Double.class || type == Double.TYPE || type == Float.class || type == Float.TYPE) {
            return "REAL";
        }
        // Any other type, such as byte[], Short or Date, ends here, and the caller has to handle
        // the exception.
        throw new Exception("no SQL type for " + type);
    }
}
