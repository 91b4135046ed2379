package o

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement as QueryStatement

internal class DeleteEventsQuery(database: RoomDatabase) : QueryStatement(database) {
    /**
     * Returns the SQL of the delete query.
     */
    override fun createQuery(): String {
        // Removes every events row for one appEIDPID, the only bound argument.
        return "DELETE From events WHERE appEIDPID = ?"
    }
}
