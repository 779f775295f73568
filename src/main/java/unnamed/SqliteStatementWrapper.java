/*
 * Wraps an SQLiteStatement and keeps a typed reference to it. update executes it and returns the
 * number of rows affected.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public class SqliteStatementWrapper extends SqliteProgramWrapper {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement);
        this.statement = sQLiteStatement;
    }

    public int update() {
        return this.statement.executeUpdateDelete();
    }
}
