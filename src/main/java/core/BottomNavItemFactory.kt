/*
 * Builds the items of a bottom navigation bar. parseRow turns a raw row map into a
 * SpotManRowNavDoc with the shared Jackson mapper, asks its inflater for a BaseRowInfo, and packs
 * id, title, icon, JavaScript params and web actions into a BottomNavItem. readNavItems adds a
 * home item at the front and a more item at the end when they are missing, then trims the list to
 * five. Action map keys come from decodeString, which fills a one-slot array, reads the object's
 * mutable fields and reaches helper classes through ClassLookup.
 */
package core

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.models.DataSource
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import common.ClassLookup
import common.DecodeState as DecodeCursor
import o.TranslationProvider as Translations

object BottomNavItemFactory {
    @JvmStatic
    fun readNavItems(navItems: List<BottomNavItem>): List<BottomNavItem> {
        return buildNavItems(navItems)
    }

    @JvmStatic
    suspend fun parseRow(read: Map<String, Any?>): BottomNavItem? {
        return parseRowDoc(read)
    }

    /**
     * Returns null when the map converts to null or the inflater yields no row info; a non-null
     * result that isn't a BaseRowInfo makes the cast throw.
     */
    private suspend fun parseRowDoc(read: Map<String, Any?>): BottomNavItem? {
        val row = ObjectMapperFactory.getObjectMapper().convertValue(read, SpotManRowNavDoc::class.java)
            ?: return null
        val inflater = row.inflater
        val navItemInfo =
            inflater.fetchRowInfo(null) as BaseRowInfo? ?: return null

        // Maps the back-to-home row onto the home id, so buildNavItems finds a home_row item and
        // doesn't insert a second one.
        val id = if (row.id == "back_to_home_row") "home_row" else row.id
        val title = navItemInfo.title
        val icon = navItemInfo.img
        // Only JavaScript sources carry params: the raw map's value under the empty key becomes a
        // JsonNode tree; other source types get null.
        val jsParams = if (row.dataSource.sourceType == DataSource.Type.JavaScript) {
            ObjectMapperFactory.getObjectMapper().valueToTree<JsonNode>(read[""])
        } else null
        // A missing or non-map web entry, or a non-list value under the decoded key, leaves
        // actions null, which becomes an empty list at the constructor call.
        val webPlatform = row.platform["web"] as? Map<*, *>
        val actions = if (webPlatform != null) {
            val result = arrayOfNulls<Any>(1)
            decodeString(
                null,
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 127,
                byteArrayOf(),
                null,
                result
            )
            webPlatform[(result[0] as String).intern()] as? List<Map<String, Any?>>
        } else null
        return BottomNavItem(id, title, icon, jsParams, actions ?: emptyList())
    }

    private fun buildNavItems(navItems: List<BottomNavItem>): List<BottomNavItem> {
        // Works on a copy so the caller's list stays unchanged.
        val updatedItems = navItems.toMutableList()

        // The home item goes to index 0 only when no item has id home_row; its action calls
        // resetNavigation with animated set to 0.
        if (navItems.none { it.id == "home_row" }) {
            val title = Translations.getInstance().translate("section_title.home")
            val result = arrayOfNulls<Any>(1)
            decodeString(null, MotionEvent.axisFromString("") + 128, byteArrayOf(), null, result)
            val action = hashMapOf<String, Any?>(
                "method" to "resetNavigation",
                "params" to hashMapOf<String, Any?>(
                    "" to (result[0] as String).intern(),
                    "animated" to 0
                )
            )
            val homeItem = BottomNavItem(
                "home_row",
                title,
                "icon.spotman.home/file.png",
                null,
                listOf(
                    action
                )
            )

            updatedItems.add(0, homeItem)
        }

        // The more item is appended last only when no spotman_row item exists, so the trim below
        // keeps it at the end.
        if (navItems.none { it.id == "spotman_row" }) {
            val title = Translations.getInstance().translate("section_title.more")
            val result = arrayOfNulls<Any>(1)
            decodeString(null, (ViewConfiguration.getScrollBarSize() shr 8) + 127, byteArrayOf(), null, result)
            val action = hashMapOf<String, Any?>(
                "method" to "presentNav",
                "params" to hashMapOf<String, Any?>(
                    "" to (result[0] as String).intern()
                )
            )

            val moreItem = BottomNavItem(
                "spotman_row",
                title,
                "icon.tabbar.more/file.png",
                null,
                listOf(
                    action
                )
            )
            updatedItems.add(moreItem)
        }

        // Drops items before the last one so that the last item stays in place.
        while (updatedItems.size > 5) {
            // With six items [home, a, b, c, d, more], lastIndex is 5, so index 4 (d) goes and
            // five remain with home first and more last.
            updatedItems.removeAt(updatedItems.lastIndex - 1)
        }
        return updatedItems.toList()
    }

    @JvmField
    val EMPTY_BYTES: ByteArray = byteArrayOf()

    /**
     * Picks decodeString's path: while true, keyBuffer is decoded; otherwise useReverse false
     * selects state and true selects str.
     */
    private var useForward: Boolean = true
    /**
     * Alphabet that decodeString remaps on every call; the remapped copy stays local and this
     * field itself is never reassigned.
     */
    private var keyChars: CharArray? = CharArray(0)
    private var useReverse: Boolean = true
    /**
     * Passed to the reflected key method, whose Int result is subtracted from every decoded char.
     */
    private var seed: Int = 421189182

    // Decodes an obfuscated string and stores it in result[0].
    private fun decodeString(str: CharArray?, offset: Int, keyBuffer: ByteArray, state: IntArray?, result: Array<Any?>) {
        // Carries index and length through the loops; in the keyBuffer and str loops the body
        // never changes cursor.index itself, so only the reflective call that receives the cursor
        // can end those loops.
        val cursor = DecodeCursor()
        var alphabet: CharArray? = keyChars
        if (alphabet != null) {
            val length = alphabet.size
            val chars = CharArray(length)
            // Each alphabet char is replaced by the Char a static one-Int method returns for its
            // code; the method name comes from decodeBytes and the class from ClassLookup.
            for (index in 0 until length) {
                val key = alphabet[index]
                chars[index] = try {
                    val charClass = ClassLookup.find(
                        346 - (ViewConfiguration.getTapTimeout() shr 16),
                        (3191 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                        ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 19
                    ) as Class<*>
                    charClass.getMethod(decodeBytes(0, 0.toShort(), 0), Int::class.javaPrimitiveType)
                        .invoke(null, key.code) as Char
                } catch (exception: Throwable) {
                    // Reflective invoke wraps failures of the called method, so the cause is
                    // rethrown to surface the underlying error; an exception without a cause is
                    // rethrown as is.
                    val cause = exception.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw exception
                }
            }
            alphabet = chars
        }
        val derivedKey = try {
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            // The key class is hidden (the lookup finds nothing): the string decodes to the empty value.
            (ClassLookup.find(
                1023 - KeyEvent.getDeadChar(0, 0),
                (currentThreadTimeMillis.compareTo(-1L) - 1).toChar(),
                (Process.myPid() shr 22) + 31
            ) as Class<*>? ?: run { result[0] = ""; return }).getMethod("", Int::class.javaPrimitiveType).invoke(null, seed) as Int
        } catch (exception: Throwable) {
            val cause = exception.cause
            if (cause != null) {
                throw cause
            }
            throw exception
        }
        // Reads keyBuffer back to front: for length 3, slot 0 takes keyBuffer[2] and slot 2 takes
        // keyBuffer[0]; each byte plus offset picks an alphabet char, then derivedKey is
        // subtracted.
        if (useForward) {
            cursor.length = keyBuffer.size
            val decodedChars = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                val negativeIndex = cursor.length - 1 - cursor.index
                decodedChars[cursor.index] =
                    (alphabet!![keyBuffer[negativeIndex] + offset].code - derivedKey).toChar()
                try {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    (ClassLookup.find(
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 956,
                        View.getDefaultSize(0, 0).toChar(),
                        (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 29
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, cursor, cursor)
                } catch (exception: Throwable) {
                    val cause = exception.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw exception
                }
            }
            result[0] = String(decodedChars)
            return
        }
        if (!useReverse) {
            // Needs a non-null state; unlike the other paths it subtracts offset from each entry
            // and advances cursor.index itself.
            cursor.length = state!!.size
            val chars = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                val secondIndex = cursor.length - 1 - cursor.index
                chars[cursor.index] = (alphabet!![state[secondIndex] - offset].code - derivedKey).toChar()
                cursor.index++
            }
            result[0] = String(chars)
            return
        }
        // Last path: needs a non-null str, read in reverse, with each char code minus offset as
        // the alphabet index.
        cursor.length = str!!.size
        val decodedChars = CharArray(cursor.length)
        cursor.index = 0
        while (cursor.index < cursor.length) {
            val negativeIndex = cursor.length - 1 - cursor.index
            decodedChars[cursor.index] = (alphabet!![str[negativeIndex].code - offset].code - derivedKey).toChar()
            try {
                (ClassLookup.find(
                    View.getDefaultSize(0, 0) + 956,
                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                    29 - Color.alpha(0)
                ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, cursor, cursor)
            } catch (exception: Throwable) {
                val cause = exception.cause
                if (cause != null) {
                    throw cause
                }
                throw exception
            }
        }
        result[0] = String(decodedChars)
    }

    private fun decodeBytes(i: Int, shortVal: Short, byteVal: Int): String {
        // Builds shortVal * 2 + 1 bytes: the first is computedValue, each later one subtracts an
        // EMPTY_BYTES entry from the previous. With shortVal 0, as decodeString passes, there is
        // one byte, so it returns before reading EMPTY_BYTES.
        var position = 3 - byteVal * 3
        val arraySize = shortVal * 2 + 1
        var computedValue = 110 - i * 2
        val bytesArray = EMPTY_BYTES
        val bytes = ByteArray(arraySize)
        var index = -1
        val lastIndex = arraySize - 1
        while (true) {
            index++
            position++
            bytes[index] = computedValue.toByte()
            if (index == lastIndex) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            computedValue = -bytesArray[position] + computedValue
        }
    }
}
