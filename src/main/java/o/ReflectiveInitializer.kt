/*
 * Checks that two values computed at runtime agree, and aborts with an exception when they do not.
 * run calls verifyIntegrity and then emits ReadState. verifyIntegrity keeps a result array and its
 * time in static fields of classes looked up through ClassResolver. It reuses the array while the
 * time is recent. Otherwise it fetches a Context, derives an Int from this instance through a
 * reflected method, passes both to another reflected method, and stores the returned array and a
 * new time. The companion's decoders build the class, method and field names for these lookups
 * from byte and char tables.
 */
package o

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ExpandableListView
import kotlinx.coroutines.CoroutineScope
import o.ClassResolver as ProtectedClassLoader
import support.IndexHolder

class ReflectiveInitializer(private val callSession: VideoCallSession) {

    /**
     * Runs the integrity check, then emits the read state event.
     */
    suspend fun CoroutineScope.run() {
        verifyIntegrity()
        callSession.events.emit(VideoCallSession.ReadState)
    }

    // Compares two checksums obtained via reflection and throws when they differ.
    // The checksum pair is cached and recomputed when the cache is missing or stale.
    private fun verifyIntegrity() {
        // Any exception while reading the cached time, including a failed lookup or cast, is
        // replaced by a RuntimeException with no message or cause.
        val isCacheFresh = try {
            val loaderId = TextUtils.indexOf("", "", 0, 0) + 114
            val loaderKey = KeyEvent.keyCodeFromString("").toChar()
            val minVolume = AudioTrack.getMinVolume()
            // The third loader argument is 24 plus the sign of minVolume, written as a three-way
            // comparison that gives 1, 0 or -1.
            val holderClass = ProtectedClassLoader.loadClass(
                loaderId, loaderKey,
                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 24
            ) as Class<*>
            // The time field's name is always decoded with fieldBytes[17] + 1, and the array
            // field's name with -fieldBytes[17]. Reads here and writes in the stale branch
            // therefore hit the same two fields, so a key must change in every place together.
            val timeKey = (fieldBytes[17] + 1).toByte()
            val timestamp = holderClass.getField(decodeFieldName(timeKey.toShort(), timeKey, timeKey.toInt())).getLong(null)
            // A stored time of -1 always makes the cache stale.
            if (timestamp == -1L) {
                false
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(true, intArrayOf(), byteArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(true, intArrayOf(), byteArrayOf(), clockMethodName)
                // The cache stays fresh while the clock value is at most timestamp + 1856. With a
                // timestamp of 10000, a reading of 11856 reuses the cache and 11857 recomputes.
                !(timestamp + 1856L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long))
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val state: Array<*>
        // The fresh branch only reads the cached array. The stale branch rebuilds it and refreshes
        // both static fields.
        if (isCacheFresh) {
            val threadTime = SystemClock.currentThreadTimeMillis()
            val holderClass = ProtectedClassLoader.loadClass(
                115 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                View.MeasureSpec.getSize(0).toChar(), 24 - (Process.myPid() shr 22)
            ) as Class<*>
            val stateKey = (-fieldBytes[17]).toByte()
            state = holderClass.getField(decodeFieldName(stateKey.toShort(), stateKey, stateKey.toInt())).get(null) as Array<*>
        } else {
            val providerClassName = arrayOfNulls<Any>(1)
            decodeChars(false, intArrayOf(), byteArrayOf(), providerClassName)
            val providerClass = Class.forName(providerClassName[0] as String)
            val providerMethodName = arrayOfNulls<Any>(1)
            decodeChars(true, intArrayOf(), null, providerMethodName)
            // The provider method is static and takes no arguments. A non-null result is narrowed
            // to its application context.
            var context = providerClass.getMethod(providerMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context the method returns before the comparison, so no check runs and
            // nothing is thrown.
            if (context == null) {
                return
            }
            val checksum = try {
                // invoke spreads args, so wrapping this in a one-element array passes the instance
                // as the single Any parameter.
                val args = arrayOf<Any?>(this)
                val key = classBytes[25]
                val hashClassName = arrayOfNulls<Any>(1)
                decodeClassName(key.toInt(), key.toInt(), (key.toInt() or 0x24).toByte(), hashClassName)
                val hashClass = Class.forName(hashClassName[0] as String)
                val methodKey = classBytes[25]
                val methodLength = classBytes[9]
                val hashMethodName = arrayOfNulls<Any>(1)
                decodeClassName(methodKey.toInt(), methodLength.toInt(), (methodLength.toInt() or 0x14).toByte(), hashMethodName)
                hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflection wraps exceptions from the invoked method in
                // InvocationTargetException. Rethrowing its cause surfaces the original exception,
                // or e itself when there is no cause.
                throw e.cause ?: e
            }
            val computed = try {
                // The array is filled from the end, but only the final contents matter: the
                // context, then the checksum, then 4. This order matches the parameter types built
                // below.
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = checksum
                args[0] = context
                val targetClass = Class.forName(
                    decodeName(nameBytes[23], (-nameBytes[17]).toByte().toInt(), (-nameBytes[5]).toByte())
                )
                val methodName = decodeName((-nameBytes[5]).toByte(), nameBytes[5].toInt(), nameBytes[23])
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val contextClassName = arrayOfNulls<Any>(1)
                decodeClassName(classBytes[9].toInt(), (-classBytes[32]).toByte().toInt(), classBytes[7], contextClassName)
                parameterTypes[0] = Class.forName(contextClassName[0] as String)
                // Primitive int classes make getMethod match int parameters; boxed Integer would
                // not match.
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                targetClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val stateClass = ProtectedClassLoader.loadClass(
                Gravity.getAbsoluteGravity(0, 0) + 114,
                View.resolveSizeAndState(0, 0, 0).toChar(), (Process.myPid() shr 22) + 24
            ) as Class<*>
            val stateKey = (-fieldBytes[17]).toByte()
            stateClass.getField(decodeFieldName(stateKey.toShort(), stateKey, stateKey.toInt())).set(null, computed)
            // The time is read only after the new array is stored, so the freshness window starts
            // from the end of the recomputation.
            val now = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(true, intArrayOf(), byteArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(true, intArrayOf(), byteArrayOf(), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampClass = ProtectedClassLoader.loadClass(
                114 - View.MeasureSpec.getSize(0),
                (MotionEvent.axisFromString("") + 1).toChar(), Color.rgb(0, 0, 0) + 16777240
            ) as Class<*>
            val timeKey = (fieldBytes[17] + 1).toByte()
            timestampClass.getField(decodeFieldName(timeKey.toShort(), timeKey, timeKey.toInt())).set(null, now)
            // state now holds the array just stored, so both branches reach the comparison in the
            // same way.
            state = computed
        }

        // Element 1 holds the expected value and element 0 the actual one, each taken as the first
        // entry of an IntArray.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        // On a mismatch, two reflected static methods each receive the whole state array, and
        // their results are collected before the method throws.
        if (actual != expected) {
            val reports = ArrayList<Any?>()
            val firstReport = try {
                // Wrapping state in a one-element array makes invoke pass it as the single Array
                // argument instead of spreading its elements.
                val args = arrayOf<Any?>(state)
                (ProtectedClassLoader.loadClass(
                    1187 - TextUtils.indexOf("", "", 0),
                    (16058 - KeyEvent.getDeadChar(0, 0)).toChar(),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 49
                ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(firstReport)
            val secondReport = try {
                val args = arrayOf<Any?>(state)
                val loaderId = 1187 - Color.alpha(0)
                val maxVolume = AudioTrack.getMaxVolume()
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                (ProtectedClassLoader.loadClass(
                    loaderId,
                    (16059 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                    48 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(secondReport)
            // The message is the actual value in decimal, e.g. "42" when state[0][0] is 42.
            throw RuntimeException(actual.toString())
        }
    }

    companion object {
        @JvmField
        val nameBytes = byteArrayOf()

        @JvmField
        val nameSeed = 129

        @JvmField
        val fieldBytes = byteArrayOf()

        @JvmField
        val fieldSeed = 170

        private var classBytes = byteArrayOf()

        @JvmField
        val classSeed = 66

        private var encodedChars: CharArray? = charArrayOf()

        /**
         * Builds a string from encodedChars and writes it to out[0]. params gives start, length,
         * shift and rotation in that order, so it needs at least four entries. The steps run in a
         * fixed order: unmask, slice, optional flag decoding, left rotation, optional reversal,
         * then subtraction of shift.
         */
        private fun decodeChars(reverse: Boolean, params: IntArray, flags: ByteArray?, out: Array<Any?>) {
            val holder = IndexHolder()
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source = encodedChars
            if (source != null) {
                val size = source.size
                val unmasked = CharArray(size)
                // Each char is xored with the 64-bit mask and cut back to 16 bits by
                // toInt().toChar(), so only the mask's low 16 bits affect the result.
                for (i in 0 until size) {
                    // mask is 0x9fecc8cac3079e2c
                    unmasked[i] = (source[i].code.toLong() xor -0x601337353CF861D4L).toInt().toChar()
                }
                source = unmasked
            }
            var chars = CharArray(length)
            // Copies length chars starting at start; a range past the end of the table throws.
            System.arraycopy(source, start, chars, 0, length)
            if (flags != null) {
                val decoded = CharArray(length)
                holder.index = 0
                var previous = '\u0000'
                // Each output char is twice the input, plus the flag bit, minus the previous
                // output. For example, inputs 65 then 100 with flags 0 and 1 give 130, then 200 +
                // 1 - 130 = 71.
                while (holder.index < length) {
                    if (flags[holder.index] == 1.toByte()) {
                        decoded[holder.index] = ((chars[holder.index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        decoded[holder.index] = ((chars[holder.index].code shl 1) - previous.code).toChar()
                    }
                    previous = decoded[holder.index]
                    holder.index++
                }
                chars = decoded
            }
            // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val tail = length - rotation
                System.arraycopy(copy, 0, chars, tail, rotation)
                System.arraycopy(copy, rotation, chars, 0, tail)
            }
            if (reverse) {
                val reversed = CharArray(length)
                holder.index = 0
                while (holder.index < length) {
                    reversed[holder.index] = chars[length - holder.index - 1]
                    holder.index++
                }
                chars = reversed
            }
            // Subtracts shift from every char code; a shift of zero or less leaves the chars
            // unchanged.
            if (shift > 0) {
                holder.index = 0
                while (holder.index < length) {
                    chars[holder.index] = (chars[holder.index].code - params[2]).toChar()
                    holder.index++
                }
            }
            out[0] = String(chars)
        }

        /**
         * Builds 28 - 24 * lengthKey bytes. The first is seed * 32 + 82, and each next one adds
         * fieldBytes[index], reading upward from index 7 - 3 * offset. Every call passes the same
         * key three times; a key of 1 gives four bytes, starting at 114, with deltas read from
         * index 4.
         */
        private fun decodeFieldName(offset: Short, lengthKey: Byte, seed: Int): String {
            var index = 7 - offset * 3
            val bytes: ByteArray? = fieldBytes
            val size = 28 - lengthKey * 24
            var value = seed * 32 + 82
            val out = ByteArray(size)
            var pos = -1
            val last = size - 1
            if (bytes == null) {
                index++
                value = last + value
            }
            while (true) {
                pos++
                out[pos] = value.toByte()
                if (pos == last) {
                    // The hibyte-0 String constructor turns each byte into the char with the same
                    // low 8 bits, one char per byte, with no charset decoding.
                    return java.lang.String(out, 0).toString()
                }
                val delta = bytes!![index]
                index++
                value += delta
            }
        }

        /**
         * Produces lengthKey * 32 + 4 bytes starting from seed * 3 + 111; each next byte is the
         * previous one minus nameBytes[index] minus 5. index is incremented before each read, so
         * the first delta comes from offset + 5. For example, seed 0 and lengthKey 0 give four
         * bytes starting at 111.
         */
        private fun decodeName(seed: Byte, offset: Int, lengthKey: Byte): String {
            var value = seed * 3 + 111
            val size = lengthKey * 32 + 4
            val bytes: ByteArray? = nameBytes
            var index = offset + 4
            val out = ByteArray(size)
            var pos = 0
            if (bytes == null) {
                value = value + -index - 5
            }
            while (true) {
                index++
                val next = pos + 1
                out[pos] = value.toByte()
                if (next == size) {
                    return java.lang.String(out, 0).toString()
                }
                value = value + -bytes!![index] - 5
                pos = next
            }
        }

        /**
         * Writes to out[0] a string of lengthKey * 7 + 16 bytes starting at 106 - seed. Each next
         * byte subtracts classBytes[index] and 4, with index pre-incremented so deltas start at
         * offset + 5. For example, lengthKey 0 and seed 0 give 16 bytes beginning with 106.
         */
        private fun decodeClassName(lengthKey: Int, seed: Int, offset: Byte, out: Array<Any?>) {
            var index = offset + 4
            val bytes: ByteArray? = classBytes
            val size = lengthKey * 7 + 16
            var value = 106 - seed
            val result = ByteArray(size)
            val last = size - 1
            var pos = 0
            if (bytes == null) {
                value = last - index - 4
            }
            while (true) {
                index++
                result[pos] = value.toByte()
                val next = pos + 1
                if (pos == last) {
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                val delta = bytes!![index]
                pos = next
                value = value - delta - 4
            }
        }
    }
}
