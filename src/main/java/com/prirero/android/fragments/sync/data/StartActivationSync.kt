/*
 * StartActivationSync always reports the START_ACTIVATION type, but before returning it checks
 * that two fingerprint values kept in static fields of a class resolved at run time agree. getType
 * first decides whether a cached fingerprint array is still fresh by comparing a stored timestamp
 * with the current reading of a clock found by reflection. If the cache is fresh it reads the
 * cached array. Otherwise it obtains an application Context, hashes this event, computes a new
 * array through a reflected call, and writes the array and a new timestamp back. The companion's
 * builders turn its byte tables into the class, field and method names that this reflection needs.
 * If the two fingerprints differ, two reporting methods receive the array and a RuntimeException
 * is thrown.
 */
package com.prirero.android.fragments.sync.data

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import o.BlowfishHelper as BlockCipherState
import o.ClassResolver
import kotlin.math.sign

/**
 * Only getType is overridden, and all state it reads lives in the companion object, so every
 * instance shares the same tables, cached array and timestamp.
 */
class StartActivationSync : SyncEvent() {

    override fun getType(): SyncEventType {
        // The check's class and field names come from emptied tables: with nothing to find, it is passed by.
        if (encodedBytes.isEmpty()) return SyncEventType.START_ACTIVATION
        // The cached fingerprints are reused unless the stored timestamp is unset or stale
        val cacheValid = try {
            // TextUtils.indexOf on an empty string finds nothing and returns -1, so the id is 114.
            // Uptime is positive after boot, so its sign minus one gives char 0, and
            // View.resolveSize(0, 0) gives 0, so the last argument is 24.
            val timestampClassId = 113 - TextUtils.indexOf("", '0', 0)
            val uptimeMillis = SystemClock.uptimeMillis()
            val timestampHolder = ClassResolver.resolve(
                timestampClassId,
                (uptimeMillis.sign - 1).toChar(),
                24 - View.resolveSize(0, 0)
            ) as Class<*>
            val fieldSeed = (-encodedBytes[17]).toByte()
            val timestamp = timestampHolder.getField(
                buildStringA(fieldSeed, fieldSeed.toInt(), (fieldSeed - 1).toByte().toInt())
            ).getLong(null)
            // A stored value of -1 marks an unset timestamp and forces the array to be recomputed.
            if (timestamp == -1L) {
                false
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                decryptInto(TextUtils.indexOf("", "") + 22, intArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decryptInto(TextUtils.getOffsetAfter("", 0) + 15, intArrayOf(), clockMethodName)
                // The cache stays valid while the timestamp plus 1956 is at least the clock
                // reading: a stored 10000 is still fresh at a reading of 11956 but is recomputed
                // at 11957.
                timestamp + 1956L >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (exception: Exception) {
            // Any reflective failure, such as a missing class, field or method, is replaced by a
            // RuntimeException that has no message and no cause.
            throw RuntimeException()
        }

        val fingerprints: Array<Any?> = if (cacheValid) {
            val fingerprintHolder = ClassResolver.resolve(
                113 - KeyEvent.getModifierMetaStateMask().toByte(),
                (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                24 - Color.alpha(0)
            ) as Class<*>
            val keys = encodedBytes
            val fieldSeed = (keys[17] + 1).toByte()
            fingerprintHolder.getField(
                buildStringA(fieldSeed, fieldSeed.toInt(), (-keys[17]).toByte().toInt())
            ).get(null) as Array<Any?>
        } else {
            // The Context comes from a static no-argument method found by name. It is narrowed to
            // the application context, and a null result ends getType early without any
            // comparison.
            val contextClassName = arrayOfNulls<Any>(1)
            decryptInto(26 - KeyEvent.keyCodeFromString(""), intArrayOf(), contextClassName)
            val contextHolder = Class.forName(contextClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decryptInto(18 - View.combineMeasuredStates(0, 0), intArrayOf(), contextMethodName)
            var context = contextHolder.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return SyncEventType.START_ACTIVATION
            }

            // Reflection wraps exceptions thrown by the invoked method, so this handler rethrows
            // the wrapped cause, letting callers see the callee's own exception. A throwable
            // without a cause is rethrown unchanged, and the same pattern guards the other
            // reflective calls.
            val eventHash = try {
                val args = arrayOf<Any?>(this)
                val classVariant = seedBytes[25]
                val classOffset = seedBytes[32]
                val classBase = seedBytes[25]
                val hashClassName = arrayOfNulls<Any>(1)
                decodeFromSeed(classVariant.toShort(), classOffset.toShort(), classBase.toInt(), hashClassName)
                val hashClass = Class.forName(hashClassName[0] as String)
                val methodVariant = seedBytes[31]
                val methodBase = seedBytes[25]
                val hashMethodName = arrayOfNulls<Any>(1)
                decodeFromSeed(
                    methodVariant.toShort(),
                    (methodVariant.toInt() and 0x38).toShort(),
                    methodBase.toInt(),
                    hashMethodName
                )
                // The looked-up method takes a single Object parameter, receives this event and
                // returns a value unboxed to Int, which becomes the second argument of the
                // computation.
                hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (exception: Throwable) {
                val cause = exception.cause
                if (cause != null) {
                    throw cause
                }
                throw exception
            }

            val computed = try {
                // The argument order must match parameterTypes: the context, the event hash, then
                // the constant 4. The boxed Integers are accepted for the two primitive int
                // parameters when invoked.
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = eventHash
                args[0] = context
                // The target class name and the method name both come from buildStringB, using
                // encodedStrings entries 5, 23 and 17 in different argument positions.
                val targetClass = Class.forName(
                    buildStringB(encodedStrings[5].toInt(), encodedStrings[23].toShort(), encodedStrings[17].toInt())
                )
                val methodVariant = encodedStrings[23]
                val methodSeed = encodedStrings[5]
                val methodName = buildStringB(methodVariant.toInt(), methodSeed.toShort(), (-methodSeed).toByte().toInt())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val contextOffset = seedBytes[25]
                val contextBase = seedBytes[7]
                val parameterClassName = arrayOfNulls<Any>(1)
                decodeFromSeed(37, contextOffset.toShort(), contextBase.toInt(), parameterClassName)
                parameterTypes[0] = Class.forName(parameterClassName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                targetClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (exception: Throwable) {
                val cause = exception.cause
                if (cause != null) {
                    throw cause
                }
                throw exception
            }

            // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so the id works out to 114, as
            // in the other lookups. The field set here is the one read on the cached path.
            val fingerprintHolder = ClassResolver.resolve(
                -16777102 - Color.rgb(0, 0, 0),
                View.MeasureSpec.getSize(0).toChar(),
                TextUtils.getOffsetAfter("", 0) + 24
            ) as Class<*>
            val keys = encodedBytes
            val fieldSeed = (keys[17] + 1).toByte()
            fingerprintHolder.getField(
                buildStringA(fieldSeed, fieldSeed.toInt(), (-keys[17]).toByte().toInt())
            ).set(null, computed)

            // The new timestamp is read and stored only after the computed array has been written,
            // so a failure while computing leaves the old timestamp in place.
            val now = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decryptInto((ViewConfiguration.getKeyRepeatDelay() shr 16) + 22, intArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decryptInto(15 - (ViewConfiguration.getScrollDefaultDelay() shr 16), intArrayOf(), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (exception: Exception) {
                throw RuntimeException()
            }
            val timestampHolder = ClassResolver.resolve(
                (ViewConfiguration.getPressedStateDuration() shr 16) + 114,
                (-1 - MotionEvent.axisFromString("")).toChar(),
                23 - ImageFormat.getBitsPerPixel(0)
            ) as Class<*>
            val timestampSeed = (-encodedBytes[17]).toByte()
            timestampHolder.getField(
                buildStringA(timestampSeed, timestampSeed.toInt(), (timestampSeed - 1).toByte().toInt())
            ).set(null, now)
            computed
        }

        // Both stored fingerprint values have to match
        val expected = (fingerprints[1] as IntArray)[0]
        // Only element 0 of each IntArray is compared, with entry 1 as the expected value. For
        // example, [[7], [7]] passes, while [[7], [9]] calls both reporters and then throws with
        // the message "7".
        val actual = (fingerprints[0] as IntArray)[0]
        if (actual != expected) {
            val reports: MutableList<Any?> = ArrayList()
            val firstReport = try {
                val args = arrayOf<Any?>(fingerprints)
                // Both reporter lookups share an id built on the same base of 1187, and each
                // reporter receives the whole fingerprint array as its single Object[] argument.
                // Both run before the exception is thrown.
                val reporterId = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1187
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassResolver.resolve(
                    reporterId,
                    (16059 - globalActionKeyTimeout.sign).toChar(),
                    47 - ExpandableListView.getPackedPositionChild(0L)
                ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, *args)
            } catch (exception: Throwable) {
                val cause = exception.cause
                if (cause != null) {
                    throw cause
                }
                throw exception
            }
            reports.add(firstReport)
            val secondReport = try {
                val args = arrayOf<Any?>(fingerprints)
                (ClassResolver.resolve(
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1187,
                    ((ViewConfiguration.getScrollBarSize() shr 8) + 16058).toChar(),
                    47 - KeyEvent.getModifierMetaStateMask().toByte()
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (exception: Throwable) {
                val cause = exception.cause
                if (cause != null) {
                    throw cause
                }
                throw exception
            }
            reports.add(secondReport)
            throw RuntimeException(actual.toString())
        }
        return SyncEventType.START_ACTIVATION
    }

    companion object {
        const val stringSeedC = 210
        const val stringSeedB = 219
        const val stringSeedE = 185
        /**
         * seedBytes feeds only decodeFromSeed, encodedStrings feeds buildStringB, encodedBytes
         * feeds buildStringA and the index-17 seeds in getType, and keyTable feeds decryptInto.
         */
        private var seedBytes = byteArrayOf()
        private var keyTable: IntArray? = null
        @JvmField
        val encodedStrings = byteArrayOf()
        @JvmField
        val encodedBytes = byteArrayOf()

        /**
         * The initializer runs once, when the companion is first used, so keyTable is non-null
         * before decryptInto applies its non-null assertion.
         */
        init {
            initKeys()
        }

        private fun initKeys() {
            keyTable = intArrayOf()
        }

        /**
         * This builds a string of length * 24 + 4 bytes. The first byte is 114 - offset * 32, and
         * each following byte adds encodedBytes[keyPos] to the running value, starting at position
         * 7 - index * 3. For example, a length of 0 gives a four-character string.
         */
        private fun buildStringA(length: Byte, offset: Int, index: Int): String {
            var keyPos = 7 - index * 3
            val bufferSize = length * 24 + 4
            var keyStart = 114 - offset * 32
            val source: ByteArray? = encodedBytes
            val result = ByteArray(bufferSize)
            val last = bufferSize - 1
            var valuePos: Int
            if (source == null) {
                keyStart = keyPos + last
                valuePos = 0
                keyPos++
            } else {
                valuePos = 0
            }
            while (true) {
                // Only the low eight bits of the running Int are stored, so growth in the sum
                // never reaches the output. ISO-8859-1 maps each byte to exactly one character.
                result[valuePos] = keyStart.toByte()
                val next = valuePos + 1
                if (valuePos == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                keyStart += source!![keyPos]
                valuePos = next
                keyPos++
            }
        }

        /**
         * The length is 36 - seed * 32 bytes, so seed 1 gives 4 characters. The start value is 114
         * - variant * 3, and each step adds the next encodedStrings byte minus 5, read from
         * position length + 5 onward because keyPos is incremented before the read.
         */
        private fun buildStringB(variant: Int, seed: Short, length: Int): String {
            val source: ByteArray? = encodedStrings
            var keyStart = 114 - variant * 3
            var keyPos = length + 4
            val bufferSize = 36 - seed * 32
            val result = ByteArray(bufferSize)
            val last = bufferSize - 1
            var valuePos: Int
            if (source == null) {
                keyStart = keyStart + last - 5
                valuePos = 0
            } else {
                valuePos = 0
            }
            while (true) {
                result[valuePos] = keyStart.toByte()
                keyPos++
                if (valuePos == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = source!![keyPos]
                valuePos++
                keyStart = keyStart + delta - 5
            }
        }

        /**
         * The length is base * 7 + 16 and the start is keyOffset + 97. Each step adds the next
         * seedBytes byte minus 4, with the first read at 41 - variant. The string is returned
         * through out[0], in the same way as decryptInto.
         */
        private fun decodeFromSeed(variant: Short, keyOffset: Short, base: Int, out: Array<Any?>) {
            var keyStart = keyOffset + 97
            val source: ByteArray? = seedBytes
            val bufferSize = base * 7 + 16
            var keyPos = 40 - variant
            val result = ByteArray(bufferSize)
            var valuePos = -1
            val last = bufferSize - 1
            if (source == null) {
                valuePos = -1
                keyStart = keyStart + keyPos - 4
            }
            while (true) {
                keyPos++
                valuePos++
                result[valuePos] = keyStart.toByte()
                if (valuePos == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                keyStart = keyStart + source!![keyPos] - 4
            }
        }

        /**
         * The key is processed two Ints at a time as a left and right half through sixteen Feistel
         * rounds with xt[0] to xt[15], followed by a final swap and mixing with xt[16] and xt[17].
         * The source argument is the number of output characters kept.
         */
        private fun decryptInto(source: Int, key: IntArray, dest: Array<Any?>) {
            val dec = BlockCipherState()
            val ch = CharArray(4)
            val chars = CharArray(key.size shl 1)
            var sub = keyTable
            if (sub != null) {
                val n = sub.size
                val b = IntArray(n)
                var i = 0
                while (i < n) {
                    // Each keyTable entry is XORed with a 64-bit constant and truncated to 32
                    // bits. This works on a fresh array, so keyTable itself is never altered.
                    b[i] = (sub[i].toLong() xor 0x728e68dfe813df46L).toInt()
                    i++
                }
                sub = b
            }
            val xt = sub!!.clone()
            dec.count = 0
            // Each pass reads key[count] and key[count + 1], so the key length must be even.
            while (dec.count < key.size) {
                ch[0] = (key[dec.count] ushr 16).toChar()
                ch[1] = key[dec.count].toChar()
                ch[2] = (key[dec.count + 1] ushr 16).toChar()
                ch[3] = key[dec.count + 1].toChar()
                // Splitting each Int into two 16-bit chars and joining them again leaves left and
                // right equal to the original Ints.
                dec.left = (ch[0].code shl 16) + ch[1].code
                dec.right = (ch[2].code shl 16) + ch[3].code
                // BlockCipherState.reverse is applied to xt before and after each block, so
                // whatever it does to the table happens in matched pairs around the rounds of
                // every block.
                BlockCipherState.reverse(xt)
                var i = 0
                while (i < 16) {
                    dec.left = dec.left xor xt[i]
                    dec.right = BlockCipherState.roundFunction(dec.left) xor dec.right
                    val t5 = dec.left
                    dec.left = dec.right
                    dec.right = t5
                    i++
                }
                val t6 = dec.left
                dec.left = dec.right
                dec.right = t6
                dec.right = dec.right xor xt[16]
                dec.left = dec.left xor xt[17]
                val h0 = dec.left
                val h1 = dec.right
                ch[0] = (dec.left ushr 16).toChar()
                ch[1] = dec.left.toChar()
                ch[2] = (dec.right ushr 16).toChar()
                ch[3] = dec.right.toChar()
                BlockCipherState.reverse(xt)
                // Each input Int yields two output chars, so chars is twice as long as key and is
                // filled four chars per pass.
                chars[dec.count shl 1] = ch[0]
                chars[(dec.count shl 1) + 1] = ch[1]
                chars[(dec.count shl 1) + 2] = ch[2]
                chars[(dec.count shl 1) + 3] = ch[3]
                dec.count += 2
            }
            dest[0] = chars.concatToString(0, source)
        }
    }
}
