package o

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement as QueryStatement

internal class DeleteAnalyticsEventsQuery(database: RoomDatabase) : QueryStatement(database) {
    /**
     * Returns the SQL of the delete query.
     */
    override fun createQuery(): String {
        // Removes every analytics_events row for one appEIDPID, the only bound argument.
        return "DELETE From analytics_events WHERE appEIDPID = ?"
    }
}
