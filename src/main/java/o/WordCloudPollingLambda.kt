/*
 * Runs a guard before drawing a word cloud. It reads a stored timestamp and a two-slot counter
 * array from static fields found by reflection, with class, field and method names produced by the
 * companion's two decoders. A stamp of -1, or one that the clock has passed by more than 2006,
 * causes a fresh counter pair and a new stamp to be built and stored back; otherwise the stored
 * pair is reused. When the pair's two values differ, the call ends in an exception. Only after
 * that does it cast its arguments and render from the provider's resource info.
 */
package o

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

/**
 * p1 is only cast, p2 is passed on as the composer, and p3 is never read.
 */
class WordCloudPollingLambda(private val provider: ResourceProvider) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Compares a stored timestamp against the current clock; a missing or stale one resets the counters
        val expired = try {
            val stamp = (ClassLookup.find(60 - ImageFormat.getBitsPerPixel(0), TextUtils.indexOf("", "").toChar(), 3 - TextUtils.getTrimmedLength("")) as Class<*>)
                .getField(decryptString((-encodedBytes[25]).toByte(), encodedBytes[25], encodedBytes[32].toShort()))
                .getLong(null)
            // A stamp of -1 forces a rebuild without consulting the clock.
            if (stamp == -1L) {
                true
            } else {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val className = arrayOfNulls<Any>(1)
                // read writes the decoded clock class name into className[0], an out-parameter
                // used in place of a return value.
                read((elapsedCpuTime.compareTo(0L) + 63).toByte(), charArrayOf(), -16777194 - Color.rgb(0, 0, 0), className)
                val clock = Class.forName(className[0] as String)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val methodName = arrayOfNulls<Any>(1)
                read((83 - View.getDefaultSize(0, 0)).toByte(), charArrayOf(), (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 15, methodName)
                // The stamp is stale when the clock has moved more than 2006 past it; for example,
                // stamp 1000 and clock 3007 give 3006 < 3007, so it counts as expired.
                stamp + 2006L < (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflective failure, including a missing class, field or method, surfaces as a
            // RuntimeException with no message or cause.
            throw RuntimeException()
        }

        val counters: Array<Any?>
        if (!expired) {
            val holder = ClassLookup.find((android.os.Process.myPid() shr 22) + 61, View.MeasureSpec.getMode(0).toChar(), KeyEvent.getDeadChar(0, 0) + 3) as Class<*>
            val bytes = encodedBytes
            // Reuses the pair stored by an earlier rebuild; the same decryptString arguments name
            // the field that the later set call writes.
            counters = holder.getField(decryptString(bytes[10], bytes[32], bytes[25].toShort())).get(null) as Array<Any?>
        } else {
            val instance = try {
                (ClassLookup.find(137 - TextUtils.lastIndexOf("", '0', 0), (TextUtils.lastIndexOf("", '0') + 1).toChar(), Color.argb(0, 0, 0, 0) + 8) as Class<*>)
                    .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflective constructor failures wrap the real exception, so its cause is
                // rethrown when one is present.
                throw e.cause ?: e
            }
            val value = try {
                val first = (ViewConfiguration.getFadingEdgeLength() shr 16) + 61
                val second = View.MeasureSpec.getSize(0).toChar()
                val length = PointF.length(0.0f, 0.0f)
                (ClassLookup.find(first, second, (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 3) as Class<*>)
                    .getMethod(
                        decryptString(encodedBytes[10], encodedBytes[32], encodedBytes[25].toShort()),
                        ClassLookup.find(-16777152 - Color.rgb(0, 0, 0), TextUtils.getOffsetBefore("", 0).toChar(), 32 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>
                    )
                    .invoke(null, instance) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Slot 0 holds the count, starting at 0, and slot 1 holds the limit from the
            // reflective call, so right after a rebuild the check below passes only when that call
            // returned 0.
            counters = arrayOf<Any?>(IntArray(1), IntArray(1))
            (counters[0] as IntArray)[0] = 0
            (counters[1] as IntArray)[0] = value
            val complexToFloat = TypedValue.complexToFloat(0)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val holder = ClassLookup.find(
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 61,
                (1 - globalActionKeyTimeout.compareTo(0L)).toChar(),
                2 - TextUtils.lastIndexOf("", '0', 0, 0)
            ) as Class<*>
            val bytes = encodedBytes
            // Publishes the new pair so that later calls inside the stale window read it instead
            // of rebuilding.
            holder.getField(decryptString(bytes[10], bytes[32], bytes[25].toShort())).set(null, counters)

            val now = try {
                val className = arrayOfNulls<Any>(1)
                read((Color.red(0) + 64).toByte(), charArrayOf(), 22 - Color.alpha(0), className)
                val clock = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                read((83 - KeyEvent.normalizeMetaState(0)).toByte(), charArrayOf(), TextUtils.indexOf("", '0', 0, 0) + 16, methodName)
                clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassLookup.find(61 - TextUtils.getOffsetAfter("", 0), (-1 - MotionEvent.axisFromString("")).toChar(), View.getDefaultSize(0, 0) + 3) as Class<*>
            val stampBytes = encodedBytes
            // Storing the current clock value as the stamp starts a new window of 2006 during
            // which the stored counters are reused.
            stampHolder.getField(decryptString((-stampBytes[25]).toByte(), stampBytes[25], stampBytes[32].toShort())).set(null, now)
        }

        // A counter mismatch deliberately ends in a crash
        val limit = (counters[1] as IntArray)[0]
        val count = (counters[0] as IntArray)[0]
        if (count != limit) {
            // IntegrityCheck is constructed with the count, the limit and 4096, and the result is
            // discarded.
            IntegrityCheck(count, limit, 4096)
            // Every path throws here: a negative count fails the allocation, count 0 gives index
            // -1 on the next line, and for count 3 the Toast index is 3*2%2-1 = -1, because a
            // product of consecutive integers is always even.
            val crash = IntArray(count)
            val last = count - 1
            crash[last] = 1
            Toast.makeText(null, crash[count * last % 2 - 1], 1).show()
        }

        // The cast only enforces the argument's type and throws ClassCastException otherwise.
        p1 as ExtensionsManagerScope
        val composer = p2 as ComposerState?
        val tracer = ComposeTracing.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            // Runs only while a trace is active; the literal is non-null, so this call never
            // throws.
            Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.showWordCloud.<anonymous> (Polling.kt:166)", "")
        }

        // Nothing is rendered when resourceInfo is null.
        this.provider.resourceInfo?.let { resourceInfo ->
            PollingKt.renderWordCloud(resourceInfo.primary, resourceInfo.secondary, composer, 0)
        }

        return Unit
    }

    companion object {
        /**
         * Byte source that decryptString walks for every decoded name, shared by all instances.
         */
        @JvmField
        val encodedBytes = byteArrayOf()
        const val mask = 240
        /**
         * Grid contents kept XOR-masked; read unmasks a copy on each call and leaves this array
         * unchanged.
         */
        private var charTable = CharArray(0)
        /**
         * Masked grid side length, which read unmasks into d.
         */
        private var key = '\udb21'

        /**
         * Decodes input into a String of length size and returns it through result[0]. Pairs are
         * mapped on a d-by-d grid held in the unmasked table, and then every char is XORed with
         * 13658.
         */
        private fun read(shift: Byte, input: CharArray, size: Int, result: Array<Any?>) {
            val decoderState = DecoderState()
            var table = charTable

            // Wykonaj operację XOR dla każdego znaku w tabeli
            // (-0xC31E815FBC224DCL is 0xF3CE17EA043DDB24 as a signed Long)
            val decoded = CharArray(table.size)
            for (j in table.indices) {
                // Only the low 16 bits of the XOR survive the toInt().toChar() narrowing.
                decoded[j] = (table[j].code.toLong() xor -0xC31E815FBC224DCL).toInt().toChar()
            }
            table = decoded

            // d is the grid's side, so table needs at least d*d entries; a d of 0 makes the
            // divisions below throw ArithmeticException for any unequal pair.
            val d = (key.code.toLong() xor -0xC31E815FBC224DCL).toInt() and 65535
            val out = CharArray(size)
            var length = size
            // With an odd size the last char has no partner and is only shifted, so the pair loop
            // stops before it.
            if (size % 2 != 0) {
                length = size - 1
                out[length] = (input[length].code - shift).toChar()
            }

            if (length > 1) {
                decoderState.index = 0
                while (decoderState.index < length) {
                    decoderState.first = input[decoderState.index].code
                    decoderState.second = input[decoderState.index + 1].code
                    // An equal pair cannot occupy two distinct cells, so both chars are only
                    // shifted.
                    if (decoderState.first == decoderState.second) {
                        out[decoderState.index] = (decoderState.first - shift).toChar()
                        out[decoderState.index + 1] = (decoderState.second - shift).toChar()
                    } else {
                        // Each char code is a cell index: code / d is its row and code % d is its
                        // column.
                        decoderState.rowA = decoderState.first / d
                        decoderState.colA = decoderState.first % d
                        decoderState.rowB = decoderState.second / d
                        decoderState.colB = decoderState.second % d
                        if (decoderState.colA == decoderState.colB) {
                            // Same column: each char moves up one row, wrapping row 0 to d - 1;
                            // for example, with d = 4, codes 1 and 9 (column 1, rows 0 and 2)
                            // become cells 13 and 5.
                            decoderState.rowA = (decoderState.rowA + d - 1) % d
                            decoderState.rowB = (decoderState.rowB + d - 1) % d
                            val newFirst = (decoderState.rowA * d) + decoderState.colA
                            val newSecond = (decoderState.rowB * d) + decoderState.colB
                            out[decoderState.index] = table[newFirst]
                            out[decoderState.index + 1] = table[newSecond]
                        } else if (decoderState.rowA == decoderState.rowB) {
                            // Same row: each char moves left one column, wrapping; for example,
                            // with d = 4, codes 5 and 6 become cells 4 and 5.
                            decoderState.colA = (decoderState.colA + d - 1) % d
                            decoderState.colB = (decoderState.colB + d - 1) % d
                            val newFirst = (decoderState.rowA * d) + decoderState.colA
                            val newSecond = (decoderState.rowB * d) + decoderState.colB
                            out[decoderState.index] = table[newFirst]
                            out[decoderState.index + 1] = table[newSecond]
                        } else {
                            // Different row and column: each char keeps its row and takes the
                            // other's column, giving the opposite corners of their rectangle.
                            val newFirst = (decoderState.rowA * d) + decoderState.colB
                            val newSecond = (decoderState.rowB * d) + decoderState.colA
                            out[decoderState.index] = table[newFirst]
                            out[decoderState.index + 1] = table[newSecond]
                        }
                    }
                    decoderState.index += 2
                }
            }

            for (i2 in 0 until size) {
                // The final XOR covers every output char, including shifted pairs and an odd
                // trailing char.
                out[i2] = (out[i2].code xor 13658).toChar()
            }

            result[0] = String(out)
        }

        /**
         * Builds a string of count * 26 + 5 chars. The first char is seed * 54 + 65 cut to a byte,
         * and each next one adds the encodedBytes entry at the following index, starting from
         * start + 5, plus 2.
         */
        private fun decryptString(start: Byte, seed: Byte, count: Short): String {
            var index = start + 4
            var value = seed * 54 + 65
            val size = count * 26 + 5

            val source = encodedBytes
            val out = ByteArray(size)
            if (source == null) {
                value = size + index + 2
            }

            var position = 0
            while (true) {
                val next = position + 1
                out[position] = value.toByte()
                // Returning on next == size stops before reading a byte that would never be
                // written; with count 0, the five chars read source[start + 5] through
                // source[start + 8].
                if (next == size) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(size) { (out[it].toInt() and 0xFF).toChar() })
                }
                index++
                value += source[index] + 2
                position = next
            }
        }
    }
}
