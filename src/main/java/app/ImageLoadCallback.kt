/*
 * Runs a reflective consistency check on the image-load failure path before falling back to the
 * listener's default handling. onLoadingFailed first decides whether a cached array and its
 * timestamp must be rebuilt. Both live in static fields of a reflectively resolved class. It then
 * either reads the cached array, or rebuilds it through a chain of reflective calls and writes
 * both fields back. Finally it compares the first ints of two IntArray elements of that array and
 * throws on a mismatch. Every class, method and field name used along the way is built at run time
 * by the companion's decoders from its tables.
 */
package app

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import o.BlowfishHelper as CipherState
import o.ClassResolver
import o.GesturesDetectorWrapper.ImageLoadListener

/**
 * Holds no instance state, so every instance behaves the same and all shared state lives in the
 * resolved class's static fields.
 */
internal class ImageLoadCallback : ImageLoadListener() {

    // Checks two values obtained through reflective lookups before delegating to the default handling.
    // The looked-up values are cached in static fields and refreshed once the cached timestamp is stale.
    // The lookups' classes are hidden and found nowhere: with no holder class the default handling runs at once.
    override fun onLoadingFailed(e: Exception?) {
        // Set by exactly one of the two branches below and read after them; a null here makes the
        // later !! throw a NullPointerException.
        val signatures: Array<Any?>?
        val needsRefresh = try {
            // Each ClassResolver.resolve argument is a fixed constant shifted by a platform call
            // or by its sign; the if-chains map a float to -1, 0 or 1.
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val maxVolume = AudioTrack.getMaxVolume()
            val holderClass = ClassResolver.resolve(
                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 114,
                ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                24 - TextUtils.indexOf("", "")
            ) as Class<*>? ?: return super.onLoadingFailed(e)
            // The field name comes from fieldNameTable positions 9 and 17, the same ones used when
            // the timestamp is written back, so both paths address the same static long field.
            val first = fieldNameTable[9]
            val second = (-fieldNameTable[17]).toByte()
            val cachedAt = holderClass.getField(
                decodeFieldName(first.toShort(), second.toShort(), (second - 1).toByte().toInt())
            ).getLong(null)
            // A stored value of -1 is treated as never set and forces a rebuild.
            if (cachedAt == -1L) {
                true
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                decipherName(22 - Color.argb(0, 0, 0, 0), intArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val complexToFloat = TypedValue.complexToFloat(0)
                val clockMethodName = arrayOfNulls<Any>(1)
                decipherName(
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 15,
                    intArrayOf(),
                    clockMethodName
                )
                // The cache is stale once the clock reading passes cachedAt by more than 2006:
                // cachedAt 1000 with a reading of 3007 gives 3006 < 3007 and rebuilds, while a
                // reading of 3006 does not.
                cachedAt + 2006L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e1: Exception) {
            // Any failure in the staleness check surfaces as a RuntimeException with no message or
            // cause, including a missing field or method or a non-Class resolve result.
            throw RuntimeException()
        }

        // Cache still fresh: read the stored array from the field named from fieldNameTable
        // position 17, the same field the rebuild branch writes.
        if (!needsRefresh) {
            val maxVolume = AudioTrack.getMaxVolume()
            val index = 115 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val key = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val holderClass = ClassResolver.resolve(
                index,
                key,
                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 24
            ) as Class<*>
            val table = fieldNameTable
            val first = table[17]
            signatures = holderClass.getField(
                decodeFieldName(first.toShort(), (first + 1).toByte().toShort(), (-table[17]).toByte().toInt())
            ).get(null) as Array<Any?>?
        } else {
            // Rebuild branch: fetch a Context from a static getter on a reflectively named class,
            // preferring its application context.
            val index = 26 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val contextHolderName = arrayOfNulls<Any>(1)
            decipherName(index, intArrayOf(), contextHolderName)
            val contextHolder = Class.forName(contextHolderName[0] as String)
            val contextGetterName = arrayOfNulls<Any>(1)
            decipherName(66 - AndroidCharacter.getMirror('0').code, intArrayOf(), contextGetterName)
            var context = contextHolder.getMethod(contextGetterName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context the default handling runs and neither static field is touched.
            if (context == null) {
                super.onLoadingFailed(e)
                return
            }
            // Invokes a static helper with this callback as its only argument; its Int result
            // becomes the second argument of the next call.
            val checkValue: Int = try {
                val args = arrayOf<Any?>(this)
                // classNameKey masked with 0x2d gives the start index for decodeName.
                val first = (classNameKey and 0x2d).toByte()
                val second = classNameTable[25]
                val helperClassName = arrayOfNulls<Any>(1)
                decodeName(first, second, second.toInt(), helperClassName)
                val helperClass = Class.forName(helperClassName[0] as String)
                val third = classNameTable[35]
                val fourth = classNameTable[7]
                val fifth = classNameTable[25]
                val helperMethodName = arrayOfNulls<Any>(1)
                decodeName(third, fourth, fifth.toInt(), helperMethodName)
                helperClass.getMethod(helperMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e1: Throwable) {
                val cause = e1.cause
                if (cause != null) {
                    throw cause
                }
                throw e1
            }
            signatures = try {
                // Filled to match the parameter types built below: the Context, the helper's Int
                // and the fixed Int 4.
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = checkValue
                args[0] = context
                val first = methodNameTable[46]
                val targetClass = Class.forName(decodeReflectionName(first, first.toInt(), methodNameTable[42].toInt()))
                val second = methodNameTable[60]
                val targetMethodName = decodeReflectionName(second, second.toInt(), methodNameTable[5].toInt())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val third = classNameTable[25]
                val fourth = classNameTable[32]
                val fifth = classNameTable[7]
                val firstTypeName = arrayOfNulls<Any>(1)
                decodeName(third, fourth, fifth.toInt(), firstTypeName)
                // The decoded first parameter type must accept the Context in args[0], or
                // getMethod or invoke fails.
                parameterTypes[0] = Class.forName(firstTypeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                targetClass.getMethod(targetMethodName, *parameterTypes).invoke(null, *args) as Array<Any?>?
            } catch (e1: Throwable) {
                val cause = e1.cause
                if (cause != null) {
                    throw cause
                }
                throw e1
            }
            // The array is stored before the timestamp, so a failure while reading the clock
            // leaves the new array in place with the old timestamp.
            val holderClass = ClassResolver.resolve(
                113 - TextUtils.lastIndexOf("", '0', 0),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                24 - ExpandableListView.getPackedPositionGroup(0L)
            ) as Class<*>
            val table = fieldNameTable
            val first = table[17]
            holderClass.getField(
                decodeFieldName(first.toShort(), (first + 1).toByte().toShort(), (-table[17]).toByte().toInt())
            ).set(null, signatures)
            // Same clock lookup as the staleness check; its reading becomes the new cachedAt.
            val now: Long = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decipherName(Color.blue(0) + 22, intArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decipherName(15 - (ViewConfiguration.getTouchSlop() shr 8), intArrayOf(), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e1: Exception) {
                throw RuntimeException()
            }
            // Writes into the field named from fieldNameTable positions 9 and 17, the one read at
            // the start.
            val timestampClass = ClassResolver.resolve(
                114 - TextUtils.getOffsetAfter("", 0),
                View.MeasureSpec.getMode(0).toChar(),
                TextUtils.lastIndexOf("", '0', 0, 0) + 25
            ) as Class<*>
            val table1 = fieldNameTable
            val second = table1[9]
            val third = (-table1[17]).toByte()
            timestampClass.getField(
                decodeFieldName(second.toShort(), third.toShort(), (third - 1).toByte().toInt())
            ).set(null, now)
        }

        // Both elements must be IntArrays with at least one item; otherwise a ClassCastException
        // or index exception escapes before the comparison.
        val expected = (signatures!![1] as IntArray)[0]
        val actual = (signatures[0] as IntArray)[0]
        // On a mismatch, two static methods of another resolved class each receive the whole array
        // and their results are collected. The method then throws a RuntimeException whose message
        // is the value from element 0, and the default handling is skipped.
        if (actual != expected) {
            val list: MutableList<Any?> = ArrayList()
            val firstResult = try {
                val args = arrayOf<Any?>(signatures)
                (ClassResolver.resolve(
                    KeyEvent.normalizeMetaState(0) + 1187,
                    (16058 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                    (ViewConfiguration.getTapTimeout() shr 16) + 48
                ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, *args)
            } catch (e1: Throwable) {
                val cause = e1.cause
                if (cause != null) {
                    throw cause
                }
                throw e1
            }
            list.add(firstResult)
            val secondResult = try {
                val args = arrayOf<Any?>(signatures)
                val index = 1186 - TextUtils.lastIndexOf("", '0', 0, 0)
                val key = (TextUtils.indexOf("", "", 0) + 16058).toChar()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassResolver.resolve(
                    index,
                    key,
                    49 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e1: Throwable) {
                val cause = e1.cause
                if (cause != null) {
                    throw cause
                }
                throw e1
            }
            list.add(secondResult)
            throw RuntimeException(actual.toString())
        }
        // Reached only when the two values are equal, after either branch.
        super.onLoadingFailed(e)
    }

    companion object {
        @JvmField
        val methodNameTable = byteArrayOf()
        const val methodNameKey = 253
        @JvmField
        val fieldNameTable = byteArrayOf()
        const val fieldNameKey = 49
        private var classNameTable = byteArrayOf()
        const val classNameKey = 247
        /**
         * Round keys for decipherName, stored masked and unmasked into a fresh array on every
         * call.
         */
        private var cipherKeys: IntArray? = intArrayOf()

        /**
         * Decrypts data two ints at a time with a 16-round Feistel network keyed by 18 round keys
         * in reversed order, and stores the first length chars in out[0]. Each int supplies two
         * 16-bit chars, so n ints yield 2n chars and length must not exceed that.
         */
        private fun decipherName(length: Int, data: IntArray, out: Array<Any?>) {
            val state = CipherState()
            val block = CharArray(4)
            val output = CharArray(data.size shl 1)
            var keys = cipherKeys
            if (keys != null) {
                val size = keys.size
                val unmasked = IntArray(size)
                for (i in 0 until size) {
                    // The XOR with the 64-bit mask keeps only its low 32 bits after toInt, giving
                    // the working round key.
                    unmasked[i] = (keys[i].toLong() xor 0x728e68dfe813df46L).toInt()
                }
                keys = unmasked
            }
            // A null key array fails here with a NullPointerException; the copy keeps the in-place
            // reversals off the unmasked array.
            val roundKeys = keys!!.clone()
            state.count = 0
            // data must hold an even number of ints, since each pass reads data[count] and
            // data[count + 1].
            while (state.count < data.size) {
                block[0] = (data[state.count] shr 16).toChar()
                block[1] = data[state.count].toChar()
                block[2] = (data[state.count + 1] shr 16).toChar()
                block[3] = data[state.count + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // Reversing turns the key order around for the rounds; the second reverse restores
                // it, so the next block starts from the same order.
                CipherState.reverse(roundKeys)
                for (i in 0 until 16) {
                    state.left = state.left xor roundKeys[i]
                    state.right = CipherState.roundFunction(state.left) xor state.right
                    val j = state.left
                    state.left = state.right
                    state.right = j
                }
                // Undoes the last round's swap, then whitens each half with the final two round
                // keys.
                val k = state.left
                state.left = state.right
                state.right = k
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                val leftHalf = state.left
                val rightHalf = state.right
                // ushr splits each half into two unsigned 16-bit chars, written to output at twice
                // the int index.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.reverse(roundKeys)
                output[state.count shl 1] = block[0]
                output[(state.count shl 1) + 1] = block[1]
                output[(state.count shl 1) + 2] = block[2]
                output[(state.count shl 1) + 3] = block[3]
                state.count += 2
            }
            out[0] = String(output, 0, length)
        }

        /**
         * Builds a string of size * 24 + 4 bytes as a running sum. The first byte is seed * 32 +
         * 82, and each next byte adds the following fieldNameTable entry, starting at start + 5.
         * For size 1 that is 28 bytes, reading entries start + 5 through start + 31.
         */
        private fun decodeFieldName(start: Short, size: Short, seed: Int): String {
            val table = fieldNameTable
            val length = size * 24 + 4
            var value = seed * 32 + 82
            var index = start + 4
            val bytes = ByteArray(length)
            var pos: Int
            if (table == null) {
                pos = 0
                value = index + length
            } else {
                pos = 0
            }
            while (true) {
                bytes[pos] = value.toByte()
                if (++pos == length) {
                    // The hibyte constructor with 0 maps each byte to the char of its unsigned
                    // value, 0 to 255, so bytes above 127 become Latin-1 chars rather than UTF-8
                    // sequences.
                    return java.lang.String(bytes, 0).toString()
                }
                index++
                value += table[index]
            }
        }

        /**
         * Same running-sum scheme over methodNameTable: size * 61 + 4 bytes, a first byte of 114 -
         * seed * 9, and 3 subtracted from each added entry. Size 1 gives 65 bytes from entries
         * start + 5 through start + 68.
         */
        private fun decodeReflectionName(size: Byte, seed: Int, start: Int): String {
            val table = methodNameTable
            val length = size * 61 + 4
            var value = 114 - seed * 9
            var index = start + 4
            val bytes = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (table == null) {
                value = value + index - 3
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    return java.lang.String(bytes, 0).toString()
                }
                index++
                pos++
                value = value + table[index] - 3
            }
        }

        /**
         * Running-sum decoder over classNameTable that writes to out[0]: size * 7 + 16 bytes, a
         * first byte of 106 - seed, and each entry minus 4 added. Unlike the other two it reads
         * before advancing, so size 1 gives 23 bytes from entries start + 4 through start + 25.
         */
        private fun decodeName(start: Byte, seed: Byte, size: Int, out: Array<Any?>) {
            var index = start + 4
            val length = size * 7 + 16
            var value = 106 - seed
            val table = classNameTable
            val bytes = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (table == null) {
                var next = index
                next++
                pos = 0
                value = value + index - 4
                index = next
            } else {
                pos = 0
            }
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                val step = table[index]
                pos++
                index++
                value = value + step - 4
            }
        }
    }
}
