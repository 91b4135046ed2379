package o

import android.database.Cursor

/** Column lookups on a Room cursor (o.EventLoader), handed on to Room's own. */
object CursorHelper {
    fun getColumnIndex(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndex(cursor, name)
}
