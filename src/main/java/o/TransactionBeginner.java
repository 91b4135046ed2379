/*
 * Callback that starts a transaction on the wrapped SQLite database each time it is invoked. It
 * returns null because there is no result, and the matching endTransaction must be made elsewhere.
 */
package o;

import android.database.sqlite.SQLiteDatabase;

public final class TransactionBeginner implements computeScrollExtent.AudioAttributesCompatParcelizer {
    private SQLiteDatabase database;

    public TransactionBeginner(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public final Object AudioAttributesCompatParcelizer() {
        this.database.beginTransaction();
        return null;
    }

}
