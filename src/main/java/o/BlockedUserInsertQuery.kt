package o

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import db.DBBlockedUser as BlockedUserEntity

/**
 * Insert statement for blocked user entities.
 */
internal class BlockedUserInsertQuery(database: RoomDatabase) : EntityInsertionAdapter<BlockedUserEntity>(database) {
    /**
     * Returns the SQL of the insert query.
     */
    override fun createQuery(): String {
        // Either column may be bound NULL; a row that conflicts on a unique key is replaced
        // instead of failing.
        return "INSERT OR REPLACE INTO `blocked_users` (`appEidPid`,`pid`) VALUES (?,?)"
    }

    /**
     * Bind a passed entity's values to the [query's][createQuery] argument variables by position starting with 1.
     */
    override fun bind(statement: SupportSQLiteStatement, value: BlockedUserEntity) {
        // Any value that is not a BlockedUserEntity throws ClassCastException here.
        val blockedUserEntity = value as BlockedUserEntity
        if (blockedUserEntity.appEidPid == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, blockedUserEntity.appEidPid)
        }
        if (blockedUserEntity.pid == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, blockedUserEntity.pid)
        }
    }
}
