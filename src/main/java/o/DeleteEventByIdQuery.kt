package o

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * Delete statement for the supplied entity type [PrireRoEvent].
 */
internal class DeleteEventByIdQuery(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<Any?>(database) {
    /**
     * Retrieve the SQL statement to use.
     */
    override fun createQuery(): String {
        // Matches on appEIDPID, not a row id, so every events row sharing it is deleted.
        return "DELETE FROM `events` WHERE `appEIDPID` = ?"
    }

    /**
     * Bind a passed entity's values to the [query's][createQuery] argument variables by position starting with 1.
     */
    override fun bind(statement: SupportSQLiteStatement, value: Any?) {
        val eventEntity = value as PrireRoEvent
        // A null appEIDPID binds NULL, and "= NULL" is never true in SQL, so nothing is deleted.
        if (eventEntity.appEIDPID == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, eventEntity.appEIDPID)
        }
    }
}
