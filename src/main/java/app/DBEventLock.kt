/*
 * Holds an id, an identifier string, a biometrics flag, an attempt count and an optional code, and
 * checks a pair of values before handing out the id. resolveId reuses a two-element array stored
 * in a static field while a stored timestamp plus 1915 has not passed the current clock reading.
 * Otherwise it gets a Context, computes a handle from this object and fetches a fresh array, then
 * writes the array and the new time back to static fields. The three private decoders build, from
 * the companion pools and char arrays, the class, method and field names these reflective calls
 * use. When the first ints of values[0] and values[1] differ, two reflective methods receive the
 * array and a RuntimeException is thrown.
 */
package app

import android.content.Context
import common.DecoderState
import o.ClassResolver
import android.graphics.Color
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

data class DBEventLock(
    private var id: Int = 0,
    @JvmField var appEIDPID: String,
    @JvmField var areBiometricsEnabled: Boolean = false,
    @JvmField var attempts: Int = 0,
    @JvmField var code: String? = null
) {

    /**
     * Shared by every instance: the byte pools feed the name decoders, and resolveId indexes the
     * pools directly to get decoder arguments.
     */
    companion object {
        @JvmField val memberNamePool: ByteArray = byteArrayOf()
        @JvmField val poolSeed: Int = 85
        @JvmField val fieldNamePool: ByteArray = byteArrayOf()
        @JvmField val poolMask: Int = 128
        /**
         * Read by decodePoolToSlot, and indexed in resolveId at positions 7, 25, 31 and 32 to pick
         * that decoder's arguments.
         */
        private var lookupPool: ByteArray = byteArrayOf()
        @JvmField val poolOffset: Int = 26
        /**
         * xor-ed with a fixed 64-bit constant and cut to its low 32 bits; decodeToSlot subtracts
         * that result from every char, so changing it changes every name decodeToSlot produces.
         */
        private var poolKey: Int = 219161851
    }

    // Decodes a shifted, optionally rotated and reversed char sequence into slot[0].
    private fun decodeToSlot(shift: Int, source: CharArray, length: Int, delta: Int, reverse: Boolean, slot: Array<Any?>) {
        // Each output char is source char plus delta minus the keyed value, wrapping as char
        // arithmetic does; only the first length chars of source are read, so source must hold at
        // least that many.
        val state = DecoderState()
        var decoded = CharArray(length)
        state.index = 0
        while (state.index < length) {
            state.current = source[state.index]
            decoded[state.index] = (state.current.code + delta).toChar()
            decoded[state.index] = (decoded[state.index].code - (poolKey.toLong() xor -0x309591b6f2efdb82L).toInt()).toChar()
            state.index++
        }
        // A positive shift rotates left: with length 5 and shift 2, abcde becomes cdeab. A shift
        // larger than length puts the copy ranges out of bounds.
        if (shift > 0) {
            state.offset = shift
            // The copy is needed because both arraycopy calls write into decoded while reading the
            // order from before the rotation.
            val copy = CharArray(length)
            System.arraycopy(decoded, 0, copy, 0, length)
            System.arraycopy(copy, 0, decoded, length - state.offset, state.offset)
            System.arraycopy(copy, state.offset, decoded, 0, length - state.offset)
        }
        // Reversal runs after rotation, so with shift 2 and reverse set, abcde ends as baedc.
        if (reverse) {
            val reversed = CharArray(length)
            state.index = 0
            while (state.index < length) {
                reversed[state.index] = decoded[length - state.index - 1]
                state.index++
            }
            decoded = reversed
        }
        // The result goes into slot[0] instead of a return value; each caller casts it right after
        // the call.
        slot[0] = String(decoded)
    }

    // Rebuilds a field name from the deltas stored in fieldNamePool.
    private fun decodeFieldName(start: Int, seed: Short, lengthFactor: Int): String {
        // lengthFactor 0 gives 28 bytes and 1 gives 4; a factor of 2 or more gives a negative
        // size, and ByteArray throws.
        val length = 28 - lengthFactor * 24
        val table = fieldNamePool
        var index = start + 4
        // The first byte is seed*32+82; each later byte subtracts the next pool entry, starting at
        // table[start+5], and only the low 8 bits of each value are kept.
        var value = seed * 32 + 82
        val out = ByteArray(length)
        val last = length - 1
        var pos: Int
        if (table == null) {
            value = index + -last
            pos = 0
        } else {
            pos = 0
        }
        while (true) {
            out[pos] = value.toByte()
            if (pos == last) {
                // ISO-8859-1 maps each byte to the char with the same unsigned code, so the name
                // is exactly the byte sequence built.
                return String(out, Charsets.ISO_8859_1)
            }
            index++
            pos++
            value += -table[index]
        }
    }

    // Rebuilds a class or method name from the deltas stored in memberNamePool.
    private fun decodeReflectName(valueSeed: Byte, indexSeed: Byte, lengthSeed: Byte): String {
        val table = memberNamePool
        // For seeds v, i and n, the name has n*32+28 bytes and starts at 99-17v. Each later byte
        // adds table[31-27i] onward minus 7, so n=0 and v=0 give 28 bytes starting at 99.
        var index = 31 - indexSeed * 27
        val length = lengthSeed * 32 + 28
        var value = 99 - valueSeed * 17
        val out = ByteArray(length)
        var pos = -1
        val last = length - 1
        if (table == null) {
            value = index + value - 7
            index++
            pos = -1
        }
        while (true) {
            pos++
            out[pos] = value.toByte()
            if (pos == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            value = value + table[index] - 7
            index++
        }
    }

    // Rebuilds a class or method name from the deltas stored in lookupPool into slot[0].
    private fun decodePoolToSlot(start: Int, lengthSeed: Short, valueSeed: Byte, slot: Array<Any?>) {
        // The first delta comes from lookupPool[41-start], and each step adds the entry minus 4.
        // lengthSeed 0, 1, 2 and 3 give 23, 16, 9 and 2 bytes, and the first byte is
        // 106-valueSeed.
        var index = 41 - start
        val length = 23 - lengthSeed * 7
        val table = lookupPool
        var value = 106 - valueSeed
        val out = ByteArray(length)
        val last = length - 1
        var pos: Int
        if (table == null) {
            pos = 0
            value = index + last - 4
            index++
        } else {
            pos = 0
        }
        while (true) {
            out[pos] = value.toByte()
            if (pos == last) {
                slot[0] = String(out, Charsets.ISO_8859_1)
                return
            }
            pos++
            value = value + table[index] - 4
            index++
        }
    }

    // Returns the id after checking the cached value pair, refreshing it when its timestamp is stale;
    // throws when the two values of the pair differ.
    fun resolveId(): Int {
        // values must end up holding IntArrays at indices 0 and 1; only element 0 of each is
        // compared below.
        val values: Array<Any?>
        // Any exception while reading the timestamp or calling the clock becomes a bare
        // RuntimeException, so its cause is lost.
        val cacheValid = try {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val holder = ClassResolver.resolve(
                114 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 23
            ) as Class<*>
            // The same pool byte gives the start index, and that byte minus 2 gives both seed and
            // length factor; the same computation names the field written after a refresh.
            val timeByte = fieldNamePool[20]
            val timeLength = (timeByte - 2).toByte()
            val launchTime = holder.getField(decodeFieldName(timeByte.toInt(), timeLength.toShort(), timeLength.toInt()))
                .getLong(null)
            // -1 means no timestamp is stored and forces the refresh path.
            if (launchTime == -1L) {
                false
            } else {
                // The cached array counts as current while the clock reading is at most launchTime
                // + 1915; for example, a stored 10000 stays valid through a reading of 11915.
                val expiry = launchTime + 1915L
                val clockSlot = arrayOfNulls<Any>(1)
                decodeToSlot(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 2,
                    charArrayOf(),
                    22 - (ViewConfiguration.getScrollBarSize() shr 8),
                    233 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                    false,
                    clockSlot
                )
                val clock = Class.forName(clockSlot[0] as String)
                val friction = ViewConfiguration.getScrollFriction()
                val nowSlot = arrayOfNulls<Any>(1)
                decodeToSlot(
                    TextUtils.indexOf("", '0', 0, 0) + 15,
                    charArrayOf(),
                    16 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1),
                    TextUtils.lastIndexOf("", '0') + 237,
                    false,
                    nowSlot
                )
                // The clock class and its no-argument static method are found by the decoded
                // names, and the result is cast to Long.
                expiry >= (clock.getDeclaredMethod(nowSlot[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (cacheValid) {
            // Cached path: the array is read from the static field that has the same
            // decodeFieldName arguments the refresh path uses when writing.
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            val holder = ClassResolver.resolve(
                114 - packedPosition.compareTo(0L),
                Color.alpha(0).toChar(),
                SystemClock.uptimeMillis().compareTo(0L) + 23
            ) as Class<*>
            values = holder.getField(
                decodeFieldName((-fieldNamePool[17]).toByte().toInt(), fieldNamePool[17].toShort(), fieldNamePool[17].toInt())
            ).get(null) as Array<Any?>
        } else {
            // Refresh path: a no-argument static method found by decoded names supplies a Context,
            // which is narrowed to its application context when not null.
            val contextClassSlot = arrayOfNulls<Any>(1)
            decodeToSlot(
                View.resolveSize(0, 0) + 14,
                charArrayOf(),
                26 - View.getDefaultSize(0, 0),
                231 - android.os.Process.getGidForName(""),
                true,
                contextClassSlot
            )
            val contextHost = Class.forName(contextClassSlot[0] as String)
            val contextMethodSlot = arrayOfNulls<Any>(1)
            decodeToSlot(
                4 - TextUtils.indexOf("", ""),
                charArrayOf(),
                AndroidCharacter.getMirror('0').code - 30,
                View.resolveSize(0, 0) + 239,
                false,
                contextMethodSlot
            )
            var context = contextHost.getMethod(contextMethodSlot[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context the id comes back directly, skipping both the cache update and the
            // value comparison.
            if (context == null) {
                return id
            }
            // This object goes to a one-argument static method, and its Int result becomes the
            // handle passed to the array fetch.
            val handle = try {
                val hostSlot = arrayOfNulls<Any>(1)
                decodePoolToSlot(lookupPool[25].toInt(), lookupPool[7].toShort(), lookupPool[25], hostSlot)
                val host = Class.forName(hostSlot[0] as String)
                val methodSlot = arrayOfNulls<Any>(1)
                decodePoolToSlot(lookupPool[31].toInt(), lookupPool[7].toShort(), lookupPool[7], methodSlot)
                host.getMethod(methodSlot[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Reflective calls wrap the target's exception as the cause; rethrowing the cause
                // lets callers see the original error.
                throw e.cause ?: e
            }
            // The fresh array comes from a static method called with the context, the handle and
            // the constant 4.
            values = try {
                val hostClass = Class.forName(decodeReflectName(memberNamePool[57], memberNamePool[57], memberNamePool[47]))
                val methodName = decodeReflectName(memberNamePool[47], memberNamePool[47], memberNamePool[57])
                val paramSlot = arrayOfNulls<Any>(1)
                decodePoolToSlot(37, lookupPool[25].toShort(), lookupPool[32], paramSlot)
                hostClass.getMethod(
                    methodName,
                    Class.forName(paramSlot[0] as String),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ).invoke(null, context, handle, 4) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
            val valuesHolder = ClassResolver.resolve(
                TextUtils.getTrimmedLength("") + 114,
                (zoomTimeout.compareTo(0L) - 1).toChar(),
                24 - TextUtils.getOffsetBefore("", 0)
            ) as Class<*>
            // The array is stored before the new time is written, so a failure between the two
            // leaves the old timestamp in place.
            valuesHolder.getField(
                decodeFieldName((-fieldNamePool[17]).toByte().toInt(), fieldNamePool[17].toShort(), fieldNamePool[17].toInt())
            ).set(null, values)
            // The time is read after the fetch, so the 1915 window starts when the refresh ends.
            val now = try {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val clockSlot = arrayOfNulls<Any>(1)
                decodeToSlot(
                    ExpandableListView.getPackedPositionChild(0L) + 3,
                    charArrayOf(),
                    22 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                    TextUtils.indexOf("", '0', 0) + 233,
                    false,
                    clockSlot
                )
                val clock = Class.forName(clockSlot[0] as String)
                val nowSlot = arrayOfNulls<Any>(1)
                decodeToSlot(
                    15 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                    charArrayOf(),
                    View.MeasureSpec.getSize(0) + 15,
                    View.MeasureSpec.getMode(0) + 236,
                    false,
                    nowSlot
                )
                clock.getDeclaredMethod(nowSlot[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val threadTime = SystemClock.currentThreadTimeMillis()
            val timeHolder = ClassResolver.resolve(
                114 - (ViewConfiguration.getTouchSlop() shr 8),
                (threadTime.compareTo(-1L) - 1).toChar(),
                23 - TextUtils.lastIndexOf("", '0', 0)
            ) as Class<*>
            val timeByte = fieldNamePool[20]
            val timeLength = (timeByte - 2).toByte()
            timeHolder.getField(decodeFieldName(timeByte.toInt(), timeLength.toShort(), timeLength.toInt()))
                .set(null, now)
        }
        // A non-IntArray element or an empty array here throws before any comparison.
        val expected = (values[1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        // On a mismatch, each of the two reflective methods gets the whole array as one Object[]
        // argument before the RuntimeException carrying the actual value is thrown.
        if (actual != expected) {
            val results = ArrayList<Any?>()
            val first = try {
                (ClassResolver.resolve(
                    1186 - MotionEvent.axisFromString(""),
                    (16058 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                    47 - TextUtils.indexOf("", '0')
                ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, *arrayOf<Any?>(values))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(first)
            val second = try {
                (ClassResolver.resolve(
                    1187 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    (TextUtils.indexOf("", '0') + 16059).toChar(),
                    android.os.Process.getGidForName("") + 49
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(values))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(second)
            throw RuntimeException(actual.toString())
        }
        // Reached only when the two values match, whether they came from the cache or from a
        // refresh.
        return id
    }

}
