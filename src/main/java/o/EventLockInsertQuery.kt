package o

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.DBEventLock as EventLockEntity

/**
 * Insert statement for event lock entities.
 */
internal class EventLockInsertQuery(database: RoomDatabase) : EntityInsertionAdapter<Any?>(database) {
    /**
     * Returns the SQL of the insert query.
     */
    override fun createQuery(): String {
        // nullif turns an id of 0 into NULL, so the table assigns the key instead of storing 0 as
        // the id.
        return "INSERT OR REPLACE INTO `event_locks` (`id`,`appEIDPID`,`areBiometricsEnabled`,`attempts`,`code`) VALUES (nullif(?, 0),?,?,?,?)"
    }

    /**
     * Bind a passed entity's values to the [query's][createQuery] argument variables by position starting with 1.
     */
    override fun bind(statement: SupportSQLiteStatement, value: Any?) {
        val eventLockEntity = value as EventLockEntity
        statement.bindLong(1, eventLockEntity.resolveId().toLong())
        if (eventLockEntity.appEIDPID == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, eventLockEntity.appEIDPID)
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        statement.bindLong(3, if (eventLockEntity.areBiometricsEnabled) 1L else 0L)
        // attempts is widened to long because only bindLong exists for integers.
        statement.bindLong(4, eventLockEntity.attempts.toLong())
        if (eventLockEntity.code == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, eventLockEntity.code!!)
        }
    }
}
