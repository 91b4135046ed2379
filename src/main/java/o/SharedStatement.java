/*
 * Runs a reusable database statement per value: subclasses bind the value, execute runs it, and
 * the finally block releases it even when binding or execution throws.
 */
package o;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public abstract class SharedStatement<T> extends SharedSQLiteStatement {
    protected abstract void bind(SupportSQLiteStatement statement, T value);
    public SharedStatement(RoomDatabase db) {
        super(db);
    }

    public final void execute(T value) {
        final SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, value);
            stmt.execute();
        } finally {
            release(stmt);
        }
    }
}
