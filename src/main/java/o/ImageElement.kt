/*
 * Defines an image element holding an id, an optional action, a layout config and a url, with
 * equals, hashCode and toString built from those four values. Every property getter and several
 * methods step two shared static counters whose parity decides branches that would throw. Before
 * hashing, hashCode runs an integrity check. It reflectively reads a cached result pair and a
 * timestamp, and rebuilds and stores both when the timestamp is unset or too old. If the two
 * values in the pair disagree, it aborts with an exception. The companion's decoders turn stored
 * tables into the class, field and method names those reflective calls use.
 */
package o

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast

import com.prirero.android.models.AppScriptInfo

import app.BaseElement as Element
import app.LayoutConfig as ElementConfig
import common.DecodeState as DecodeCursor
import o.IntegrityViolation as IntegrityMismatch

import kotlin.math.sign

/**
 * Each constructor argument lands in the backing field of a property declared here, so equals and
 * hashCode read every value through getters that also move the counters.
 */
internal class ImageElement(
    id: String,
    action: AppScriptInfo?,
    config: ElementConfig,
    url: String
) : Element(id, action, config) {

    override val id: String = id
        get() {
            // Parity survives each update because an even counter plus an odd constant, taken mod
            // 128, stays odd. For example, (18 + 43) % 128 = 61. So probe is odd and the throw is
            // skipped.
            oddCounter = (evenCounter + 43) % 128
            val probe = evenCounter + 21
            oddCounter = probe % 128
            if (probe % 2 == 0) {
                throw NullPointerException()
            }
            return field
        }

    override val action: AppScriptInfo? = action
        get() {
            evenCounter = (oddCounter + 87) % 128
            val value = field
            val probe = evenCounter + 13
            oddCounter = probe % 128
            if (probe % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

    val config: ElementConfig = config
        get() {
            val probe = evenCounter + 33
            oddCounter = probe % 128
            // probe is evenCounter + 33, which is odd, so this ArithmeticException is never raised
            // and the stored config is returned.
            if (probe % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return field
        }

    val url: String = url
        get() {
            evenCounter = (oddCounter + 63) % 128
            val value = field
            oddCounter = (evenCounter + 57) % 128
            return value
        }

    /**
     * Compares in the order id, action, config, url and stops at the first difference; action uses
     * ==, so two null actions count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            evenCounter = (oddCounter + 43) % 128
            return true
        }
        if (other !is ImageElement) {
            oddCounter = (evenCounter + 7) % 128
            return false
        }
        if (id != other.id) {
            oddCounter = (evenCounter + 47) % 128
            return false
        }
        if (action != other.action) {
            return false
        }
        if (config != other.config) {
            return false
        }
        return url == other.url
    }

    override fun hashCode(): Int {
        evenCounter = (oddCounter + 87) % 128
        val emptyHash = 0
        val first: Byte = 1
        val second: Byte = first
        // third is 0, so decodeMemberName(1, 1, 0) builds a 5-char name starting from value 119 at
        // table index 7. The same name is used as the timestamp field and, on refresh, as the
        // method that yields the result pair.
        val third = (second - 1).toByte()
        // Integrity check: the cached pair of values is recomputed when missing or stale,
        // and a mismatch between the two makes the app crash.
        run check@{
            // refresh is true when the stored timestamp is -1 or is more than 1872 below the value
            // returned by the reflectively found clock method. Any exception in this block becomes
            // a RuntimeException carrying no cause.
            val refresh = try {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val timeHolder = ClassRegistry.lookup(
                    97 - elapsedRealtime.sign,
                    View.MeasureSpec.getSize(0).toChar(),
                    18 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                ) as Class<*>
                val lastCheck = timeHolder.getField(decodeMemberName(first, second, third.toInt())).getLong(null)
                if (lastCheck == -1L) {
                    true
                } else {
                    val clockOut = arrayOfNulls<Any>(1)
                    decodeString(false, intArrayOf(), byteArrayOf(), clockOut)
                    val clock = Class.forName(clockOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeString(false, intArrayOf(), byteArrayOf(), methodOut)
                    lastCheck + 1872L < (clock.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val results: Array<*>
            // When the timestamp is recent, the previous pair is reused from the field named by
            // decodeMemberName(0, 0, 1), which is a 4-char name starting at value 114 and table
            // index 4.
            if (!refresh) {
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val cacheHolder = ClassRegistry.lookup(
                    97 - currentThreadTimeMillis.compareTo(-1L).sign,
                    (globalActionKeyTimeout.sign - 1).toChar(),
                    (ViewConfiguration.getEdgeSlop() shr 16) + 18
                ) as Class<*>
                val zero: Byte = 0
                results = cacheHolder.getField(decodeMemberName(zero, zero, (zero + 1).toByte().toInt()))
                    .get(null) as Array<*>
            } else {
                val holderOut = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), holderOut)
                val appHolder = Class.forName(holderOut[0] as String)
                val getterOut = arrayOfNulls<Any>(1)
                decodeString(true, intArrayOf(), null, getterOut)
                // The Context comes from a no-argument static method and is replaced by its
                // application context. If either is null, the check ends here and only the hash is
                // computed.
                var context = appHolder.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    oddCounter = (evenCounter + 115) % 128
                    context = context.applicationContext
                }
                if (context == null) {
                    return@check
                }
                // oddCounter + 99 is even, so the throw below is never taken.
                val probe = oddCounter + 99
                evenCounter = probe % 128
                if (probe % 2 != 0) {
                    throw NullPointerException()
                }
                // identity is the Int returned by a static method given this element. Reflection
                // failures are rethrown as their cause, so the exception thrown inside the invoked
                // method surfaces instead of the reflective wrapper.
                val identity = try {
                    val firstKey = (classNameBytes[5] - 1).toByte()
                    val firstStart = classNameBytes[5]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeClassName(firstKey.toInt(), firstStart, (firstStart - 1).toByte().toInt(), classOut)
                    val hasher = Class.forName(classOut[0] as String)
                    val secondKey = (classNameBytes[5] - 1).toByte()
                    val secondOffset = classNameBytes[5]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeClassName(secondKey.toInt(), secondKey, secondOffset.toInt(), methodOut)
                    hasher.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The pair comes from a static method given the Context and identity. It must be
                // an array whose elements 0 and 1 are IntArrays, because the comparison below
                // casts them that way.
                results = try {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    (ClassRegistry.lookup(
                        (KeyEvent.getMaxKeyCode() shr 16) + 96,
                        (1 - zoomControlsTimeout.sign).toChar(),
                        globalActionKeyTimeout.sign + 17
                    ) as Class<*>)
                        .getMethod(decodeMemberName(first, second, third.toInt()), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, identity) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val cacheHolder = ClassRegistry.lookup(
                    TextUtils.indexOf("", '0', 0, 0) + 97,
                    (globalActionKeyTimeout.sign - 1).toChar(),
                    17 - TextUtils.lastIndexOf("", '0', 0, 0)
                ) as Class<*>
                // Writes the new pair to the field the non-refresh branch reads. Then the current
                // clock value goes into the timestamp field, so calls within the next 1872 reuse
                // the pair.
                val zero: Byte = 0
                cacheHolder.getField(decodeMemberName(zero, zero, (zero + 1).toByte().toInt())).set(null, results)
                val now = try {
                    val clockOut = arrayOfNulls<Any>(1)
                    decodeString(false, intArrayOf(), byteArrayOf(), clockOut)
                    val clock = Class.forName(clockOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeString(false, intArrayOf(), byteArrayOf(), methodOut)
                    clock.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassRegistry.lookup(
                    96 - (android.os.Process.myPid() shr 22),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                    18 - Color.alpha(0)
                ) as Class<*>).getField(decodeMemberName(first, second, third.toInt())).set(null, now)
            }
            // Only the first int of each array is compared: element 1 holds the expected value and
            // element 0 the actual one.
            val expected = (results[1] as IntArray)[0]
            val actual = (results[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityMismatch(actual, expected, 4)
                // On a mismatch an exception is always thrown before any Toast appears. actual *
                // (actual - 1) is a product of consecutive ints and therefore even, so the index
                // is 0 - 1 = -1. For example, with actual 3, marks[2] = 1 is written and then 3 *
                // 2 % 2 - 1 = -1 is read. An actual of 0 fails at the marks[-1] write, and a
                // negative actual fails at allocation.
                val marks = IntArray(actual)
                val last = actual - 1
                marks[last] = 1
                Toast.makeText(null, marks[actual * last % 2 - 1], 1).show()
            }
        }
        // Uses the usual 31-multiplier combination in declaration order; a null action contributes
        // emptyHash, which is 0.
        return ((id.hashCode() * 31 + (action?.hashCode() ?: emptyHash)) * 31 + config.hashCode()) * 31 + url.hashCode()
    }

    override fun toString(): String {
        val text = "ImageElement(id=$id, action=$action, config=$config, url=$url)"
        // The text is built first, then probe = odd + 49 is even, so the throw is skipped and the
        // text is returned unchanged.
        val probe = oddCounter + 49
        evenCounter = probe % 128
        if (probe % 2 != 0) {
            throw NullPointerException()
        }
        return text
    }

    companion object {
        @JvmField
        val lookupNameBytes: ByteArray = byteArrayOf()
        @JvmField
        val lookupNameSeed: Int = 229
        @JvmField
        val memberNameBytes: ByteArray = byteArrayOf()
        @JvmField
        val memberNameSeed: Int = 8
        @JvmField
        val classNameSeed: Int = 188

        // Branch counters: evenCounter always holds an even value and oddCounter an odd one,
        // so the branches that throw are never taken.
        private var evenCounter: Int = 0
        private var oddCounter: Int = 1
        /**
         * The entry at index 5 supplies the keys and start values that hashCode passes to
         * decodeClassName.
         */
        private var classNameBytes: ByteArray = byteArrayOf()
        /**
         * decodeString unmasks this whole array on every call before copying out the requested
         * slice.
         */
        private var encodedChars: CharArray = CharArray(0)

        /**
         * Starts evenCounter at (1 + 17) % 128 = 18, setting up the even/odd split that every
         * later update keeps.
         */
        init {
            evenCounter = (oddCounter + 17) % 128
        }

        /**
         * Decodes a string from [encodedChars] using the offset, length, shift and rotation in [layout],
         * the optional per-char [flags] and an optional reversal, and stores it in [out].
         */
        private fun decodeString(reverse: Boolean, layout: IntArray, flags: ByteArray?, out: Array<Any?>) {
            val cursor = DecodeCursor()
            val offset: Int = layout[0]
            val length: Int = layout[1]
            val shift: Int = layout[2]
            val rotation: Int = layout[3]
            var source: CharArray? = encodedChars
            if (source != null) {
                evenCounter = (oddCounter + 47) % 128
                val size = source.size
                val unmasked = CharArray(size)
                var index = 0
                // probe is oddCounter + 105, which is always even, so each char takes the xor
                // branch and index advances by exactly one.
                while (index < size) {
                    val probe = oddCounter + 105
                    evenCounter = probe % 128
                    // mask 0x9fecc8cac3079e2c
                    if (probe % 2 != 0) {
                        unmasked[index] = (source[index].code.toLong() or -0x601337353CF861D4L).toInt().toChar()
                        index = index shl 1
                    } else {
                        unmasked[index] = (source[index].code.toLong() xor -0x601337353CF861D4L).toInt().toChar()
                        index++
                    }
                }
                oddCounter = (evenCounter + 117) % 128
                source = unmasked
            }
            var chars = CharArray(length)
            // Copies length chars starting at offset from the unmasked buffer, so offset + length
            // must not exceed its size.
            System.arraycopy(source, offset, chars, 0, length)
            if (flags != null) {
                val decoded = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                    // Each output char is twice the input char, plus the flag bit, minus the
                    // previous output char. For example, char 50 with flag 1 after a 0 gives 101,
                    // and the next char then subtracts 101.
                    if (flags[cursor.index].toInt() == 1) {
                        decoded[cursor.index] = ((chars[cursor.index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        decoded[cursor.index] = ((chars[cursor.index].code shl 1) - previous.code).toChar()
                    }
                    previous = decoded[cursor.index]
                    cursor.index++
                }
                chars = decoded
            }
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                // Rotates left by rotation. For example, with length 5 and rotation 2, split is 3,
                // so "abcde" becomes "cdeab".
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reverse) {
                evenCounter = (oddCounter + 43) % 128
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    val probe = evenCounter + 91
                    oddCounter = probe % 128
                    // evenCounter + 91 is odd, so only the else branch runs, filling reversed[i]
                    // with chars[length - i - 1].
                    if (probe % 2 == 0) {
                        reversed[cursor.index] = chars[length % cursor.index % 1]
                        cursor.index = cursor.index - 1
                    } else {
                        reversed[cursor.index] = chars[length - cursor.index - 1]
                        cursor.index = cursor.index + 1
                    }
                }
                chars = reversed
            }
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    evenCounter = (oddCounter + 119) % 128
                    // Subtracts layout[2], the same value as shift, from every char. For example,
                    // 'd' with shift 3 becomes 'a'.
                    chars[cursor.index] = (chars[cursor.index].code - layout[2]).toChar()
                    cursor.index++
                }
            }
            out[0] = String(chars)
        }

        /** Decodes a field or method name from [memberNameBytes]. */
        private fun decodeMemberName(first: Byte, second: Byte, third: Int): String {
            // The start value is 114 + 5 * first, the start index is 7 - 3 * third and the length
            // is second + 4. Each following char is the previous value plus the next table byte
            // minus 2.
            var value: Int = first * 5 + 114
            var index: Int = 7 - third * 3
            val source = memberNameBytes
            val size: Int = second + 4
            val decoded = ByteArray(size)
            var position = 0
            if (source == null) {
                index++
                value = value + size - 2
            }
            while (true) {
                decoded[position] = value.toByte()
                if (++position == size) {
                    // Values are kept as bytes and widened with and 0xFF, so every char lies in
                    // 0..255 whatever the running sum reaches. For example, a sum of 300 gives
                    // char 44.
                    return String(CharArray(size) { (decoded[it].toInt() and 0xFF).toChar() })
                }
                val next = source[index]
                index++
                value = value + next - 2
            }
        }

        /** Decodes a class or method name from [classNameBytes] and stores it in [out]. */
        private fun decodeClassName(lengthKey: Int, start: Byte, offsetKey: Int, out: Array<Any?>) {
            evenCounter = (oddCounter + 121) % 128
            // The length is lengthKey * 4 + 16, so key 1 gives 20 chars. The start value is start
            // + 105. The table index begins at 18 - 15 * offsetKey and is incremented before each
            // read.
            val size: Int = lengthKey * 4 + 16
            var index: Int = 18 - offsetKey * 15
            var value: Int = start + 105
            val source = classNameBytes
            val decoded = ByteArray(size)
            var position = -1
            val last = size - 1
            if (source == null) {
                value = value - index + 2
                position = -1
            }
            while (true) {
                position++
                decoded[position] = value.toByte()
                if (position == last) {
                    out[0] = String(CharArray(size) { (decoded[it].toInt() and 0xFF).toChar() })
                    // evenCounter + 15 is odd, so the name is returned without throwing.
                    val probe = evenCounter + 15
                    oddCounter = probe % 128
                    if (probe % 2 == 0) {
                        throw NullPointerException()
                    }
                    return
                }
                index++
                value = value - source[index] + 2
            }
        }
    }
}
