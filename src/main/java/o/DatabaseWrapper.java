/*
 * Database access contract: exclusive and non-exclusive transactions, compiled statements, raw SQL
 * execution, queries returning a Cursor, and version and state checks. It extends Closeable, so
 * callers release it with close.
 */
package o;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface DatabaseWrapper extends Closeable {
    void beginTransaction();

    void beginTransactionNonExclusive();

    DatabaseStatement compileStatement(String str);

    void endTransaction();

    void execSQL(String str) throws SQLException;

    void execute(String str, Object[] objArr) throws SQLException;

    List<Pair<String, String>> getAttachedDbs();

    String getPath();

    boolean inTransaction();

    boolean isOpen();

    boolean isReadOnly();

    Cursor query(String str);

    /**
     * Takes a CancellationSignal so a caller can cancel a query that is still running.
     */
    Cursor query(DatabaseQuery query, CancellationSignal cancellationSignal);

    Cursor rawQuery(DatabaseQuery query);

    void setTransactionSuccessful();

    void setVersion(int i);
}
