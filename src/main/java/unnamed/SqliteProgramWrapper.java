package unnamed;

import android.database.sqlite.SQLiteProgram;

/**
 * A {@link StatementBinder} that is wrapping a sqlite program instance.
 */
public class SqliteProgramWrapper implements StatementBinder {

    public final SQLiteProgram program;

    public SqliteProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void close() {
        // Closing the wrapper also closes the wrapped program, so it must not be used afterwards.
        program.close();
    }
}
