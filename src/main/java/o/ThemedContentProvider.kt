/*
 * Holds a content function built once at start-up and hands it out from getThemedContent only
 * after a reflective comparison. That method keeps a timestamp and an object array in static
 * fields of resolved classes. While the timestamp is set and within 2003 clock units, it reuses
 * the cached array. Otherwise it rebuilds the array from an application context and a checksum
 * over this object, then stores it with a fresh timestamp. The first ints of the array's two
 * IntArray elements are then compared, and a mismatch goes to MismatchReport and then ends in an
 * exception. Names for the reflective lookups come from the three decoders, which depend on the
 * seeds and byte tables held here.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

object ThemedContentProvider {
    @JvmField
    val iconOffset: Int = 110
    @JvmField
    val encodedLength: Int = 55
    private var encodedBytesMutable: ByteArray? = byteArrayOf()
    @JvmField
    val encodedBytes: ByteArray = byteArrayOf()

    private var charSeed: Char = '\u0000'
    private var intSeed: Int = 0
    private var longSeed: Long = 0L

    /**
     * Built once in init and returned by every path of getThemedContent that does not throw.
     */
    private val themedContent: Function4<ContentScope, DimensionConverter, ComposeContext, Int, Unit>

    init {
        initSeeds()
        val content = ThemedContentLambda
        // TrackedLambda with key 967071890 wraps the singleton lambda, and callers receive this
        // holder, not ThemedContentLambda itself.
        val holder = TrackedLambda(967071890, false)
        holder.update(content)
        @Suppress("UNCHECKED_CAST")
        themedContent = holder as Function4<ContentScope, DimensionConverter, ComposeContext, Int, Unit>
    }

    /**
     * Writes a decoded String to out[0] by running a key stream over two four-slot arrays. Each
     * step combines one keyA slot and one keyB slot with multiplier 32718 modulo 65535. It stores
     * the quotient in keyB and the remainder in keyA, then XORs that keyA value with the input
     * char and the seed terms. Both key arrays need at least four elements, because indices reach
     * 3.
     */
    private fun decodeChars(offset: Int, input: CharArray, seed: Char, keyA: CharArray, keyB: CharArray, out: Array<Any?>) {
        val state = DecodeState()

        // Create mutable copies of the input arrays
        val keyACopy = keyA.clone()
        val keyBCopy = keyB.clone()

        // Modify the copies instead of the originals
        keyACopy[0] = (seed.code xor keyACopy[0].code).toChar()
        keyBCopy[2] = (keyBCopy[2].code + offset).toChar()

        // Create a new array for the output
        val length = input.size
        val output = CharArray(length)
        val mask = 0x171c4f3aee4efca4L

        // Use the copies in the loop
        state.index = 0
        while (state.index < length) {
            val pairIndex = (state.index + 2) % 4
            val slot = (state.index + 3) % 4
            // At index 0, pairIndex is 2 and slot is 3. With keyA[0] = 1 and keyB[2] = 5, the
            // remainder is (32718 + 5) % 65535 = 32723.
            state.current = ((keyACopy[state.index % 4].code * 32718 + keyBCopy[pairIndex].code) % 65535).toChar()
            keyBCopy[slot] = ((keyACopy[slot].code * 32718 + keyBCopy[pairIndex].code) / 65535).toChar()
            keyACopy[slot] = state.current
            val position = state.index
            val current = input[state.index]
            // All terms are XORed at 64 bits and then cut to 16 bits by toChar, so only the low 16
            // bits of each seed term affect the output char.
            output[position] = ((keyACopy[slot].code xor current.code).toLong()
                    xor (longSeed xor mask)
                    xor (intSeed.toLong() xor mask).toInt().toLong()
                    xor (charSeed.code.toLong() xor mask).toInt().toChar().code.toLong()).toInt().toChar()
            state.index++
        }
        out[0] = String(output)
    }

    // Rebuilds a string from the encoded byte table, one byte per char
    private fun decodeString(start: Short, lengthFactor: Int, base: Short): String {
        // Length is lengthFactor * 8 + 20, so factor 0 gives 20 bytes and factor 1 gives 28. A
        // factor below -2 makes the size negative and ByteArray throws. The first byte is 82 -
        // base * 9 (base 1 gives 73).
        val length = lengthFactor * 8 + 20
        val source = encodedBytes
        var value = 82 - base * 9
        var index = start + 4
        val result = ByteArray(length)
        val last = length - 1
        var pos: Int
        if (source == null) {
            pos = 0
            value = last + value
        } else {
            pos = 0
        }
        // Byte k + 1 is byte k plus source[start + 5 + k], keeping the low 8 bits. The loop stops
        // after writing position last, so the highest index read is start + length + 3.
        while (true) {
            index++
            result[pos] = value.toByte()
            if (pos == last) {
                // The hibyte String constructor turns each byte into one char with high byte 0,
                // giving chars 0..255 without any charset.
                return java.lang.String(result, 0).toString()
            }
            pos++
            value += source[index]
        }
    }

    /**
     * Sets the three seeds that decodeChars XORs into every output char.
     */
    private fun initSeeds() {
        charSeed = '\ufca4'
        longSeed = 1665293076745092260L
        intSeed = -444059396
    }

    /**
     * Works like decodeString but reads encodedBytesMutable and writes the String to out[0]. It
     * builds lengthFactor * 3 + 16 bytes (factor 1 gives 19), starts from base + 105, and adds
     * source[start + 5 + k] + 2 at each step. source!! throws NullPointerException if
     * encodedBytesMutable is null once a second byte is needed.
     */
    private fun decodeIntoString(lengthFactor: Int, start: Int, base: Short, out: Array<Any?>) {
        val source = encodedBytesMutable
        var value = base + 105
        var index = start + 4
        val length = lengthFactor * 3 + 16
        val result = ByteArray(length)
        var pos: Int
        if (source == null) {
            pos = 0
            value = length + value + 2
        } else {
            pos = 0
        }
        while (true) {
            val next = pos + 1
            result[pos] = value.toByte()
            index++
            if (next == length) {
                out[0] = java.lang.String(result, 0).toString()
                return
            }
            val b = source!![index]
            pos = next
            value = value + b + 2
        }
    }

    // Checks the cached integrity values (refreshing them when stale) before handing out the lambda
    fun getThemedContent(): Function4<ContentScope, DimensionConverter, ComposeContext, Int, Unit> {
        val os: Array<Any?>
        // The result is true when the stored timestamp is -1 or the clock reading exceeds
        // timestamp + 2003. A stamp of 1000 with a reading of 3004 gives true, and 3003 gives
        // false. Any failure here becomes a RuntimeException with no cause.
        val refreshNeeded = try {
            // combineMeasuredStates(0, 0) is 0, so the offset is 96. indexOf on an empty string is
            // -1, so the key is char 0.
            val resolveOffset = View.combineMeasuredStates(0, 0) + 96
            val resolveKey = (-1 - TextUtils.indexOf("", '0', 0)).toChar()
            val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val timestamp = (ClassResolver.resolve(resolveOffset, resolveKey, keyTimeout.compareTo(0L) + 17) as Class<*>)
                .getField(decodeString(encodedBytes[31].toShort(), (encodedBytes[14] + 1).toByte().toInt(), (-encodedBytes[14]).toByte().toShort()))
                .getLong(null)
            if (timestamp == -1L) {
                true
            } else {
                val deadline = timestamp + 2003L
                val alpha = Color.alpha(0)
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val fractionSign = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar()
                val classNameOut = arrayOfNulls<Any>(1)
                decodeChars(alpha, charArrayOf(), fractionSign, charArrayOf(), charArrayOf(), classNameOut)
                val clockClass = Class.forName(classNameOut[0] as String)
                // This offset is -282645804 and the seed is 16480 for any process id below 2^22,
                // the same values the rebuild path uses when stamping. Both therefore decode the
                // same clock method.
                val methodOffset = TextUtils.indexOf("", "", 0, 0) - 282645804
                val methodSeed = ((android.os.Process.myPid() shr 22) + 16480).toChar()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeChars(methodOffset, charArrayOf(), methodSeed, charArrayOf(), charArrayOf(), methodNameOut)
                deadline < (clockClass.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (!refreshNeeded) {
            // Fresh cache: the array is read from the holder field, whose name is decoded with the
            // same arguments the rebuild path uses to store it. Thread time is never negative, so
            // the key is 1 - 1 = 0, and 17 - (-1) gives 18.
            val fadeOffset = 96 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val threadTime = SystemClock.currentThreadTimeMillis()
            val holderClass = ClassResolver.resolve(fadeOffset, (1 - threadTime.compareTo(-1L)).toChar(),
                17 - TextUtils.indexOf("", '0', 0, 0)) as Class<*>
            val fieldStart = encodedBytes[14]
            val fieldFactor = (-fieldStart).toByte()
            os = holderClass.getField(decodeString(fieldStart.toShort(), fieldFactor.toInt(), (fieldFactor - 1).toByte().toShort()))
                .get(null) as Array<Any?>
        } else {
            // pid shr 22 is 0 for any process id below 2^22.
            val appOffset = android.os.Process.myPid() shr 22
            val appSeed = (TextUtils.indexOf("", '0') + 62948).toChar()
            val appClassOut = arrayOfNulls<Any>(1)
            decodeChars(appOffset, charArrayOf(), appSeed, charArrayOf(), charArrayOf(), appClassOut)
            val appClass = Class.forName(appClassOut[0] as String)
            val contextOffset = TextUtils.indexOf("", "", 0, 0)
            val contextSeed = (TextUtils.indexOf("", '0') + 56559).toChar()
            val contextMethodOut = arrayOfNulls<Any>(1)
            decodeChars(contextOffset, charArrayOf(), contextSeed, charArrayOf(), charArrayOf(), contextMethodOut)
            var context = appClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context the cache is left as it was, and the content is returned with no
            // comparison.
            if (context == null) {
                return themedContent
            }
            // Catching Throwable and rethrowing its cause unwraps the InvocationTargetException
            // from invoke, so callers see what the checksum method itself threw. The class and
            // method names both derive from encodedBytesMutable[5].
            val checksum: Int = try {
                val checksumArgs = arrayOf<Any?>(this)
                val classFactor = (encodedBytesMutable!![5] + 1).toByte()
                val classBase = (-encodedBytesMutable!![5]).toByte()
                val classNameOut = arrayOfNulls<Any>(1)
                decodeIntoString(classFactor.toInt(), (classFactor.toInt() or 0xe).toByte().toInt(), classBase.toShort(), classNameOut)
                val checksumClass = Class.forName(classNameOut[0] as String)
                val methodFactor = (encodedBytesMutable!![5] + 1).toByte()
                val methodStart = encodedBytesMutable!![5]
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeIntoString(methodFactor.toInt(), methodStart.toInt(), (methodStart + 1).toByte().toShort(), methodNameOut)
                checksumClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *checksumArgs) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The method name is decoded with the same arguments as the timestamp field name, so
            // it is the same string. getPackedPositionForChild(0, 0) is negative because the child
            // flag is the sign bit, so the third resolver argument is -1 + 19 = 18.
            os = try {
                val reportArgs = arrayOfNulls<Any>(2)
                reportArgs[1] = checksum
                reportArgs[0] = context
                val elapsed = SystemClock.elapsedRealtime()
                val reportOffset = 97 - elapsed.compareTo(0L)
                val reportKey = TextUtils.indexOf("", "").toChar()
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassResolver.resolve(reportOffset, reportKey, packedPosition.compareTo(0L) + 19) as Class<*>)
                    .getMethod(decodeString(encodedBytes[31].toShort(), (encodedBytes[14] + 1).toByte().toInt(), (-encodedBytes[14]).toByte().toShort()),
                        Context::class.java, Int::class.javaPrimitiveType)
                    .invoke(null, *reportArgs) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val holderClass = ClassResolver.resolve(96 - (ViewConfiguration.getTapTimeout() shr 16),
                AndroidCharacter.getMirror('0') - 48, View.resolveSizeAndState(0, 0, 0) + 18) as Class<*>
            val fieldStart = encodedBytes[14]
            val fieldFactor = (-fieldStart).toByte()
            // The array is stored before the timestamp. If a step after this fails, the old stamp
            // stays in place and the next call rebuilds again.
            holderClass.getField(decodeString(fieldStart.toShort(), fieldFactor.toInt(), (fieldFactor - 1).toByte().toShort())).set(null, os)
            // The offsets and seeds work out to the same values as in the staleness check (0 and
            // char 0 for the class, -282645804 and 16480 for the method). The stamp therefore
            // comes from the clock that later calls compare against.
            val now: Long = try {
                val clockOffset = TextUtils.indexOf("", "", 0)
                val clockSeed = KeyEvent.getDeadChar(0, 0).toChar()
                val clockClassOut = arrayOfNulls<Any>(1)
                decodeChars(clockOffset, charArrayOf(), clockSeed, charArrayOf(), charArrayOf(), clockClassOut)
                val clockClass = Class.forName(clockClassOut[0] as String)
                val clockMethodOffset = -282645805 - TextUtils.lastIndexOf("", '0', 0, 0)
                val clockMethodSeed = (16479 - ImageFormat.getBitsPerPixel(0)).toChar()
                val clockMethodOut = arrayOfNulls<Any>(1)
                decodeChars(clockMethodOffset, charArrayOf(), clockMethodSeed, charArrayOf(), charArrayOf(), clockMethodOut)
                clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampOffset = (ViewConfiguration.getTouchSlop() shr 8) + 96
            val stampKey = TextUtils.getCapsMode("", 0, 0).toChar()
            val elapsedNow = SystemClock.elapsedRealtime()
            val stampClass = ClassResolver.resolve(stampOffset, stampKey, elapsedNow.compareTo(0L) + 17) as Class<*>
            val bytes = encodedBytes
            // Stamping last starts the 2003-unit window after the rebuild finishes.
            stampClass.getField(decodeString(bytes[31].toShort(), (bytes[14] + 1).toByte().toInt(), (-bytes[14]).toByte().toShort())).set(null, now)
        }
        // Both cache paths meet here. A wrong element type in os fails these casts.
        val expected = (os[1] as IntArray)[0]
        val actual = (os[0] as IntArray)[0]
        if (actual != expected) {
            // After MismatchReport returns, this block cannot complete. actual * (actual - 1) is
            // always even, so the index is -1 (actual 3 gives 6 % 2 - 1 = -1). An actual of 0
            // already fails at values[last], and a negative one fails at IntArray.
            MismatchReport(actual, expected, 512)
            val values = IntArray(actual)
            val last = actual - 1
            values[last] = 1
            Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
        }
        // Reached only when the two values match.
        return themedContent
    }
}
