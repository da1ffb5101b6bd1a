/*
 * Holds a compiled SQLiteStatement produced by DatabaseWrapper.compileStatement.
 */
package orm.dao.db;

import android.database.sqlite.SQLiteStatement;

public class StatementWrapper {
    public final SQLiteStatement statement;

    public StatementWrapper(SQLiteStatement statement) {
        this.statement = statement;
    }
}
