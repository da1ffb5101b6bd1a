/*
 * Thin wrapper around an Android SQLiteDatabase that forwards calls and wraps compiled statements
 * in StatementWrapper.
 */
package orm.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseWrapper {
    public final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public StatementWrapper compileStatement(String sql) {
        return new StatementWrapper(database.compileStatement(sql));
    }

    public boolean isDbLockedByCurrentThread() {
        return database.isDbLockedByCurrentThread();
    }

    /**
     * Values in selectionArg bind in order to the ? placeholders in sql, and the caller must close
     * the returned Cursor.
     */
    public Cursor rawQuery(String sql, String[] selectionArg) {
        return database.rawQuery(sql, selectionArg);
    }

}
