/*
 * Holds three values with data-class style accessors, equality and hashing, where reading the
 * third value through getThird first runs a reflective check. getThird either reuses an array held
 * in a static field while its stored stamp is recent, or computes a new array by reflection,
 * stores it and stores a fresh stamp. It then compares the first ints of two entries of that array
 * and throws when they differ. The companion's private helpers turn packed ints or bytes from the
 * shared key and table arrays into the class, field and method names those reflective calls use.
 */
package kotlin

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import o.ClassResolver
import o.CipherState
import java.io.Serializable

/**
 * Represents a triad of values
 * @property first First value
 * @property second Second value
 * @property third Third value
 */
public class Triple<out A, out B, out C>(
        public val first: A,
        public val second: B,
        private val third: C
) : Serializable {

    companion object {
        const val dataSize = 54
        const val keySize = 95
        private var intKey = intArrayOf()
        private var byteKey = byteArrayOf()
        @JvmField
        val table: ByteArray = byteArrayOf()

        /**
         * Decodes packed ints into a string of len chars written to out[0]. Each pair of ints
         * forms one block split into left and right halves, run through sixteen rounds that XOR
         * the left half with a key word, feed it through CipherState.round into the right half and
         * swap, then undo the last swap and XOR with key words 16 and 17. Each block yields four
         * chars, so result holds twice data.size chars and len may not exceed that.
         */
        private fun decrypt(
                len: Int,
                data: IntArray,
                out: Array<Any?>
        ) {
            val state = CipherState()
            val temp = CharArray(4)
            val result = CharArray(data.size shl 1)

            var k = intKey
            // Each stored key word is XORed with a fixed 64-bit mask and truncated to Int before
            // use, so the stored array is never used directly.
            k = IntArray(k.size) { (k[it].toLong() xor 0x728e68dfe813df46).toInt() }
            val key = k.clone()
            state.index = 0
            while (state.index < data.size) {
                temp[0] = (data[state.index] shr 16).toChar()
                temp[1] = data[state.index].toChar()
                temp[2] = (data[state.index + 1] shr 16).toChar()
                temp[3] = data[state.index + 1].toChar()

                state.left = (temp[0].toInt() shl 16) + temp[1].toInt()
                state.right = (temp[2].toInt() shl 16) + temp[3].toInt()
                CipherState.mix(key)
                for (i in 0 until 16) {
                    state.left = state.left xor key[i]
                    state.right = CipherState.round(state.left) xor state.right

                    val swap = state.left
                    state.left = state.right
                    state.right = swap
                }
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor key[16]
                state.left = state.left xor key[17]
                temp[0] = (state.left ushr 16).toChar()
                temp[1] = state.left.toChar()
                temp[2] = (state.right ushr 16).toChar()
                temp[3] = state.right.toChar()
                CipherState.mix(key)

                // Block n (index 2n) writes chars 4n to 4n+3; shl 1 or 1 equals plus one because
                // shl 1 leaves the low bit clear.
                result[state.index shl 1] = temp[0]
                result[state.index shl 1 or 1] = temp[1]
                result[(state.index shl 1) + 2] = temp[2]
                result[(state.index shl 1) + 3] = temp[3]

                state.index = state.index + 2
            }
            out[0] = String(result, 0, len)
        }

        /**
         * Builds a string of length*3+31 bytes where each byte is the previous one plus
         * table[index]-1, starting from 65-start*4, with index starting at 36-offset*33 and
         * advanced before each read. For example, length 2 gives 37 bytes and reads 36 table
         * entries.
         */
        private fun decodeTableString(length: Int, start: Byte, offset: Int): String {
            var value = 65 - start * 4
            var index = 36 - offset * 33
            val source: ByteArray? = table
            val bytes = ByteArray(length * 3 + 31)
            val last = bytes.size - 1
            if (source == null) {
                value = value + last - 1
            }
            var position = 0
            while (true) {
                // toByte keeps the low 8 bits, so the running sum wraps modulo 256.
                bytes[position] = value.toByte()
                if (position == last) {
                    // One char per byte
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value = value + source!![index] - 1
                position++
            }
        }

        /**
         * Works like decodeTableString but over byteKey: the length is 16-count*4, the first byte
         * is 106-seed, and each next byte adds byteKey[position]+2, with position starting at
         * 18-version*15 and advanced before each read. For example, count 2 gives 8 bytes from 7
         * reads.
         */
        private fun decodeKeyString(version: Short, seed: Byte, count: Byte, out: Array<Any?>) {
            var position = 18 - version * 15
            val length = 16 - count * 4
            var value = 106 - seed
            val source: ByteArray? = byteKey
            val bytes = ByteArray(length)
            val last = length - 1
            if (source == null) {
                value = position + last + 2
            }
            var j = 0
            while (true) {
                bytes[j] = value.toByte()
                position++
                if (j == last) {
                    // One char per byte
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = value + source!![position] + 2
                j++
            }
        }
    }

    /**
     * Returns third only after the check; component3, copy, equals, hashCode and toString read the
     * field directly and skip it.
     */
    public fun getThird(): C {
        val values: Array<Any?>
        // The stored values are reused while their stamp is recent; otherwise they are recomputed and stored again
        val stampRecent = try {
            run {
                // These arguments come from platform calls with fixed results:
                // MeasureSpec.getSize(0) and Color.blue(0) are both 0, so the holder index is 96
                // and the key char is 0. The third argument is 19 minus the sign of the global
                // action key timeout.
                val holderIndex = 96 - View.MeasureSpec.getSize(0)
                val holderKey = Color.blue(0).toChar()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val holder = ClassResolver.resolve(holderIndex, holderKey,
                        19 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)) as Class<*>
                val nameByte = table[15]
                val storedStamp = holder.getField(decodeTableString(nameByte.toInt(), nameByte, nameByte.toInt())).getLong(null)
                // A stamp of -1 means none has been stored, which forces recomputation.
                if (storedStamp == -1L) {
                    return@run false
                }
                val classNameLength = 22 - Color.red(0)
                val className = arrayOfNulls<Any>(1)
                decrypt(classNameLength, intArrayOf(), className)
                val sourceClass = Class.forName(className[0] as String)
                val methodNameLength = 14 - MotionEvent.axisFromString("")
                val methodName = arrayOfNulls<Any>(1)
                decrypt(methodNameLength, intArrayOf(), methodName)
                // The stamp counts as recent when the stored stamp plus 1889 is at least the value
                // the reflected method returns. A stored 1000 and a current 2500 give 2889 >=
                // 2500, so the array is reused; a current 3000 forces recomputation.
                !(storedStamp + 1889L < (sourceClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long))
            }
        } catch (e: Exception) {
            // Any reflection or decoding failure becomes a RuntimeException with no cause or
            // message.
            throw RuntimeException()
        }
        if (stampRecent) {
            val maxVolume = AudioTrack.getMaxVolume()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val holder = ClassResolver.resolve(
                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 95,
                    ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar(),
                    18 - Color.blue(0)) as Class<*>
            // Reads the array from the static field that the other branch writes, found by the
            // same table-derived name.
            values = holder.getField(decodeTableString(table[10].toInt(), table[15], table[10].toInt())).get(null) as Array<Any?>
        } else {
            val computed = try {
                val args = arrayOf<Any?>(this)
                val classByte = (byteKey[5] + 1).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeKeyString(classByte.toShort(), classByte, classByte, className)
                val computeClass = Class.forName(className[0] as String)
                val methodByte = (-byteKey[5]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeKeyString(methodByte.toShort(), methodByte, (methodByte - 1).toByte(), methodName)
                // The computing method takes this Triple as its only argument and returns an Int,
                // which the next call turns into the array.
                computeClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflective invoke wraps a thrown exception in InvocationTargetException;
                // rethrowing the cause surfaces the called method's own exception.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            values = try {
                val args = arrayOf<Any?>(computed)
                val holderIndex = Gravity.getAbsoluteGravity(0, 0) + 96
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val holder = ClassResolver.resolve(holderIndex,
                        ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar(),
                        Color.argb(0, 0, 0, 0) + 18) as Class<*>
                val nameByte = table[15]
                // Uses the same table-derived name as the stamp field, but looks it up as a method
                // that takes a primitive int.
                holder.getMethod(decodeTableString(nameByte.toInt(), nameByte, nameByte.toInt()), Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val complexToFloat = TypedValue.complexToFloat(0)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val storeClass = ClassResolver.resolve(
                    96 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                    ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar(),
                    ImageFormat.getBitsPerPixel(0) + 19) as Class<*>
            // Stores the new array so that later calls within the stamp window reuse it.
            storeClass.getField(decodeTableString(table[10].toInt(), table[15], table[10].toInt())).set(null, values)
            val freshStamp = try {
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val classNameLength = 23 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                val className = arrayOfNulls<Any>(1)
                decrypt(classNameLength, intArrayOf(), className)
                val sourceClass = Class.forName(className[0] as String)
                val methodNameLength = 15 - View.getDefaultSize(0, 0)
                val methodName = arrayOfNulls<Any>(1)
                decrypt(methodNameLength, intArrayOf(), methodName)
                sourceClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampComplexToFloat = TypedValue.complexToFloat(0)
            val stampClass = ClassResolver.resolve(
                    96 - (if (stampComplexToFloat > 0.0f) 1 else if (stampComplexToFloat == 0.0f) 0 else -1),
                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                    ImageFormat.getBitsPerPixel(0) + 19) as Class<*>
            val nameByte = table[15]
            stampClass.getField(decodeTableString(nameByte.toInt(), nameByte, nameByte.toInt())).set(null, freshStamp)
        }
        // values must hold IntArrays at indices 0 and 1 and a String or null at index 2; any other
        // shape ends in ClassCastException.
        val expected = (values[1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        // Differing values end in an exception
        if (actual != expected) {
            ArrayList<String?>().add(values[2] as String?)
            val marks = IntArray(actual)
            val last = actual - 1
            marks[last] = 1
            // For any positive actual, actual*last is a product of consecutive ints and so even,
            // which makes the index -1 and throws ArrayIndexOutOfBoundsException before Toast
            // runs. An actual of 0 fails one step earlier at marks[-1], and a negative actual
            // fails in IntArray.
            Toast.makeText(null, marks[actual * last % 2 - 1], 1).show()
        }
        return third
    }

    /**
     * Returns string representation of the [Triple] including its [first], [second] and [third] values.
     */
    public override fun toString(): String = "($first, $second, $third)"

    public operator fun component1(): A = first

    public operator fun component2(): B = second

    public operator fun component3(): C = third

    public fun copy(
            first: @UnsafeVariance A = this.first,
            second: @UnsafeVariance B = this.second,
            third: @UnsafeVariance C = this.third
    ): Triple<A, B, C> = Triple(first, second, third)

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Triple<*, *, *>) {
            return false
        }
        // Each component is compared with ==, so a null matches only a null and other values
        // follow their own equals.
        if (first != other.first) {
            return false
        }
        if (second != other.second) {
            return false
        }
        if (third != other.third) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        val firstHash = first?.hashCode() ?: 0
        val secondHash = second?.hashCode() ?: 0
        // Null components count as 0. Hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026, which keeps the
        // hash consistent with equals over all three components.
        return (firstHash * 31 + secondHash) * 31 + (third?.hashCode() ?: 0)
    }
}
