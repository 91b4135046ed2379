package storage

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/** Where the DAO finds a named column in a query's cursor (Room's getColumnIndexOrThrow). */
internal object CursorColumns {
    fun columnIndex(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
