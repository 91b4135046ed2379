/*
 * Handles a text value change for a diagnostics item by first reading or refreshing a component
 * table kept in static fields reached through reflection, then forwarding a value-changed event to
 * the handler. A stored long mark decides the path. When the mark is -1 or stale, a factory method
 * called with the input's length builds a new table, and both the table and a fresh reading are
 * written back. Otherwise the cached table is read as is. Two int components of the table are then
 * compared before the event is sent with the item's id.
 */
package o

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import java.util.ArrayList
import app.DiagnosticsViewModel as DiagnosticsEventHandler
import app.InputAction as ValueChangedEvent
import common.ClassLookup

class ReflectiveFieldSyncLambda(
    private val owner: DiagnosticsEventHandler,
    private val session: DiagnosticsItem
) : (Any?) -> Unit {
    override fun invoke(userAction: Any?) {
        // A non-string argument fails this cast with a ClassCastException; null passes here but is
        // rejected by the final non-null assertion.
        userAction as String?

        // The reflected table is rebuilt when the stored mark is -1 or lags the current reading by more than 1877
        val usesFallback = try {
            val holderClass = ClassLookup.find(
                Color.alpha(0) + 96,
                (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                TextUtils.indexOf("", "", 0) + 18
            ) as Class<*>
            val seed = ENCODED_DATA_A[15]
            // The mark is a static long field, read with a null receiver.
            val storedMark = holderClass.getField(decodeLookupName(seed.toShort(), seed.toShort(), seed)).getLong(null)
            if (storedMark == -1L) {
                true
            } else {
                val length = PointF.length(0.0f, 0.0f)
                val readerClass = Class.forName(getDecodedString((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 22, charArrayOf()))
                val readerMethod = getDecodedString(15 - (ViewConfiguration.getLongPressTimeout() shr 16), charArrayOf())
                // For example, a stored mark of 10000 with a reading of 11878 gives 11877 < 11878,
                // so the table is rebuilt; a reading of 11877 keeps the cached table.
                storedMark + 1877L < readerClass.getDeclaredMethod(readerMethod).invoke(null) as Long
            }
        } catch (e: Exception) {
            // Any failure in the lookup, the field read or the reflective call becomes a bare
            // RuntimeException without the original cause.
            throw RuntimeException()
        }

        val components: Array<Any?>
        // Cached path: the component table is read from a static Object array field, without
        // rebuilding.
        if (!usesFallback) {
            val classIndex = (ViewConfiguration.getPressedStateDuration() shr 16) + 96
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val cacheClass = ClassLookup.find(
                classIndex,
                (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                (ViewConfiguration.getScrollBarSize() shr 8) + 18
            ) as Class<*>
            val table = ENCODED_DATA_A
            components = cacheClass.getField(decodeLookupName(table[11].toShort(), table[15].toShort(), table[11])).get(null) as Array<Any?>
        } else {
            // The factory receives the input's length, or 0 for null, and returns a fresh
            // component array.
            val length = userAction?.length ?: 0
            components = try {
                val factoryClass = ClassLookup.find(
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 96,
                    (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                    (Process.myTid() shr 22) + 18
                ) as Class<*>
                val seed = ENCODED_DATA_A[15]
                factoryClass.getMethod(decodeLookupName(seed.toShort(), seed.toShort(), seed), Int::class.javaPrimitiveType)
                    .invoke(null, length) as Array<Any?>
            } catch (e: Throwable) {
                // Method.invoke wraps thrown exceptions in InvocationTargetException, so the
                // underlying cause is rethrown when there is one.
                throw (e.cause ?: e)
            }
            val classIndex = 96 - Color.green(0)
            val mode = View.MeasureSpec.getMode(0).toChar()
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val targetClass = ClassLookup.find(
                classIndex,
                mode,
                19 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
            ) as Class<*>
            val table = ENCODED_DATA_A
            // The new table is stored before the mark is refreshed, so a failure while reading the
            // mark leaves the new table in place with the old mark.
            targetClass.getField(decodeLookupName(table[11].toShort(), table[15].toShort(), table[11])).set(null, components)
            val currentMark = try {
                val readerClass = Class.forName(getDecodedString((ViewConfiguration.getFadingEdgeLength() shr 16) + 22, charArrayOf()))
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val readerMethod = getDecodedString((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 15, charArrayOf())
                readerClass.getDeclaredMethod(readerMethod).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val markClass = ClassLookup.find(
                95 - ImageFormat.getBitsPerPixel(0),
                (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                (ViewConfiguration.getEdgeSlop() shr 16) + 18
            ) as Class<*>
            val seed = ENCODED_DATA_A[15]
            // Storing the current reading as the mark lets later calls reuse this table until the
            // reading moves more than 1877 past it.
            markClass.getField(decodeLookupName(seed.toShort(), seed.toShort(), seed)).set(null, currentMark)
        }

        // Components 0 and 1 are int arrays whose first elements are compared; when they are
        // equal, the event is forwarded with no further work.
        val minVal = (components[1] as IntArray)[0]
        val maxVal = (components[0] as IntArray)[0]
        if (maxVal != minVal) {
            ArrayList<String?>().add(components[2] as String?)
            val intArray = IntArray(maxVal)
            val lastIndex = maxVal - 1
            intArray[lastIndex] = 1
            Toast.makeText(null, intArray[maxVal * lastIndex % 2 - 1], 1).show()
        }

        // The value must be non-null at this point; it is sent together with the item's id.
        owner.handle(ValueChangedEvent(session.id(), userAction!!))
    }

    companion object {
        /**
         * Shared byte table: indices 11 and 15 supply seeds for name lookups, and decodeLookupName
         * walks it as its step table.
         */
        @JvmField
        val ENCODED_DATA_A = byteArrayOf()
        const val KEY_OFFSET_B = 133
        /**
         * Each lookup key is XORed with this mask and cut to a char before being used as a round
         * key.
         */
        private const val KEY_MASK = -0x71f9e448829bf74cL

        /**
         * Round key chars, only read within the shown code, in getDecodedString.
         */
        private var lookupKeyA = '\uc2db'
        private var lookupKeyB = '\uc34e'
        private var lookupKeyC = '\ucc64'
        private var lookupKeyD = '\u39e5'

        // Deciphers the chars pairwise over 16 rounds and keeps the first length chars
        private fun getDecodedString(length: Int, encoded: CharArray): String {
            val cursor = DecodeCursor()
            val decodedChars = CharArray(encoded.size)
            cursor.position = 0
            val elements = CharArray(2)
            while (cursor.position < encoded.size) {
                elements[0] = encoded[cursor.position]
                elements[1] = encoded[cursor.position + 1]
                // Each of the 16 rounds undoes one update of the pair; the accumulator starts at
                // 58224 and drops by 40503 per round, e.g. 17721 after the first round.
                var offsetAccumulator = 58224
                for (round in 0 until 16) {
                    // The arithmetic runs on Int codes, and toChar keeps the low 16 bits, so every
                    // intermediate wraps modulo 65536.
                    val decodedChar: Char = (elements[1].code -
                            (((elements[0].code + offsetAccumulator) xor
                                    ((elements[0].code shl 4) + (lookupKeyD.code.toLong() xor KEY_MASK).toInt().toChar().code)) xor
                                    ((elements[0].code ushr 5) + (lookupKeyB.code.toLong() xor KEY_MASK).toInt().toChar().code))).toChar()
                    elements[1] = decodedChar
                    val decodedChar2: Char = (elements[0].code -
                            (((elements[1].code + offsetAccumulator) xor
                                    ((elements[1].code shl 4) + (lookupKeyC.code.toLong() xor KEY_MASK).toInt().toChar().code)) xor
                                    ((elements[1].code ushr 5) + (lookupKeyA.code.toLong() xor KEY_MASK).toInt().toChar().code))).toChar()
                    elements[0] = decodedChar2
                    offsetAccumulator -= 40503
                }
                decodedChars[cursor.position] = elements[0]
                decodedChars[cursor.position + 1] = elements[1]
                cursor.position += 2
            }
            // Keeps the first length chars of the deciphered buffer; length must not exceed the
            // input size.
            return String(decodedChars, 0, length)
        }

        /**
         * Builds a string byte by byte: the first byte is 65 minus twice valueSeed, and each later
         * byte is the previous one minus the table entry at a running index, minus one; e.g. seeds
         * of 0 start at index 37 with byte 65, and a table[37] of 4 gives 60 next.
         */
        private fun decodeLookupName(indexSeed: Short, valueSeed: Short, lengthSeed: Byte): String {
            var index = 37 - indexSeed * 33
            var value = 65 - valueSeed * 2
            // The size is three times lengthSeed plus 31, e.g. 31 bytes for a seed of 0; a
            // negative size makes the ByteArray allocation throw.
            val size = lengthSeed * 3 + 31
            val table: ByteArray? = ENCODED_DATA_A
            val bytes = ByteArray(size)
            val last = size - 1
            var position: Int
            if (table == null) {
                value = value - last - 1
                index++
                position = -1
            } else {
                position = -1
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // Only the bytes before the last one consume a table entry, so size minus one
                // entries are read, starting from the first index.
                value = value - table!![index] - 1
                index++
            }
        }
    }
}
