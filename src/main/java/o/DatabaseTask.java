/*
 * A Task that ignores its input, calls AudioAttributesCompatParcelizer on the held RoomDatabase
 * and returns null.
 */
package o;

import androidx.room.RoomDatabase;

public final class DatabaseTask
        implements Task {
    public final RoomDatabase database;

    @Override
    public final Object execute(Object input) {
        this.database.AudioAttributesCompatParcelizer();
        return null;
    }

    public DatabaseTask(RoomDatabase database) {
        this.database = database;
    }
}
