/*
 * Turns the result of an events query into one PrireRoEvent, as a Callable of the shape that
 * RoomCoroutines.execute takes. The callable owns both the cursor it opens on the DAO's database
 * and the statement it was given, and one call uses and releases both. Each column index comes
 * from CursorColumns by name, so the order of columns in the query does not matter, but a column
 * missing from the query throws.
 */
package storage

import androidx.room.RoomSQLiteQuery
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.Callable

/**
 * Runs a query of whole `events` rows (SELECT *) and maps its first row to a PrireRoEvent, or
 * null when there is none; the cursor is closed and the statement released afterwards. Columns are
 * found by name; the JSON columns are read back through Converters.
 */
internal class EventQueryCallable(
    private val dao: PrireRoDaoImpl,
    private val statement: RoomSQLiteQuery
) : Callable<PrireRoEvent?> {

    /**
     * Reads only the first row; if the query returns more, the first in the query's order wins and
     * the rest are ignored.
     */
    override fun call(): PrireRoEvent? {
        // The null argument means no cancellation signal is passed for this query. The cursor is
        // opened before the try, so the finally below only runs once a cursor exists.
        val cursor = dao.__db.query(statement, null)
        try {
            // moveToFirst is false on an empty result, for example when no event matches, so the
            // caller gets null rather than an exception; the finally still runs.
            if (!cursor.moveToFirst()) {
                return null
            }
            // Arguments are positional, so their order must match PrireRoEvent's constructor
            // exactly. SQLite has no boolean type: flag columns are read as integers, where any
            // non-zero value such as 1 is true and 0 is false. JSON text columns go through
            // Converters, which return null for a NULL column; text that Jackson cannot read into
            // the expected shape throws out of call.
            return PrireRoEvent(
                    cursor.getString(CursorColumns.columnIndex(cursor, "eid")),
                    cursor.getString(CursorColumns.columnIndex(cursor, "pid")),
                    cursor.getString(CursorColumns.columnIndex(cursor, "appEIDPID")),
                    cursor.getString(CursorColumns.columnIndex(cursor, "actCode")),
                    cursor.getString(CursorColumns.columnIndex(cursor, "authKey")),
                    cursor.getString(CursorColumns.columnIndex(cursor, "imgUrl")),
                    cursor.getInt(CursorColumns.columnIndex(cursor, "isActivating")) != 0,
                    cursor.getInt(CursorColumns.columnIndex(cursor, "isInvitation")) != 0,
                    cursor.getInt(CursorColumns.columnIndex(cursor, "isTestEvent")) != 0,
                    Converters.toStringList(cursor.getString(CursorColumns.columnIndex(cursor, "languages"))),
                    cursor.getString(CursorColumns.columnIndex(cursor, "mixPanelPID")),
                    cursor.getString(CursorColumns.columnIndex(cursor, "activationUUID")),
                    cursor.getString(CursorColumns.columnIndex(cursor, "privateKey")),
                    Converters.toMap(cursor.getString(CursorColumns.columnIndex(cursor, "manifest"))),
                    cursor.getString(CursorColumns.columnIndex(cursor, "nodeUrl")),
                    cursor.getString(CursorColumns.columnIndex(cursor, "parentEvent")),
                    cursor.getString(CursorColumns.columnIndex(cursor, "categoryId")),
                    Converters.toMap(cursor.getString(CursorColumns.columnIndex(cursor, "eventDescription"))),
                    Converters.toMap(cursor.getString(CursorColumns.columnIndex(cursor, "eventSettings"))),
                    Converters.toMap(cursor.getString(CursorColumns.columnIndex(cursor, "eventConfig"))),
                    Converters.toMap(cursor.getString(CursorColumns.columnIndex(cursor, "eventActions"))),
                    Converters.toMap(cursor.getString(CursorColumns.columnIndex(cursor, "i18n"))),
                    cursor.getString(CursorColumns.columnIndex(cursor, "analyticsEndpoint")),
                    Converters.toMap(cursor.getString(CursorColumns.columnIndex(cursor, "theme"))),
                    Converters.toMap(cursor.getString(CursorColumns.columnIndex(cursor, "allNavs"))),
                    Converters.toMap(cursor.getString(CursorColumns.columnIndex(cursor, "menuItems"))),
                    Converters.toMap(cursor.getString(CursorColumns.columnIndex(cursor, "bottomBarItems"))),
                    cursor.getString(CursorColumns.columnIndex(cursor, "offlineBannerUrl")),
                    Converters.toMap(cursor.getString(CursorColumns.columnIndex(cursor, "offlineAgenda"))),
                    cursor.getLong(CursorColumns.columnIndex(cursor, "lastOfflineRefreshMillis")),
                    Converters.toMap(cursor.getString(CursorColumns.columnIndex(cursor, "dynamicExtensions"))),
                    Converters.toMap(cursor.getString(CursorColumns.columnIndex(cursor, "config"))),
                    Converters.toMap(cursor.getString(CursorColumns.columnIndex(cursor, "user"))),
                    cursor.getString(CursorColumns.columnIndex(cursor, "timeZoneName")),
                    cursor.getString(CursorColumns.columnIndex(cursor, "stage")),
                    cursor.getInt(CursorColumns.columnIndex(cursor, "activeEvent")) != 0,
                    cursor.getInt(CursorColumns.columnIndex(cursor, "isActivationStoryboardChecked")) != 0,
                    Converters.toMap(cursor.getString(CursorColumns.columnIndex(cursor, "streamID3Enabled"))),
                    cursor.getString(CursorColumns.columnIndex(cursor, "anonymizedPid")),
            )
        } finally {
            // Runs on every path: the null return, a built event, or an exception from a
            // converter.
            cursor.close()
            // Releasing hands the statement back to Room's pool of queries, so it must not be used
            // after this point.
            statement.release()
        }
    }
}
