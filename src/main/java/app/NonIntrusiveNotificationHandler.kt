/*
 * Turns a map of in-app notification parameters into a local broadcast. handleParams checks the
 * map, then buildContent, buildStyle, buildAction and getDuration read the title and body, icon
 * and colours, action and display time. buildBundle packs these under fixed extra keys, and
 * sendIntent broadcasts an Intent carrying the bundle through LocalBroadcastManager. The Intent's
 * action is the text decodeInto writes, or an empty string when nothing is decoded; decodeInto
 * maps chars through a character grid and calls static helpers found by reflection, named by
 * decodeName. Most methods advance shared counters modulo 128, whose parity only picks between
 * code paths and carries no notification data.
 */
package app

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.utils.ObjectMapperFactory
import common.AppLogger
import common.ClassLookup
import common.DecoderState as CipherState
import o.DatadogUserInfoProvider

object NonIntrusiveNotificationHandler {
    const val dataSize: Int = 130
    /**
     * Byte deltas that decodeName adds, one per position, after the first byte of a name.
     */
    val encodedData: ByteArray = byteArrayOf()
    /**
     * Counters used only by decodeInto; each step there stores (other + constant) % 128, which
     * keeps both in 0..127.
     */
    private var sequenceA: Int = 0
    private var sequenceB: Int = 1
    /**
     * Counters updated by the notification methods in the same (other + constant) % 128 pattern;
     * for example altState 1 plus 99 makes mainState 100, an even value.
     */
    private var mainState: Int = 0
    private var altState: Int = 1
    /**
     * Source char for the grid width: decodeInto passes its code to a reflectively found method
     * and uses the returned char's code as the divisor for rows and columns.
     */
    private var charKey: Char = '\u0000'
    /**
     * Grid of characters that decodeInto maps char by char and then indexes as row * width +
     * column.
     */
    private var charArray: CharArray = CharArray(0)

    init {
        // The tables are set before any other member runs, so decodeInto reads charArray and
        // charKey only after they hold these values.
        initCharTables()
        val i: Int = ((mainState + 69) % 128)
        altState = i
        val i2: Int = i % 2
    }

    /**
     * Entry point. A null map only logs a warning and sends nothing. Otherwise every part is built
     * before anything is sent, so a failure while building, such as a missing "message" entry,
     * stops the broadcast.
     */
    fun handleParams(params: Map<String, Any?>?) {
        val i: Int = ((altState + 99) % 128)
        mainState = i
        val i2: Int = i % 2
        if (params == null) {
            val i3: Int = ((altState + 101) % 128)
            mainState = i3
            val i4: Int = i3 % 2
            logWarning("Non intrusive notification parameters are NULL!")
            return
        }
        showNotification(buildContent(params), buildStyle(params), buildAction(params), getDuration(params))
        val i5: Int = ((altState + 117) % 128)
        mainState = i5
        val i6: Int = i5 % 2
    }

    private fun buildContent(params: Map<String, Any?>): InAppNotificationContent {
        // A missing "message" entry makes !! throw NullPointerException, and a non-map value fails
        // the cast; title and body come from this nested map, not from the top level.
        val messageParams: Map<String, Any?> = params["message"]!! as Map<String, Any?>
        val content: InAppNotificationContent = InAppNotificationContent(getString("title", messageParams), getString("body", messageParams))
        try {
            val i: Int = ((altState + 27) % 128)
            mainState = i
            val i2: Int = i % 2
            return content
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Returns the value's toString() form, or an empty string when the key is absent or maps to
     * null; for example an Int 5 under "title" becomes "5".
     */
    private fun getString(key: String, params: Map<String, Any?>): String {
        val i: Int = ((altState + 63) % 128)
        mainState = i
        val i2: Int = i % 2
        val value: Any?
        if (i2 == 0) {
            value = params[key]
            if (value == null) {
                return ""
            }
        } else {
            value = params[key]
            val length: Int = (null as Array<*>).size
            if (value == null) {
                return ""
            }
        }
        val str: String = value.toString()
        val i4: Int = ((mainState + 97) % 128)
        altState = i4
        val i5: Int = i4 % 2
        return str
    }

    /**
     * Display duration from the "duration" entry; 0 when the entry is absent, as getInt returns.
     */
    private fun getDuration(params: Map<String, Any?>): Int {
        try {
            val i: Int = ((altState + 113) % 128)
            mainState = i
            val i2: Int = i % 2
        } catch (e: Exception) {
            throw e
        }
        val duration: Int = getInt("duration", params)
        val i5: Int = ((mainState + 111) % 128)
        altState = i5
        if (i5 % 2 != 0) {
            return duration
        }
        try {
            val i3: Int = 88 / 0
            return duration
        } catch (e2: Throwable) {
            throw e2
        }
    }

    /**
     * A present key, even one mapped to null, goes through CouchTyper.asInt with 0 as its second
     * argument; an absent key skips that call and yields 0.
     */
    private fun getInt(key: String, params: Map<String, Any?>): Int {
        // 39 and 65 only mark whether the key exists; just 39 leads to the lookup.
        val i: Int = if (params.containsKey(key)) 39 else 65
        var i2: Int = 0
        if (i == 39) {
            val i3: Int = ((altState + 33) % 128)
            mainState = i3
            val i4: Int = i3 % 2
            i2 = CouchTyper.asInt(params[key], 0)
        }
        val i5: Int = ((altState + 111) % 128)
        mainState = i5
        if (i5 % 2 != 0) {
            try {
                (null as Any).hashCode()
                return i2
            } catch (e: Throwable) {
                throw e
            }
        }
        return i2
    }

    /**
     * Style values are read from the top-level map, not from "message", and each missing one
     * becomes an empty string. The constructor takes contentColor before backgroundColor, unlike
     * the read order.
     */
    private fun buildStyle(params: Map<String, Any?>): InAppNotificationStyle {
        val icon: String = getString("icon", params)
        val iconColor: String = getString("iconColor", params)
        val backgroundColor: String = getString("backgroundColor", params)
        val contentColor: String = getString("contentColor", params)
        val style: InAppNotificationStyle = InAppNotificationStyle(icon, iconColor, contentColor, backgroundColor)
        val i: Int = ((mainState + 65) % 128)
        altState = i
        val i2: Int = i % 2
        return style
    }

    /**
     * Turns the raw "action" value, such as a nested map, into an AppScriptInfo through the shared
     * object mapper; a value that cannot be converted to AppScriptInfo makes the mapper throw.
     */
    private fun buildAction(params: Map<String, Any?>): AppScriptInfo {
        val i: Int = ((mainState + 9) % 128)
        altState = i
        if (i % 2 != 0) {
            return ObjectMapperFactory.getObjectMapper().convertValue(params["action"], AppScriptInfo::class.java)
        }
        val info: AppScriptInfo = ObjectMapperFactory.getObjectMapper().convertValue(params["action"], AppScriptInfo::class.java)
        try {
            (null as Any).hashCode()
            return info
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * Packs the four parts into a bundle and hands it to sendIntent, so the broadcast goes out
     * within this call.
     */
    private fun showNotification(content: InAppNotificationContent, style: InAppNotificationStyle, action: AppScriptInfo, duration: Int) {
        val i: Int = ((mainState + 77) % 128)
        altState = i
        if (i % 2 != 0) {
            sendIntent(buildBundle(content, style, action, duration))
        } else {
            sendIntent(buildBundle(content, style, action, duration))
            try {
                val i2: Int = 86 / 0
            } catch (e: Throwable) {
                throw e
            }
        }
        val i3: Int = ((altState + 105) % 128)
        mainState = i3
        val i4: Int = i3 % 2
    }

    private fun buildBundle(
        content: InAppNotificationContent,
        style: InAppNotificationStyle,
        action: AppScriptInfo,
        duration: Int
    ): Bundle {
        val i: Int = ((altState + 57) % 128)
        mainState = i
        val i2: Int = i % 2
        // Receivers read the parts under these keys. bundleOf throws IllegalArgumentException for
        // a value type a Bundle cannot hold, so content, style and action must be of such a type;
        // duration goes in as an Int.
        val bundle: Bundle = bundleOf("data" to content, "notification_style" to style, "notification_action" to action, "notification_duration" to duration)
        val i3: Int = ((mainState + 67) % 128)
        altState = i3
        val i4: Int = i3 % 2
        return bundle
    }

    private fun sendIntent(bundle: Bundle) {
        val encoded: CharArray = CharArray(0)
        val elapsedRealtimeNanos: Long = SystemClock.elapsedRealtimeNanos()
        // shift is 30 minus the sign of the elapsed time since boot: a positive clock gives 29,
        // zero gives 30.
        val shift: Byte = (30 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toByte()
        // For any double-tap timeout below 65536 ms the shifted term is 0, so the length to decode
        // is 54.
        val decodedLength: Int = 54 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
        // decodeInto writes its result into out[0]; when it is not run, out[0] stays null.
        val out: Array<Any?> = arrayOfNulls(1)
        // The action's encoded characters are gone (an empty table): the action stays empty.
        if (encoded.isNotEmpty()) {
            decodeInto(encoded, shift, decodedLength, out)
        }
        // A null result becomes an empty action string; interning returns the shared String
        // instance for equal text.
        val intent: Intent = Intent(((out[0] as String?) ?: "").intern())
        intent.putExtras(bundle)
        // LocalBroadcastManager delivers only to receivers registered with it in this process, so
        // the extras stay inside the app.
        LocalBroadcastManager.getInstance(DatadogUserInfoProvider.application).sendBroadcast(intent)
        val i: Int = ((mainState + 23) % 128)
        altState = i
        if (!(i % 2 == 0)) {
            return
        }
        try {
            val length: Int = (null as Array<*>).size
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * The counter's parity picks between AppLogger.logWithArgs, given a one-element array holding
     * null, and AppLogger.log with the message alone.
     */
    private fun logWarning(message: String) {
        val i: Int = altState
        val i2: Int = ((i + 117) % 128)
        mainState = i2
        if (i2 % 2 != 0) {
            AppLogger.logWithArgs(message, arrayOfNulls<Any>(1))
        } else {
            AppLogger.log(message)
        }
    }

    // Pair-wise table decoding of an encoded char array; the decoded text is stored in out[0].
    private fun decodeInto(encoded: CharArray, shift: Byte, length: Int, out: Array<Any?>) {
        // One state object carries the current pair index and both chars' rows and columns through
        // the loop and into the reflective helpers, which receive it as an argument.
        val state: CipherState = CipherState()
        var table: CharArray? = charArray
        // When a table exists, each of its chars is replaced by the char a reflectively found
        // static method returns for its code, giving the grid used below.
        if (table != null) {
            val i5: Int = ((sequenceA + 91) % 128)
            sequenceB = i5
            val i6: Int = i5 % 2
            val tableLength: Int = table.size
            val decodedTable: CharArray = CharArray(tableLength)
            for (i: Int in 0 until tableLength) {
                val c: Char = table[i]
                val mapped: Char = try {
                    val args: Array<Any?> = arrayOf(c.code)
                    val elapsedRealtime: Long = SystemClock.elapsedRealtime()
                    // ClassLookup.find resolves the helper class from three computed arguments,
                    // and decodeName supplies the method name; invoke gets a null receiver, so the
                    // method must be static.
                    val lookup: Class<*> = ClassLookup.find(891 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1), (-1 - MotionEvent.axisFromString("")).toChar(), 3 - Color.green(0)) as Class<*>
                    val b1: Byte = 0
                    val b2: Byte = (b1 + 2).toByte()
                    lookup.getMethod(decodeName(b1.toInt(), b2.toInt(), (b2 - 2).toShort()), Int::class.javaPrimitiveType).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause: Throwable? = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                decodedTable[i] = mapped
            }
            table = decodedTable
        }
        val b1: Byte = 0
        // charValue is the grid width: every row holds that many chars, and a position is row *
        // width + column.
        val charValue: Char = try {
            val args: Array<Any?> = arrayOf(charKey.code)
            val uptimeMillis: Long = SystemClock.uptimeMillis()
            val lookup: Class<*> = ClassLookup.find(891 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1), (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(), 2 - TextUtils.lastIndexOf("", '0')) as Class<*>
            val b2: Byte = (b1 + 2).toByte()
            lookup.getMethod(decodeName(b1.toInt(), b2.toInt(), (b2 - 2).toShort()), Int::class.javaPrimitiveType).invoke(null, *args) as Char
        } catch (e: Throwable) {
            val cause: Throwable? = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val decoded: CharArray = CharArray(length)
        val pairsLength: Int
        // With an odd length the last char has no partner, so it is only shifted down; for length
        // 5 the pairs cover indices 0..3 and index 4 becomes encoded[4] - shift.
        if (length % 2 != 0) {
            pairsLength = length - 1
            decoded[pairsLength] = (encoded[pairsLength].code - shift).toChar()
        } else {
            pairsLength = length
        }
        if (pairsLength > 1) {
            val i9: Int = ((sequenceB + 9) % 128)
            sequenceA = i9
            if (i9 % 2 != 0) {
                state.index = 0
            } else {
                state.index = 0
            }
            // Chars are handled two at a time, with state.index stepping by 2 up to pairsLength.
            while (state.index < pairsLength) {
                val i10: Int = ((sequenceB + 71) % 128)
                sequenceA = i10
                if (i10 % 2 != 0) {
                    state.charA = encoded[state.index]
                    state.charB = encoded[state.index / 1]
                } else {
                    state.charA = encoded[state.index]
                    state.charB = encoded[state.index + 1]
                }
                // A pair of equal chars is not looked up in the grid; both are only shifted down
                // by shift.
                if (state.charA == state.charB) {
                    decoded[state.index] = (state.charA.code - shift).toChar()
                    decoded[state.index + 1] = (state.charB.code - shift).toChar()
                    val i11: Int = ((sequenceB + 79) % 128)
                    sequenceA = i11
                    val i12: Int = i11 % 2
                } else {
                    // Grid position: row = code / width and column = code % width; for width 5,
                    // code 13 is row 2, column 3.
                    state.rowA = state.charA.code / charValue.code
                    state.colA = state.charA.code % charValue.code
                    state.rowB = state.charB.code / charValue.code
                    val result: Int = try {
                        val args: Array<Any?> = arrayOf(state, state, charValue.code, state)
                        val complexToFloat: Float = TypedValue.complexToFloat(0)
                        val lookup: Class<*> = ClassLookup.find(602 - (if (complexToFloat > 0.0F) 1 else if (complexToFloat == 0.0F) 0 else -1), ExpandableListView.getPackedPositionType(0L).toChar(), (ViewConfiguration.getWindowTouchSlop() shr 8) + 48) as Class<*>
                        val b2: Byte = (b1 + 1).toByte()
                        lookup.getMethod(decodeName(b1.toInt(), b2.toInt(), (b2 - 1).toShort()), Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Any::class.java).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause: Throwable? = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // In this case, after a second helper call, rowB moves back one row with
                    // wraparound, so width 5 takes row 0 to row 4; both outputs are then read from
                    // the grid.
                    if (result == state.colB) {
                        try {
                            val args: Array<Any?> = arrayOf(state, state, charValue.code, charValue.code)
                            val zoomControlsTimeout: Long = ViewConfiguration.getZoomControlsTimeout()
                            val lookup: Class<*> = ClassLookup.find((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 814, (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(), ExpandableListView.getPackedPositionChild(0L) + 4) as Class<*>
                            val b2: Byte = b1
                            lookup.getMethod(decodeName(b1.toInt(), b2.toInt(), b2.toShort()), Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType).invoke(null, *args)
                        } catch (e: Throwable) {
                            val cause: Throwable? = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        state.rowB = (state.rowB + charValue.code - 1) % charValue.code
                        val i4: Int = state.rowA * charValue.code + state.colA
                        val i13: Int = state.rowB * charValue.code + state.colB
                        decoded[state.index] = table!![i4]
                        decoded[state.index + 1] = table!![i13]
                    } else if (state.rowA == state.rowB) {
                        val i14: Int = ((sequenceB + 43) % 128)
                        sequenceA = i14
                        val i15: Int = i14 % 2
                        state.colA = (state.colA + charValue.code - 1) % charValue.code
                        state.colB = (state.colB + charValue.code - 1) % charValue.code
                        val i16: Int = state.rowA * charValue.code + state.colA
                        val i17: Int = state.rowB * charValue.code + state.colB
                        decoded[state.index] = table!![i16]
                        decoded[state.index + 1] = table!![i17]
                        val i19: Int = ((sequenceA + 57) % 128)
                        sequenceB = i19
                        val i20: Int = i19 % 2
                    } else {
                        val i21: Int = state.rowA * charValue.code + state.colB
                        val i22: Int = state.rowB * charValue.code + state.colA
                        decoded[state.index] = table!![i21]
                        decoded[state.index + 1] = table!![i22]
                    }
                }
                state.index += 2
            }
        }
        // The final pass XORs the chars with a 16-bit constant picked by counter parity, and the
        // result becomes the String stored in out[0].
        var i23: Int = 0
        while (i23 < length) {
            val i24: Int = ((sequenceA + 3) % 128)
            sequenceB = i24
            if (i24 % 2 == 0) {
                decoded[i23] = (decoded[i23].code xor 0x3689).toChar()
                i23 += 0
                continue
            }
            decoded[i23] = (decoded[i23].code xor 0x359a).toChar()
            i23++
        }
        out[0] = String(decoded)
    }

    // Builds a reflective method name from encodedData.
    private fun decodeName(lengthSeed: Int, valueSeed: Int, indexSeed: Short): String {
        val data: ByteArray = encodedData
        // The name is lengthSeed * 4 + 1 bytes long; its first byte is 121 - 4 * valueSeed, and
        // each later byte adds data[index] to the one before, starting at index indexSeed * 3 + 4.
        var index: Int = indexSeed * 3 + 4
        var value: Int = 121 - valueSeed * 4
        val size: Int = lengthSeed * 4 + 1
        val result: ByteArray = ByteArray(size)
        var position: Int = 0
        if (data == null) {
            value += index
            index++
        }
        // The loop returns once size bytes are written, so lengthSeed 0 gives a one-byte name
        // without reading data; every call in this object passes 0.
        while (true) {
            result[position] = value.toByte()
            if (++position == size) {
                // ISO-8859-1 turns each byte into the char with the same code 0..255, one char per
                // byte.
                return String(result, Charsets.ISO_8859_1)
            }
            value += data[index]
            index++
        }
    }

    /**
     * Called from init; sets the grid table and the char that yields its width.
     */
    private fun initCharTables() {
        charArray = CharArray(0)
        charKey = 56097.toChar()
    }
}
