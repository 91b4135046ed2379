/*
 * Reads one event row from the local Room database and turns it into a PrireRoEvent, or passes an
 * event fetched by the repository to a callback. On the query path, call() runs readEvent.
 * readEvent resolves every column index, reads the first row, converts the text columns holding
 * lists or maps through Converters, and closes the cursor and releases the query on every exit. On
 * the callback path, run() asks the repository's deserializer for the event by eid and pid. A few
 * column names are produced at runtime by transform, which uses the companion's encodedTable and
 * helper methods whose names decodeString builds from ENCODED_DATA_A.
 */
package o

import android.database.Cursor
import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.Callable
import storage.Converters
import support.IndexHolder
import androidx.room.RoomSQLiteQuery
import storage.PrireRoDaoImpl as EventDao

/**
 * Fetches event from the local DB.
 */
internal class EventLoader private constructor(
        private val dbHelper: EventDao?,
        private val query: RoomSQLiteQuery?,
        private val callback: ((PrireRoEvent?) -> Unit)?,
        private val repository: EventRepository?,
        private val eid: String,
        private val pid: String) : Callable<PrireRoEvent?> {

    /**
     * Query-path constructor: callback and repository stay null, so run() must not be called on an
     * instance built this way, because it dereferences both with !!.
     */
    constructor(dbHelper: EventDao, query: RoomSQLiteQuery) : this(dbHelper, query, null, null, "", "")

    /**
     * Callback-path constructor: dbHelper and query stay null, so call() must not be used on such
     * an instance, because readEvent dereferences both with !!.
     */
    constructor(callback: (PrireRoEvent?) -> Unit, repository: EventRepository, eid: String, pid: String) :
        this(null, null, callback, repository, eid, pid)

    /**
     * Whatever fetchEvent yields, null included, goes to the callback unchanged; the function
     * itself returns only the callback's Unit.
     */
    suspend fun run() = callback!!(repository!!.deserializer.fetchEvent(eid, pid))

    /**
     * Callable entry point for the query path; any exception from the query or the converters
     * propagates to whoever invokes call().
     */
    @Throws(Exception::class)
    override fun call(): PrireRoEvent? = readEvent()

    companion object {
        // Exposed as a plain static field on the Java side; decodeString reads it as a running-sum
        // table starting at index 4 - 2 * offset.
        @JvmField
        val ENCODED_DATA_A = byteArrayOf()

        // Compile-time constant, so its value is inlined wherever it is referenced.
        const val KEY_OFFSET_B = 247

        // Source characters for transform; when non-empty, every character is first mapped through
        // a resolved helper before a slice is cut out.
        private var encodedTable = charArrayOf()
    }

    @Throws(Exception::class)
    private fun readEvent(): PrireRoEvent? {
        // The cursor is opened before the try, so a failing query leaves nothing to close; after
        // this point the finally block owns both cursor and query.
        val cursor: Cursor = dbHelper!!.database.query(query!!, null)
        try {
            // All indices are resolved once before moving the cursor, so the row reads below index
            // directly without repeated name lookups.
            val nameIndex = CursorHelper.getColumnIndex(cursor, "")
            val pidIndex = CursorHelper.getColumnIndex(cursor, "pid")
            val appEidPidIndex = CursorHelper.getColumnIndex(cursor, "appEIDPID")
            val actCodeIndex = CursorHelper.getColumnIndex(cursor, "actCode")
            val authKeyIndex = CursorHelper.getColumnIndex(cursor, "authKey")
            val imgUrlIndex = CursorHelper.getColumnIndex(cursor, "imgUrl")
            val isActivatingIndex = CursorHelper.getColumnIndex(cursor, "isActivating")
            val isInvitationIndex = CursorHelper.getColumnIndex(cursor, "isInvitation")
            val isTestEventIndex = CursorHelper.getColumnIndex(cursor, "isTestEvent")
            val languagesIndex = CursorHelper.getColumnIndex(cursor, "languages")
            val mixPanelPidIndex = CursorHelper.getColumnIndex(cursor, "mixPanelPID")
            val activationUuidIndex = CursorHelper.getColumnIndex(cursor, "activationUUID")
            val privateKeyIndex = CursorHelper.getColumnIndex(cursor, "privateKey")
            val manifestIndex = CursorHelper.getColumnIndex(cursor, "manifest")
            val nodeUrlIndex = CursorHelper.getColumnIndex(cursor, "nodeUrl")
            val parentEventIndex = CursorHelper.getColumnIndex(cursor, "parentEvent")
            val categoryIdIndex = CursorHelper.getColumnIndex(cursor, "categoryId")
            val eventDescriptionIndex = CursorHelper.getColumnIndex(cursor, "eventDescription")
            val eventSettingsIndex = CursorHelper.getColumnIndex(cursor, "eventSettings")
            val eventConfigIndex = CursorHelper.getColumnIndex(cursor, "eventConfig")
            val eventActionsIndex = CursorHelper.getColumnIndex(cursor, "eventActions")
            // transform returns nothing and writes its string into slot 0 of this one-element
            // array; intern() then yields the canonical instance used as the column name.
            val firstEncodedName = arrayOfNulls<Any?>(1)
            // reverse true with null flags: transform skips the per-character pass and reverses
            // the slice.
            transform(intArrayOf(), true, null, firstEncodedName)
            val firstEncodedMapIndex = CursorHelper.getColumnIndex(cursor, (firstEncodedName[0] as String).intern())
            val analyticsEndpointIndex = CursorHelper.getColumnIndex(cursor, "analyticsEndpoint")
            val secondEncodedName = arrayOfNulls<Any?>(1)
            transform(intArrayOf(), true, null, secondEncodedName)
            val secondEncodedMapIndex = CursorHelper.getColumnIndex(cursor, (secondEncodedName[0] as String).intern())
            val allNavsIndex = CursorHelper.getColumnIndex(cursor, "allNavs")
            val menuItemsIndex = CursorHelper.getColumnIndex(cursor, "menuItems")
            val bottomBarItemsIndex = CursorHelper.getColumnIndex(cursor, "bottomBarItems")
            val offlineBannerUrlIndex = CursorHelper.getColumnIndex(cursor, "offlineBannerUrl")
            val offlineAgendaIndex = CursorHelper.getColumnIndex(cursor, "offlineAgenda")
            val lastOfflineRefreshMillisIndex = CursorHelper.getColumnIndex(cursor, "lastOfflineRefreshMillis")
            val dynamicExtensionsIndex = CursorHelper.getColumnIndex(cursor, "dynamicExtensions")
            val thirdEncodedName = arrayOfNulls<Any?>(1)
            // reverse false with a non-null flags array sends transform through its per-character
            // flags branch instead.
            transform(intArrayOf(), false, byteArrayOf(), thirdEncodedName)
            val thirdEncodedMapIndex = CursorHelper.getColumnIndex(cursor, (thirdEncodedName[0] as String).intern())
            val userIndex = CursorHelper.getColumnIndex(cursor, "user")
            val timeZoneNameIndex = CursorHelper.getColumnIndex(cursor, "timeZoneName")
            val stageIndex = CursorHelper.getColumnIndex(cursor, "stage")
            val activeEventIndex = CursorHelper.getColumnIndex(cursor, "activeEvent")
            val isActivationStoryboardCheckedIndex = CursorHelper.getColumnIndex(cursor, "isActivationStoryboardChecked")
            val isAnonymousEventIndex = CursorHelper.getColumnIndex(cursor, "")
            val isAnonymousUserIndex = CursorHelper.getColumnIndex(cursor, "anonymizedPid")

            // moveToFirst is false for an empty result, which yields null; only the first row is
            // ever read, and any later rows are ignored.
            return if (cursor.moveToFirst()) {
                // Each nullable text column is checked with isNull first, so an SQL NULL becomes a
                // Kotlin null.
                val name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                val eventId = if (cursor.isNull(pidIndex)) null else cursor.getString(pidIndex)
                val appId = if (cursor.isNull(appEidPidIndex)) null else cursor.getString(appEidPidIndex)
                val eventCode = if (cursor.isNull(actCodeIndex)) null else cursor.getString(actCodeIndex)
                val authToken = if (cursor.isNull(authKeyIndex)) null else cursor.getString(authKeyIndex)
                val imgUrl = if (cursor.isNull(imgUrlIndex)) null else cursor.getString(imgUrlIndex)
                // Flags are stored as integers: 0 reads false and any other value, for example 2,
                // reads true.
                val isActivating = cursor.getInt(isActivatingIndex) != 0
                val isInvitation = cursor.getInt(isInvitationIndex) != 0
                val isTestEvent = cursor.getInt(isTestEventIndex) != 0
                // A NULL column reaches Converters.toStringList as null; how that becomes a list
                // is left to Converters.
                val languages = Converters.toStringList(if (cursor.isNull(languagesIndex)) null else cursor.getString(languagesIndex))
                val mixPanelPID = if (cursor.isNull(mixPanelPidIndex)) null else cursor.getString(mixPanelPidIndex)
                val activationUUID = if (cursor.isNull(activationUuidIndex)) null else cursor.getString(activationUuidIndex)
                val privateKey = if (cursor.isNull(privateKeyIndex)) null else cursor.getString(privateKeyIndex)
                // Structured columns are stored as text and rebuilt as maps through
                // Converters.toMap.
                val manifest = Converters.toMap(if (cursor.isNull(manifestIndex)) null else cursor.getString(manifestIndex))
                val nodeUrl = if (cursor.isNull(nodeUrlIndex)) null else cursor.getString(nodeUrlIndex)
                val parentEvent = if (cursor.isNull(parentEventIndex)) null else cursor.getString(parentEventIndex)
                val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getString(categoryIdIndex)
                val eventDescription = Converters.toMap(if (cursor.isNull(eventDescriptionIndex)) null else cursor.getString(eventDescriptionIndex))
                val eventSettings = Converters.toMap(if (cursor.isNull(eventSettingsIndex)) null else cursor.getString(eventSettingsIndex))
                val eventConfig = Converters.toMap(if (cursor.isNull(eventConfigIndex)) null else cursor.getString(eventConfigIndex))
                val eventActions = Converters.toMap(if (cursor.isNull(eventActionsIndex)) null else cursor.getString(eventActionsIndex))
                val firstEncodedMap = Converters.toMap(if (cursor.isNull(firstEncodedMapIndex)) null else cursor.getString(firstEncodedMapIndex))
                val analyticsEndpoint = if (cursor.isNull(analyticsEndpointIndex)) null else cursor.getString(analyticsEndpointIndex)
                val secondEncodedMap = Converters.toMap(if (cursor.isNull(secondEncodedMapIndex)) null else cursor.getString(secondEncodedMapIndex))
                val allNavs = Converters.toMap(if (cursor.isNull(allNavsIndex)) null else cursor.getString(allNavsIndex))
                val menuItems = Converters.toMap(if (cursor.isNull(menuItemsIndex)) null else cursor.getString(menuItemsIndex))
                val bottomBarItems = Converters.toMap(if (cursor.isNull(bottomBarItemsIndex)) null else cursor.getString(bottomBarItemsIndex))
                val offlineBannerUrl = if (cursor.isNull(offlineBannerUrlIndex)) null else cursor.getString(offlineBannerUrlIndex)
                val offlineAgenda = Converters.toMap(if (cursor.isNull(offlineAgendaIndex)) null else cursor.getString(offlineAgendaIndex))
                // Read without an isNull check, unlike the text columns above.
                val lastOfflineRefreshMillis = cursor.getLong(lastOfflineRefreshMillisIndex)
                val dynamicExtensions = Converters.toMap(if (cursor.isNull(dynamicExtensionsIndex)) null else cursor.getString(dynamicExtensionsIndex))
                val thirdEncodedMap = Converters.toMap(if (cursor.isNull(thirdEncodedMapIndex)) null else cursor.getString(thirdEncodedMapIndex))
                val user = Converters.toMap(if (cursor.isNull(userIndex)) null else cursor.getString(userIndex))
                val timeZoneName = if (cursor.isNull(timeZoneNameIndex)) null else cursor.getString(timeZoneNameIndex)
                val stage = if (cursor.isNull(stageIndex)) null else cursor.getString(stageIndex)
                val activeEvent = cursor.getInt(activeEventIndex) != 0
                val isActivationStoryboardChecked = cursor.getInt(isActivationStoryboardCheckedIndex) != 0
                // The value at isAnonymousEventIndex is converted as a map and passed as
                // botServer, and the text at isAnonymousUserIndex is passed as appName.
                val botServer = Converters.toMap(if (cursor.isNull(isAnonymousEventIndex)) null else cursor.getString(isAnonymousEventIndex))
                val appName = if (cursor.isNull(isAnonymousUserIndex)) null else cursor.getString(isAnonymousUserIndex)

                // Arguments are positional, so their order must match PrireRoEvent's constructor
                // exactly; a new column has to be added at the matching position in both places.
                PrireRoEvent(
                        name,
                        eventId,
                        appId,
                        eventCode,
                        authToken,
                        imgUrl,
                        isActivating,
                        isInvitation,
                        isTestEvent,
                        languages,
                        mixPanelPID,
                        activationUUID,
                        privateKey,
                        manifest,
                        nodeUrl,
                        parentEvent,
                        categoryId,
                        eventDescription,
                        eventSettings,
                        eventConfig,
                        eventActions,
                        firstEncodedMap,
                        analyticsEndpoint,
                        secondEncodedMap,
                        allNavs,
                        menuItems,
                        bottomBarItems,
                        offlineBannerUrl,
                        offlineAgenda,
                        lastOfflineRefreshMillis,
                        dynamicExtensions,
                        thirdEncodedMap,
                        user,
                        timeZoneName,
                        stage,
                        activeEvent,
                        isActivationStoryboardChecked,
                        botServer,
                        appName)
            } else {
                null
            }
        } finally {
            // Runs on both return paths and on exceptions, so the cursor never outlives this call.
            cursor.close()
            // query is smart-cast to non-null here because query!! above already succeeded; it
            // must not be reused after release.
            query.release()
        }
    }

    /**
     * Builds the name of a reflectively invoked method from [ENCODED_DATA_A].
     */
    private fun decodeString(lengthUnits: Int, start: Int, offset: Byte): String {
        // Builds a byte string as a running sum: the first byte is 122 - start, and each later
        // byte adds the next table entry to the previous value.
        var dataIndex = 3 - offset * 2
        val encodedData = ENCODED_DATA_A
        var value = 122 - start
        // With lengthUnits 2 the buffer holds 9 bytes; with 0 it holds 1, so the loop returns
        // after the first byte without touching the table.
        val length = lengthUnits * 4 + 1
        val dest = ByteArray(length)
        var position = 0

        while (true) {
            // value is an Int, and toByte keeps only the low 8 bits, so a running sum of 300 is
            // stored as 44.
            dest[position++] = value.toByte()
            if (position == length) {
                // This String constructor puts hibyte 0 above each byte, so every byte becomes one
                // char from 0 to 255, with negative bytes mapping to 128 to 255.
                return java.lang.String(dest, 0).toString()
            }
            // The index is incremented before the read, so the first entry used is 4 - 2 * offset,
            // not 3 - 2 * offset.
            dataIndex++
            value += encodedData[dataIndex]
        }
    }

    /**
     * Decodes a string from the encoded table and stores it in result[0].
     */
    private fun transform(chars: IntArray, reverse: Boolean, flags: ByteArray?, result: Array<Any?>) {
        // Local copy of the companion table; src is replaced below, while the companion field
        // itself is never modified.
        val encodedTable = encodedTable
        // holder.index is the loop counter of the flags pass, and only the reflective call at the
        // end of each iteration advances it.
        val holder = IndexHolder()
        // chars layout: [0] start offset into the table, [1] slice length, [2] amount subtracted
        // from every char, [3] rotation amount.
        val off = chars[0]
        val sz = chars[1]
        val c = chars[2]
        val ofst = chars[3]
        var src = encodedTable
        // A non-empty table is mapped character by character through a one-argument helper, and
        // the mapped copy replaces src; an empty table is used as is.
        if (src.isNotEmpty()) {
            val len = src.size
            val dest = CharArray(len)
            for (index in 0 until len) {
                dest[index] = try {
                    // The resolver arguments come from platform calls with zero inputs, while
                    // complexToFraction contributes only its sign as -1, 0 or 1.
                    val classId = View.resolveSizeAndState(0, 0, 0) + 314
                    val classKey = (View.combineMeasuredStates(0, 0) + 29507).toChar()
                    val fraction = TypedValue.complexToFraction(0, 0f, 0f)
                    val decoderClass = ClassResolver.resolve(classId, classKey,
                            32 - (if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1)) as Class<*>
                    val zero: Byte = 0
                    decoderClass.getMethod(decodeString(zero.toInt(), zero.toInt() or 0x36, zero), Int::class.javaPrimitiveType)
                            .invoke(null, src[index].code) as Char
                } catch (e: Throwable) {
                    // Reflection wraps exceptions from the invoked method, so rethrowing the cause
                    // surfaces the original exception; a Throwable without a cause is rethrown
                    // itself.
                    throw e.cause ?: e
                }
            }
            src = dest
        }
        val shift = ofst

        val copyLen = sz
        val dest = CharArray(copyLen)
        // Copies sz chars starting at off; off + sz must lie within src, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(src, off, dest, 0x0, copyLen)

        // Each flag chooses the helper for the char at that position: 1 selects one two-argument
        // helper and any other value selects the other, both fed the current char and the previous
        // output.
        if (flags != null) {
            src = CharArray(copyLen)
            holder.index = 0
            var previous = '\u0000'
            while (holder.index < copyLen) {
                val position = holder.index
                val current = dest[holder.index]
                if (flags[holder.index].toInt() == 1) {
                    src[position] = try {
                        val decoderClass = ClassResolver.resolve((android.os.Process.myPid() shr 22) + 778,
                                (Color.red(0) + 10663).toChar(),
                                android.os.Process.getGidForName("") + 4) as Class<*>
                        val zero: Byte = 0
                        decoderClass.getMethod(decodeString(zero.toInt(), zero.toInt() or 0x37, zero),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                .invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    src[position] = try {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val decoderClass = ClassResolver.resolve(
                                472 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                                (8632 - View.MeasureSpec.getSize(0)).toChar(),
                                61 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)) as Class<*>
                        val zero: Byte = 0
                        decoderClass.getMethod(decodeString(zero.toInt(), zero.toInt(), zero),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                .invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Taken from the decoded output src, not from the input dest, so each step depends
                // on the previous result.
                previous = src[holder.index]
                // Advances holder.index.
                try {
                    // The helper receives holder twice and is what moves holder.index forward; the
                    // while condition depends on it doing so.
                    val counterClass = ClassResolver.resolve(769 - TextUtils.getCapsMode("", 0, 0),
                            (43155 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                            3 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)) as Class<*>
                    val zero: Byte = 0
                    counterClass.getMethod(decodeString(zero.toInt(), zero.toInt() or 0x39, zero),
                            Any::class.java, Any::class.java).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        } else {
            // Without flags the cut-out slice is used directly.
            src = dest
        }
        // Rotates left by shift, which must not exceed copyLen: with copyLen 5 and shift 2,
        // "abcde" becomes "cdeab".
        if (shift > 0) {
            val dest = CharArray(copyLen)
            System.arraycopy(src, 0, dest, 0x0, copyLen)
            System.arraycopy(dest, 0, src, copyLen - shift, shift)
            // src.size equals copyLen on both branches, so this copies the remaining copyLen -
            // shift chars to the front.
            System.arraycopy(dest, shift, src, 0, src.size - shift)
        }
        // Reversal runs after the rotation, so "cdeab" becomes "baedc"; swapping the two steps
        // would give a different string.
        if (reverse) {
            val dest = CharArray(copyLen)
            var index = 0

            while (index < dest.size) {
                dest[index] = src[dest.size - index + -1]
                index++
            }
            src = dest
        }
        // Subtracts chars[2] from every code unit, so with 1 the char 'b' becomes 'a'; Char minus
        // Int wraps within 16 bits.
        if (c > 0) {
            var i8 = 0

            while (i8 < src.size) {
                src[i8] = src[i8] - chars[2]
                i8++
            }
        }
        // The result is handed back through slot 0, where the callers in readEvent read it and
        // cast it to String.
        result[0x0] = String(src)
    }
}
