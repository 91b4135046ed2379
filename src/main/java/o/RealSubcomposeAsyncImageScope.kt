/*
 * Holds the painter, description, alignment, scale, alpha and color filter for an async image
 * content scope, and forwards the remaining scope members to the wrapped mode object. The accessor
 * that returns alpha first runs an integrity check. It reads a stored timestamp through reflection
 * and, while that stamp is recent, reuses a stored pair of counters. Otherwise it builds a checker
 * object, asks a reflected method for an expected count, and stores a fresh pair and stamp. The
 * pair is then compared, a mismatch is reported, and alpha is returned; equals, hashCode and
 * toString all read alpha through this accessor, so each of them triggers the check.
 */
package o

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

/**
 * Each accessor override returns one constructor value; members of RepeatMode not declared here
 * are forwarded to mode through Kotlin delegation.
 */
class RealSubcomposeAsyncImageScope(
    private val mode: RepeatMode,
    private val painter: markFragmentsCreated,
    private val contentDescription: String?,
    private val alignment: `BasicTextKt$BasicText$4`,
    private val contentScale: `DrawerKt$Scrim$dismissDrawer$2$1`,
    private val alpha: Float,
    private val colorFilter: `TextFieldKeyInput$process$2$1`?,
) : supportPostponeEnterTransition, RepeatMode by mode {

    override fun `MediaBrowserCompat$ItemReceiver`(): markFragmentsCreated = painter

    override fun RemoteActionCompatParcelizer(): String? = contentDescription

    override fun write(): `BasicTextKt$BasicText$4` = alignment

    override fun IconCompatParcelizer(): `DrawerKt$Scrim$dismissDrawer$2$1` = contentScale

    override fun AudioAttributesCompatParcelizer(): Float {
        // Integrity check: reuse the stored counters while the stored timestamp is recent, else recompute and store them
        val upToDate = try {
            // The holder class, the stamp field and the clock method are all located through
            // reflection, with lookup arguments built from platform calls.
            val holder = ClassLookup.find(
                61 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                View.getDefaultSize(0, 0).toChar(),
                Color.red(0) + 3
            ) as Class<*>
            val first = EMPTY_BYTES[32]
            val second = (-EMPTY_BYTES[25]).toByte()
            val stamp = holder.getField(decodeString(first, second.toInt(), second.toShort())).getLong(null)
            // A stored stamp of -1 forces the counters to be recomputed.
            if (stamp == -1L) {
                false
            } else {
                val uptimeMillis = SystemClock.uptimeMillis()
                val classKey = 43160 - uptimeMillis.compareTo(0L)
                val className = arrayOfNulls<Any>(1)
                decodeChars(classKey, charArrayOf(), className)
                val clockClass = Class.forName(className[0] as String)
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val methodKey = elapsedCpuTime.compareTo(0L) + 33178
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(methodKey, charArrayOf(), methodName)
                // The stamp counts as current while it is at most 1984 below the reflected clock
                // value; for example, a stamp of 10000 stays valid until the clock passes 11984.
                stamp + 1984L >= (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflection failure is replaced by a bare RuntimeException, so the original cause
            // is not carried.
            throw RuntimeException()
        }

        val values: Array<Any?>
        if (upToDate) {
            val holder = ClassLookup.find(
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 61,
                (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                3 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            ) as Class<*>
            val bytes = EMPTY_BYTES
            val first = (-bytes[25]).toByte()
            val second = bytes[32]
            // In the recent case the stored array is read back and cast unchecked; it must hold
            // two IntArray cells.
            values = holder.getField(decodeString(first, second.toInt(), second.toShort())).get(null) as Array<Any?>
        } else {
            val checker = try {
                val index = 138 - Color.alpha(0)
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                (ClassLookup.find(
                    index,
                    (1 - globalActionKeyTimeout.compareTo(0L)).toChar(),
                    9 - elapsedCpuTime.compareTo(0L)
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Rethrows the cause when there is one, so an exception from inside the reflected
                // constructor surfaces itself rather than its wrapper.
                throw e.cause ?: e
            }
            val count = try {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val holder = ClassLookup.find(
                    elapsedRealtime.compareTo(0L) + 60,
                    (zoomControlsTimeout.compareTo(0L) - 1).toChar(),
                    elapsedCpuTime.compareTo(0L) + 2
                ) as Class<*>
                val first = (-EMPTY_BYTES[25]).toByte()
                val second = EMPTY_BYTES[32]
                holder.getMethod(
                    decodeString(first, second.toInt(), second.toShort()),
                    ClassLookup.find(
                        TextUtils.indexOf("", "", 0, 0) + 64,
                        TextUtils.indexOf("", "", 0).toChar(),
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 32
                    ) as Class<*>
                ).invoke(null, checker) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // values[0] starts at 0 and values[1] holds the expected count; this two-cell layout
            // is the same one the cached branch reads back.
            values = arrayOf<Any?>(IntArray(1), IntArray(1))
            (values[0] as IntArray)[0] = 0
            (values[1] as IntArray)[0] = count
            val index = Color.red(0) + 61
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val holder = ClassLookup.find(
                index,
                ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar(),
                globalActionKeyTimeout.compareTo(0L) + 2
            ) as Class<*>
            val bytes = EMPTY_BYTES
            val first = (-bytes[25]).toByte()
            val second = bytes[32]
            // The new pair is stored before the stamp, so a later call inside the time window
            // reads this pair.
            holder.getField(decodeString(first, second.toInt(), second.toShort())).set(null, values)
            val now = try {
                val classKey = 43158 - KeyEvent.getModifierMetaStateMask().toByte()
                val className = arrayOfNulls<Any>(1)
                decodeChars(classKey, charArrayOf(), className)
                val clockClass = Class.forName(className[0] as String)
                val methodKey = 33178 - android.os.Process.getGidForName("")
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(methodKey, charArrayOf(), methodName)
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassLookup.find(
                ExpandableListView.getPackedPositionType(0L) + 61,
                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                KeyEvent.normalizeMetaState(0) + 3
            ) as Class<*>
            val stampBytes = EMPTY_BYTES
            val stampFirst = stampBytes[32]
            val stampSecond = (-stampBytes[25]).toByte()
            // Records the current clock value as the stamp that the freshness test compares
            // against.
            stampHolder.getField(decodeString(stampFirst, stampSecond.toInt(), stampSecond.toShort())).set(null, now)
        }

        // Index 1 is the expected count and index 0 the actual count. With freshly computed values
        // the actual count is 0, so any nonzero expected count enters the mismatch branch.
        val expected = (values[1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        if (actual != expected) {
            // Reports the mismatch with the actual value, the expected value and the constant
            // 4096.
            IntegrityViolation(actual, expected, 4096)
            val flags = IntArray(actual)
            val last = actual - 1
            flags[last] = 1
            Toast.makeText(null, flags[actual * last % 2 - 1], 1).show()
        }
        // Alpha itself is returned unchanged after the check.
        return alpha
    }

    override fun read(): `TextFieldKeyInput$process$2$1`? = colorFilter

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RealSubcomposeAsyncImageScope) return false
        if (mode != other.mode) return false
        if (painter != other.painter) return false
        if (contentDescription != other.contentDescription) return false
        if (alignment != other.alignment) return false
        if (contentScale != other.contentScale) return false
        // Alpha is compared through the accessor with compareTo, so both objects run the check;
        // two NaN values count as equal, while 0.0 and -0.0 differ.
        if (AudioAttributesCompatParcelizer().compareTo(other.AudioAttributesCompatParcelizer()) != 0) return false
        if (colorFilter != other.colorFilter) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mode.hashCode()
        result = result * 31 + painter.hashCode()
        result = result * 31 + (contentDescription?.hashCode() ?: 0)
        result = result * 31 + alignment.hashCode()
        result = result * 31 + contentScale.hashCode()
        // Hashing the alpha bits keeps hashCode consistent with the compareTo-based equality used
        // for alpha.
        result = result * 31 + AudioAttributesCompatParcelizer().toBits()
        result = result * 31 + (colorFilter?.hashCode() ?: 0)
        return result
    }

    companion object {

        /**
         * Shared byte table read by the name builder and by every field lookup above.
         */
        @JvmField
        val EMPTY_BYTES = byteArrayOf()

        const val KEY_SEED = 0x000000BF
        private val charKey = -6933708818808219668L

        // Decodes an encoded char array with the given key into out[0]
        private fun decodeChars(key: Int, chars: CharArray, out: Array<Any?>) {
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val codes = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                // Each char is XORed with its index times the key and with a fixed mask derived
                // from charKey.
                codes[state.index] = chars[state.index].code.toLong() xor (state.index.toLong() * state.key) xor (charKey xor 0x191a66bcded5f4e3L)
                state.index++
            }
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                // Only the low 16 bits of each long survive the conversion back to a char.
                decoded[state.index] = codes[state.index].toInt().toChar()
                state.index++
            }
            out[0] = String(decoded)
        }

        // Builds a name from EMPTY_BYTES, each byte giving the step to the next character
        private fun decodeString(
            lengthIndex: Byte,
            startValue: Int,
            offsetIndex: Short
        ): String {
            // The offset, length and first char code are derived linearly from the arguments; for
            // example, lengthIndex 1 and startValue 0 give a 31-char result starting at code 65.
            var offset = 8 - offsetIndex * 4
            val bytes = EMPTY_BYTES
            val length = lengthIndex * 26 + 5
            var current = startValue * 54 + 65
            val result = ByteArray(length)
            var position = -1
            val last = length - 1
            if (bytes == null) {
                offset++
                position = -1
                current = current + -last + 2
            }
            while (true) {
                position++
                result[position] = current.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val step = bytes[offset]
                offset++
                current = current + -step + 2
            }
        }
    }

    override fun toString(): String {
        // Labels the delegated mode as parentScope and reads alpha through the checked accessor.
        return "RealSubcomposeAsyncImageScope(parentScope=$mode, painter=$painter, contentDescription=$contentDescription, alignment=$alignment, contentScale=$contentScale, alpha=${AudioAttributesCompatParcelizer()}, colorFilter=$colorFilter)"
    }

}
