/*
 * Wraps a destination and runs an integrity check before handing it out. The check reaches its
 * classes, methods and fields only through reflection, using names rebuilt at run time by three
 * table decoders. Its result, a pair of int arrays, is cached in a static field together with a
 * long marker. The marker decides whether that cache is reused or whether the check runs again and
 * both statics are rewritten. A failed first lookup or a missing Context skips the check. A
 * mismatch between the two arrays is reported through two static calls and ends in an exception.
 */
package o

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.DiagnosticsEvent
import com.prirero.android.ui.diagnostics.Destination
import common.ClassLookup
import common.DecoderState

class Navigation(private val destination: Destination) : DiagnosticsEvent() {

    // Returns the destination after a reflective integrity check. The check values are cached
    // and recomputed when the stored marker is unset or stale. A mismatch reports and throws.
    // The check's classes are looked up under hidden names; when the lookup finds nothing it is passed by.
    fun resolveDestination(): Destination {
        // When this lookup yields null, the whole check is skipped and the destination comes back
        // at once.
        if (ClassLookup.resolveClass(114, (KeyEvent.getMaxKeyCode() shr 16).toChar(), Color.alpha(0) + 24) == null) {
            return destination
        }
        val checkValues: Array<Any?>
        // Decides whether the cached check values are still fresh. Any exception here, including
        // reflection failures, is replaced by a bare RuntimeException that carries no cause.
        val useCached: Boolean = try {
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // The sign of the fraction picks an offset of -1, 0 or 1, which is added to the first
            // lookup argument.
            val cacheClass = ClassLookup.resolveClass(
                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 114,
                (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                Color.alpha(0) + 24
            ) as Class<*>
            val seed = tableA[17]
            val storedValue = cacheClass.getField(
                decodeFieldName(seed.toShort(), (seed - 1).toByte().toInt(), tableA[17].toShort())
            ).getLong(null)
            // A stored -1 means no marker has been written yet, so the check must run.
            if (storedValue == -1L) {
                false
            } else {
                val classKey = 6761 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                val classChars = charArrayOf()
                val className = arrayOfNulls<Any>(1)
                decodeChars(classKey, classChars, className)
                val sourceClass = Class.forName(className[0] as String)
                val methodKey = 12601 - (ViewConfiguration.getLongPressTimeout() shr 16)
                val methodChars = charArrayOf()
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(methodKey, methodChars, methodName)
                // The cache counts as fresh while the current reading is at most 1908 above the
                // stored marker. For example, stored 1000 with current 2900 reuses the cache,
                // while current 3000 exceeds 2908 and forces a recheck.
                !(storedValue + 1908L < sourceClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (useCached) {
            // Reads the cached values back from the same static field that the recompute branch
            // writes below.
            val cacheClass = ClassLookup.resolveClass(
                (ViewConfiguration.getEdgeSlop() shr 16) + 114,
                TextUtils.indexOf("", "", 0, 0).toChar(),
                (android.os.Process.myPid() shr 22) + 24
            ) as Class<*>
            val table = tableA
            val size = (table[17] - 1).toByte()
            val offset = table[17]
            checkValues = cacheClass.getField(
                decodeFieldName(size.toShort(), offset.toInt(), (offset - 1).toByte().toShort())
            ).get(null) as Array<Any?>
        } else {
            // Recompute path: it first obtains a Context from a static no-argument method of a
            // class looked up by name.
            val providerKey = 24043 - View.getDefaultSize(0, 0)
            val providerChars = charArrayOf()
            val providerClassName = arrayOfNulls<Any>(1)
            decodeChars(providerKey, providerChars, providerClassName)
            val providerClass = Class.forName(providerClassName[0] as String)
            val providerMethodKey = View.MeasureSpec.getSize(0) + 57601
            val providerMethodChars = charArrayOf()
            val providerMethodName = arrayOfNulls<Any>(1)
            decodeChars(providerMethodKey, providerMethodChars, providerMethodName)
            // The application context is used when there is one. If no Context is available, the
            // method returns without checking.
            var context = providerClass.getMethod(providerMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return destination
            }
            // Derives an int from this instance through a static one-argument method. A failure
            // inside the invoked method is rethrown as its own cause rather than as the reflection
            // wrapper.
            val instanceValue: Int = try {
                val instanceArgs = arrayOf<Any?>(this)
                val hashSize = tableC[7]
                val hashOffset = tableC[25]
                val hashStart = tableC[32]
                val hashClassName = arrayOfNulls<Any>(1)
                decodeC(hashSize, hashOffset.toShort(), hashStart.toShort(), hashClassName)
                val hashClass = Class.forName(hashClassName[0] as String)
                val hashMethodSize = tableC[7]
                val hashMethodOffset = tableC[31]
                val hashMethodName = arrayOfNulls<Any>(1)
                decodeC(
                    hashMethodSize,
                    hashMethodOffset.toShort(),
                    (hashMethodOffset.toInt() and 0x38).toByte().toShort(),
                    hashMethodName
                )
                hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, *instanceArgs) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Runs the check as a static method whose first parameter type is itself looked up by
            // name. It is called with the context, the instance value and 4, and returns the value
            // array.
            checkValues = try {
                val checkArgs = arrayOfNulls<Any>(3)
                checkArgs[2] = 4
                checkArgs[1] = instanceValue
                checkArgs[0] = context
                val checkClass = Class.forName(decodeD(tableD[46].toShort(), tableD[60].toInt(), tableD[46]))
                val checkMethodName = decodeD(tableD[60].toShort(), tableD[46].toInt(), tableD[60])
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeSize = tableC[25]
                val typeStart = tableC[25]
                val typeName = arrayOfNulls<Any>(1)
                decodeC(typeSize, (typeSize.toInt() or 0x25).toByte().toShort(), typeStart.toShort(), typeName)
                parameterTypes[0] = Class.forName(typeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                checkClass.getMethod(checkMethodName, *parameterTypes).invoke(null, *checkArgs) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Stores the fresh values so that later calls inside the freshness window can take the
            // cached branch.
            val valuesCacheClass = ClassLookup.resolveClass(
                -16777102 - Color.rgb(0, 0, 0),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                24 - Color.argb(0, 0, 0, 0)
            ) as Class<*>
            val table = tableA
            val size = (table[17] - 1).toByte()
            val offset = table[17]
            valuesCacheClass.getField(
                decodeFieldName(size.toShort(), offset.toInt(), (offset - 1).toByte().toShort())
            ).set(null, checkValues)
            // Takes a new reading from the same source the freshness test uses, and again turns
            // any exception into a bare RuntimeException.
            val longValue: Long = try {
                val classKey = (ViewConfiguration.getScrollBarSize() shr 8) + 6761
                val classChars = charArrayOf()
                val className = arrayOfNulls<Any>(1)
                decodeChars(classKey, classChars, className)
                val sourceClass = Class.forName(className[0] as String)
                val methodKey = 12601 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                val methodChars = charArrayOf()
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(methodKey, methodChars, methodName)
                sourceClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val storedValue: Long = longValue
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            // The sign of the packed position shifts the first lookup argument by -1, 0 or 1
            // around 115.
            val markerClass = ClassLookup.resolveClass(
                (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 115,
                TextUtils.indexOf("", "").toChar(),
                24 - View.resolveSize(0, 0)
            ) as Class<*>
            val markerTable = tableA
            val seed = markerTable[17]
            // Writing the new reading as the marker restarts the 1908-unit freshness window
            // measured by the test above.
            markerClass.getField(
                decodeFieldName(seed.toShort(), (seed - 1).toByte().toInt(), markerTable[17].toShort())
            ).set(null, storedValue)
        }
        // Element 1 holds the expected result and element 0 the actual one, each read from index 0
        // of an IntArray. Any other element type, or an empty array, throws here.
        val expected = (checkValues[1] as IntArray)[0]
        val actual = (checkValues[0] as IntArray)[0]
        // On a mismatch, the values go to two static report methods. The method then fails with
        // the actual value as its message, so a mismatch never returns the destination.
        if (actual != expected) {
            val results: MutableList<Any?> = ArrayList()
            val firstResult = try {
                val reportArgs = arrayOf<Any?>(checkValues)
                (ClassLookup.resolveClass(
                    1187 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    (16058 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                    48 - (android.os.Process.myPid() shr 22)
                ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, *reportArgs)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(firstResult)
            val secondResult = try {
                val reportArgs = arrayOf<Any?>(checkValues)
                (ClassLookup.resolveClass(
                    1187 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    (16058 - TextUtils.getTrimmedLength("")).toChar(),
                    48 - View.combineMeasuredStates(0, 0)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *reportArgs)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(secondResult)
            throw RuntimeException(actual.toString())
        }
        return destination
    }

    // Decodes a name by xor-ing each char with its position times the key and the mask.
    private fun decodeChars(key: Int, chars: CharArray, out: Array<Any?>) {
        // The loop index lives in the shared state object and drives both passes, and the output
        // has exactly the input's length. Only the low 16 bits of each long survive the Int and
        // Char conversions. At index 0 the position term is zero, so the first char is changed
        // only by the combined mask.
        val state = DecoderState()
        state.key = key.toLong()
        val length = chars.size
        val values = LongArray(length)
        state.index = 0
        while (state.index < chars.size) {
            values[state.index] =
                chars[state.index].code.toLong() xor (state.index.toLong() * state.key) xor (mask xor 0x191a66bcded5f4e3L)
            state.index++
        }
        val decoded = CharArray(length)
        state.index = 0
        while (state.index < chars.size) {
            decoded[state.index] = values[state.index].toInt().toChar()
            state.index++
        }
        out[0] = String(decoded)
    }

    // Decodes a field name from the deltas in tableA.
    private fun decodeFieldName(size: Short, offset: Int, start: Short): String {
        // The length is size*24+4, so size 0 gives 4 bytes and a negative size makes the
        // allocation throw. The first byte is 114 - start*32, and each later byte subtracts the
        // next delta. With length 4, three deltas are read, from table[index], table[index+1] and
        // table[index+2].
        val length = size * 24 + 4
        var index = 7 - offset * 3
        val table: ByteArray? = tableA
        var value = 114 - start * 32
        val decoded = ByteArray(length)
        val last = length - 1
        var delta: Int
        var position: Int
        if (table == null) {
            delta = index
            position = 0
            value = last
        } else {
            // Byte conversion keeps only the low 8 bits, and ISO-8859-1 maps each byte to exactly
            // one char.
            decoded[0] = value.toByte()
            position = 1
            if (last == 0) {
                return String(decoded, Charsets.ISO_8859_1)
            }
            delta = table[index].toInt()
        }
        while (true) {
            index++
            val current = position
            value -= delta
            decoded[current] = value.toByte()
            position = current + 1
            if (current == last) {
                break
            }
            delta = table!![index].toInt()
        }
        return String(decoded, Charsets.ISO_8859_1)
    }

    // Decodes a name from the deltas in tableD.
    private fun decodeD(start: Short, offset: Int, size: Byte): String {
        // Starts from 114 - start*9 and adds each delta minus 3, beginning at tableD[7 -
        // offset*3]. The length is size*61+4, so size 0 yields 4 bytes built from three deltas.
        var value = 114 - start * 9
        val table: ByteArray? = tableD
        val length = size * 61 + 4
        var index = 7 - offset * 3
        val decoded = ByteArray(length)
        var position: Int
        if (table == null) {
            value = value + length - 3
            index++
            position = 0
        } else {
            position = 0
        }
        while (true) {
            val next = position + 1
            decoded[position] = value.toByte()
            // The exit test follows the write, so a name of length n reads exactly n-1 deltas.
            if (next == length) {
                return String(decoded, Charsets.ISO_8859_1)
            }
            value = value + table!![index] - 3
            index++
            position = next
        }
    }

    // Decodes a name from the deltas in tableC.
    private fun decodeC(size: Byte, offset: Short, start: Short, out: Array<Any?>) {
        // Starts from start+97 and adds each delta minus 4. The length is 23 - size*7, so size 0
        // gives 23 bytes and size 3 gives 2. Any size above 3 makes the allocation throw.
        var value = start + 97
        val table: ByteArray? = tableC
        val length = 23 - size * 7
        var index = 40 - offset
        val decoded = ByteArray(length)
        var position: Int
        if (table == null) {
            position = 0
            value = value + index - 4
        } else {
            position = 0
        }
        while (true) {
            val next = position + 1
            decoded[position] = value.toByte()
            // The index advances before any delta is read, so the first delta comes from tableC[41
            // - offset].
            index++
            if (next == length) {
                out[0] = String(decoded, Charsets.ISO_8859_1)
                return
            }
            val delta = table!![index]
            position = next
            value = value + delta - 4
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Equality needs the very same destination object, not merely an equal one. hashCode stays
        // consistent with this because identical objects share a hash.
        return (other is Navigation) && (destination === other.destination)
    }

    override fun hashCode(): Int {
        return destination.hashCode()
    }

    override fun toString(): String {
        return "Navigation(destination=${destination})"
    }

    companion object {
        @JvmField
        val tableA: ByteArray = byteArrayOf()

        @JvmField
        val keyA: Int = 73

        private var tableC: ByteArray = byteArrayOf()

        @JvmField
        val keyC: Int = 133

        @JvmField
        val tableD: ByteArray = byteArrayOf()

        private var mask: Long = -7941114328604256057L

        @JvmField
        val keyB: Int = 239
    }
}
