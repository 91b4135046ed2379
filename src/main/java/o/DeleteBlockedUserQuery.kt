package o

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteBlockedUserQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * Returns the SQL of the delete query.
     */
    override fun createQuery(): String {
        // A row is deleted only if both appEidPid and pid match; bind them in that order.
        return "DELETE From blocked_users WHERE appEidPid = ? AND pid = ?"
    }
}
