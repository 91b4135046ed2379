/*
 * Shares one compiled SQLite statement among callers. acquire hands out the cached statement while
 * it is free, compiling it on first use, and compiles a separate one while it is taken; release
 * frees the cached one. Subclasses supply the SQL through createQuery.
 */
package o;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement
{
    public AtomicBoolean inUse;
    public volatile SqlStatement statement;
    private RoomDatabase database;
    
    protected abstract String createQuery();

    public SharedSQLiteStatement(final RoomDatabase database) {
        this.inUse = new AtomicBoolean(false);
        this.database = database;
    }

    public SharedSQLiteStatement() {}

    private SqlStatement createNewStatement() {
        final String query = this.createQuery();
        return this.database.compileStatement(query);
    }
    
    public final SqlStatement acquire() {
        // Main-thread access throws unless the database permits main-thread queries.
        if (!this.database.mAllowMainThreadQueries && RoomDatabase.isMainThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
        // compareAndSet lets one caller at a time hold the shared statement.
        if (this.inUse.compareAndSet(false, true)) {
            if (this.statement == null) {
                this.statement = this.createNewStatement();
            }
            return this.statement;
        }
        // A concurrent caller gets an uncached statement; releasing it leaves the shared flag
        // untouched.
        return this.createNewStatement();
    }
    
    public final void release(final SqlStatement sqlStatement) {
        // Identity comparison, so only the cached instance clears inUse.
        if (sqlStatement == this.statement) {
            this.inUse.set(false);
        }
    }
}
