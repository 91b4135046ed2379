package o

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.prirero.android.domain.db.dto.DBAccount

/**
 * Delete statement for the supplied entity type [DBAccount].
 */
internal class DeleteAccountQuery(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<Any?>(database) {
    /**
     * Retrieve the SQL statement to use.
     */
    override fun createQuery(): String {
        return "DELETE FROM `accounts` WHERE `id` = ?"
    }

    /**
     * Bind a passed entity's values to the [query's][createQuery] argument variables by position starting with 1.
     */
    override fun bind(statement: SupportSQLiteStatement, value: Any?) {
        // Any value that is not a DBAccount throws ClassCastException here.
        val accountEntity: DBAccount = value as DBAccount
        // A null id binds NULL, and "id = NULL" is never true in SQL, so no row is deleted.
        if (accountEntity.id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, accountEntity.id)
        }
    }
}
