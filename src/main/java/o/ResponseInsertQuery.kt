/*
 * Inserts a response row through Room: the SQL names four columns, and bind fills placeholders 1–4
 * in that same order from the entity. Because the SQL uses INSERT OR REPLACE, a row that clashes
 * with an existing key replaces it instead of failing.
 */
package o

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import storage.ApiResponse as ResponseEntity

internal class ResponseInsertQuery(database: RoomDatabase) : EntityInsertionAdapter<Any?>(database) {
    /**
     * Returns the SQL of the insert query.
     */
    override fun createQuery(): String {
        // The placeholder order must match the positions used in bind, so any column change means
        // editing both.
        return "INSERT OR REPLACE INTO `responses` (`endPoint`,`appEIDPID`,`paramsHash`,`responseJson`) VALUES (?,?,?,?)"
    }

    /**
     * Bind a passed entity's values to the [query's][createQuery] argument variables by position starting with 1.
     */
    override fun bind(statement: SupportSQLiteStatement, value: Any?) {
        // The adapter is typed Any?, so passing null or any other type fails here with
        // ClassCastException.
        val responseEntity = value as ResponseEntity
        if (responseEntity.endPoint == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, responseEntity.endPoint)
        }
        if (responseEntity.appEIDPID == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, responseEntity.appEIDPID)
        }
        // paramsHash is always bound as a number, never null.
        statement.bindLong(3, responseEntity.paramsHash.toLong())
        if (responseEntity.responseJson == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, responseEntity.responseJson)
        }
    }
}
