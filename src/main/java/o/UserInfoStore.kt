/*
 * Keeps users' id and bgtoken rows in a SQLite table of their own and serves them through one
 * private UserInfoDao object, which userInfoDao() returns. Every dao call moves to the IO
 * dispatcher before it opens the database. Reads go through rows, which orders by rowid so that
 * stored order is kept.
 */
package o

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The user-info store: the users' rows (id and bgtoken) in a database of their own, read on the IO dispatcher. */
class UserInfoStore(context: Context) : SQLiteOpenHelper(context, "user_info.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // id is the primary key, so inserting an id that already exists replaces its row
        // (CONFLICT_REPLACE in insert).
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `bgtoken` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * A null limit reads every row, while "1" reads only the first; an empty table gives an empty
     * list.
     */
    private fun rows(limit: String?): List<User> =
        readableDatabase.query("users", arrayOf("id", "bgtoken"), null, null, null, null, "rowid", limit).use { cursor ->
            buildList { while (cursor.moveToNext()) add(User(cursor.getString(0), cursor.getString(1))) }
        }

    private val dao = object : UserInfoDao {
        override suspend fun insert(user: User) = withContext(Dispatchers.IO) {
            val values = ContentValues().apply {
                put("id", user.id)
                put("bgtoken", user.bgtoken)
            }
            writableDatabase.insertWithOnConflict("users", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            Unit
        }

        override suspend fun query(): List<User> = withContext(Dispatchers.IO) { rows(null) }

        override suspend fun get(): User? = withContext(Dispatchers.IO) { rows("1").firstOrNull() }

        override suspend fun getAll(): List<User>? = query()

        // Gives 0 when no row has the id, and at most 1, since id is the primary key.
        override suspend fun update(id: String, bgtoken: String): Int = withContext(Dispatchers.IO) {
            writableDatabase.update("users", ContentValues().apply { put("bgtoken", bgtoken) }, "id = ?", arrayOf(id))
        }
    }

    fun userInfoDao(): UserInfoDao = dao
}
