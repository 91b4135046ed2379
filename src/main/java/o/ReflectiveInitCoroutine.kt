/*
 * Calls a reflectively resolved static two-string method on firstName and secondName, then runs
 * UserInfoDeserializer$19 with the resulting key and the map on the deserializer's context. Before
 * that, create calls initialize, which gets a pair of IntArray check values. It takes them from a
 * static field while a stored time is current, and otherwise recomputes them through
 * fallbackLookup using a Context obtained by reflection. Class, method and field names for these
 * calls come from decodeText, decodeString and decodeEncoded. When the two values differ,
 * initialize builds a MismatchReport and then fails.
 */
package o

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

import o.`DefaultAndroidInfoProvider$deviceName$2`
import o.`UserInfoDeserializer$19`

/**
 * Coroutine body that derives a key from [firstName] and [secondName] through a reflectively
 * resolved method and hands it, together with [map], to the repository's local store.
 *
 * [create] first compares two reflectively loaded check values and fails when they differ.
 */
class ReflectiveInitCoroutine(
    private val firstName: String,
    private val secondName: String,
    private val tag: EventRepository,
    private val map: Map<String, Any?>
) {

    /**
     * Runs the body on a fresh copy built by create, so initialize's check happens before every
     * run.
     */
    suspend fun invoke(scope: CoroutineScope): Any? = create().invokeSuspend()

    fun create(): ReflectiveInitCoroutine {
        // The check comes before the copy is made, so a failing check stops the body from ever
        // starting.
        initialize()
        return ReflectiveInitCoroutine(firstName, secondName, tag, map)
    }

    suspend fun invokeSuspend(): Any? {
        val key = try {
            (`DefaultAndroidInfoProvider$deviceName$2`.RemoteActionCompatParcelizer(
                (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                View.MeasureSpec.getSize(0),
                32 - KeyEvent.keyCodeFromString("")
            ) as Class<*>)
                .getMethod("IconCompatParcelizer", String::class.java, String::class.java)
                .invoke(null, firstName, secondName) as String
        } catch (e: Throwable) {
            // Method.invoke wraps the target's own exception in InvocationTargetException, so
            // rethrowing the cause surfaces the original failure; a throwable without a cause is
            // rethrown as it is.
            throw e.cause ?: e
        }
        val deserializer = tag.userInfoDeserializer()
        // Runs UserInfoDeserializer$19 on the deserializer's AudioAttributesImplApi26Parcelizer
        // context, and its result becomes this body's result.
        return withContext(
            deserializer.AudioAttributesImplApi26Parcelizer,
            `UserInfoDeserializer$19`(null, deserializer, key, map) as suspend CoroutineScope.() -> Any?
        )
    }

    /**
     * DecodeState.decode yields a char array under the masked key. Each char from position 4 on is
     * then XORed with one of the first four chars and with its offset times the mask: position 6
     * uses out[2] and 2 * keyMask. The first four chars act only as that rolling key and are left
     * out of the result.
     */
    private fun decodeText(initialKey: Int, inputBytes: CharArray, textHolder: Array<Any?>) {
        val decoder = DecodeState()
        // Both operands are constants, so the mask is the same for every call.
        val keyMask = xorKey xor 0xb65b4f72235603ffUL.toLong()
        val out = DecodeState.decode(keyMask, inputBytes, initialKey)
        decoder.index = 4
        while (decoder.index < out.size) {
            decoder.offset = decoder.index - 4
            out[decoder.index] = (
                (out[decoder.index].code xor out[decoder.index % 4].code).toLong() xor
                    decoder.offset * keyMask
                ).toInt().toChar()
            decoder.index++
        }
        textHolder[0] = String(out, 4, out.size - 4)
    }

    /**
     * Compares element 0 of the IntArray in slot 0 with element 0 of the IntArray in slot 1. The
     * pair comes from primaryLookup, or from fallbackLookup when primaryLookup returns null.
     */
    private fun initialize() {
        val lookup = primaryLookup() ?: run {
            val holder = arrayOfNulls<Any>(1)
            decodeText((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1, CharArray(0), holder)
            val bridgeClass = Class.forName(holder[0] as String)
            val holder2 = arrayOfNulls<Any>(1)
            decodeText(
                -java.lang.Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)),
                CharArray(0),
                holder2
            )
            // Calls a static no-argument method on the first decoded class to get a Context, then
            // narrows it to the application context.
            var context = bridgeClass.getMethod(holder2[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context the check is skipped and create goes on.
            if (context == null) return
            fallbackLookup(context)
        }
        val freshValue = (lookup!![1] as IntArray)[0]
        val cachedValue = (lookup[0] as IntArray)[0]

        if (cachedValue != freshValue) {
            MismatchReport(cachedValue, freshValue, 512)
            // The array is sized by cachedValue, so a negative value already throws
            // NegativeArraySizeException here.
            val mismatchHandler = IntArray(cachedValue)
            mismatchHandler[cachedValue - 1] = 1
            // n * (n - 1) is always even, so the index is -1 and this throws.
            Toast.makeText(null, mismatchHandler[cachedValue * (cachedValue - 1) % 2 - 1], 1).show()
        }
    }

    /**
     * Returns null, so that initialize recomputes, when the time field holds -1 or when the stored
     * time plus 1890 is below the current time. For example, stored 1000 and current 2900 give
     * null, while current 2890 keeps the stored pair. Any exception during this check becomes a
     * bare RuntimeException.
     */
    private fun primaryLookup(): Array<Any?>? {
        try {
            val loader = ClassResolver.resolve(
                96 - Gravity.getAbsoluteGravity(0, 0),
                Gravity.getAbsoluteGravity(0, 0).toChar(),
                java.lang.Long.signum(SystemClock.uptimeMillis()) + 17
            ) as Class<*>
            // The field name is decoded with the same decodeString arguments that fallbackLookup
            // uses when it writes the time.
            val storedTime = loader.getField(
                decodeString(
                    (-emptyBytes[14]).toByte().toShort(),
                    emptyBytes[31].toShort(),
                    (-emptyBytes[14]).toByte().toInt()
                )
            ).getLong(null)

            if (storedTime == -1L) return null

            val holder = arrayOfNulls<Any>(1)
            decodeText(java.lang.Long.signum(SystemClock.uptimeMillis()), CharArray(0), holder)
            val timeClass = Class.forName(holder[0] as String)

            val holder2 = arrayOfNulls<Any>(1)
            decodeText(java.lang.Long.signum(ViewConfiguration.getZoomControlsTimeout()), CharArray(0), holder2)
            // The Long returned by this static no-argument method is compared with the stored
            // time.
            val currentTime = timeClass.getDeclaredMethod(holder2[0] as String).invoke(null) as Long

            if (storedTime + 1890L < currentTime) return null
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val valuesClass = ClassResolver.resolve(
            java.lang.Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 95,
            Color.green(0).toChar(),
            18 - (ViewConfiguration.getTapTimeout() shr 16)
        ) as Class<*>
        val first = (emptyBytes[14] + 1).toByte()
        val second = emptyBytes[14]
        // This is the same field name under which fallbackLookup stores freshly computed check
        // values.
        return valuesClass.getField(decodeString(first.toShort(), second.toShort(), (second + 1).toByte().toInt()))
            .get(null) as Array<Any?>
    }

    // Builds a string from running sums over [emptyBytes].
    private fun decodeString(s: Short, m: Short, k: Int): String {
        // Length drops by eight per unit of k, so k = 2 gives 12 bytes. The first byte is 82 - 9s,
        // and each later byte adds the next source byte, starting at source[m + 5].
        val length = 28 - k * 8
        var running = 82 - s * 9
        val source = emptyBytes
        var index = m + 4
        val output = ByteArray(length)
        var pos = -1
        val last = length - 1
        if (source == null) {
            running = index + last
            pos = -1
        }
        while (true) {
            pos++
            output[pos] = running.toByte()
            index++
            if (pos == last) {
                // ISO-8859-1 maps each byte to exactly one char, so the string has exactly length
                // characters.
                return String(output, Charsets.ISO_8859_1)
            }
            running += source[index]
        }
    }

    // Builds a string from running sums over [encodedBytes].
    private fun decodeEncoded(start: Short, end: Short, seed: Byte, output: Array<Any?>) {
        // End 1 gives 12 bytes. Index advances before each read, so the first step uses source[19
        // - 15 * start], and every step adds that byte plus 2 to running.
        val length = 16 - end * 4
        var index = 18 - start * 15
        var running = 106 - seed
        val source = encodedBytes
        val buf = ByteArray(length)
        val last = length - 1
        var pos: Int
        if (source == null) {
            pos = 0
            running = running + index + 2
        } else {
            pos = 0
        }
        while (true) {
            index++
            buf[pos] = running.toByte()
            val next = pos + 1
            if (pos == last) {
                output[0] = String(buf, Charsets.ISO_8859_1)
                return
            }
            val step = source[index]
            pos = next
            running = running + step + 2
        }
    }

    /**
     * Computes an Int key from this instance, passes the context and key to a resolved method that
     * returns the check array, and stores that array and the current time in the static fields
     * that primaryLookup reads. A later primaryLookup within the window therefore reuses the
     * stored pair.
     */
    private fun fallbackLookup(context: Context): Array<Any?>? {
        val checkKey = try {
            val first = (encodedBytes[5] + 1).toByte()
            val holder = arrayOfNulls<Any>(1)
            decodeEncoded(first.toShort(), first.toShort(), first, holder)
            val keyClass = Class.forName(holder[0] as String)
            val second = (-encodedBytes[5]).toByte()
            val third = (-encodedBytes[5]).toByte()
            val holder2 = arrayOfNulls<Any>(1)
            decodeEncoded(second.toShort(), (second - 1).toByte().toShort(), third, holder2)
            // The lookup declares an Any parameter, so this instance is accepted whatever its
            // class.
            keyClass.getMethod(holder2[0] as String, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        val checkValues = try {
            (ClassResolver.resolve(
                TextUtils.getTrimmedLength("") + 96,
                ExpandableListView.getPackedPositionGroup(0L).toChar(),
                18 - AudioTrack.getMinVolume().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }
            ) as Class<*>).getMethod(
                decodeString(
                    (-emptyBytes[14]).toByte().toShort(),
                    emptyBytes[31].toShort(),
                    (-emptyBytes[14]).toByte().toInt()
                ),
                Context::class.java, Int::class.java
            ).invoke(null, context, checkKey) as Array<Any?>?
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        val valuesClass = ClassResolver.resolve(
            MotionEvent.axisFromString("") + 97,
            TextUtils.getCapsMode("", 0, 0).toChar(),
            18 - (KeyEvent.getMaxKeyCode() shr 16)
        ) as Class<*>
        val first = (emptyBytes[14] + 1).toByte()
        val second = emptyBytes[14]
        // The array is stored before the time is read, so if reading the time fails, the new array
        // stays stored next to the old time.
        valuesClass.getField(decodeString(first.toShort(), second.toShort(), (second + 1).toByte().toInt()))
            .set(null, checkValues)

        val checkTime = try {
            val holder = arrayOfNulls<Any>(1)
            decodeText(Color.rgb(0, 0, 0) + 16777217, CharArray(0), holder)
            val timeClass = Class.forName(holder[0] as String)
            val holder2 = arrayOfNulls<Any>(1)
            decodeText(TextUtils.getOffsetBefore("", 0) + 1, CharArray(0), holder2)
            timeClass.getDeclaredMethod(holder2[0] as String).invoke(null) as Long
        } catch (e: Exception) {
            // The underlying cause is dropped, and only a bare RuntimeException escapes.
            throw RuntimeException()
        }

        val timeFieldClass = ClassResolver.resolve(
            96 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
            (1 - ViewConfiguration.getScrollFriction().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }).toChar(),
            18 - TextUtils.getCapsMode("", 0, 0)
        ) as Class<*>
        timeFieldClass.getField(
            decodeString(
                (-emptyBytes[14]).toByte().toShort(),
                emptyBytes[31].toShort(),
                (-emptyBytes[14]).toByte().toInt()
            )
        ).set(null, checkTime)

        // Returns the same array that was just stored, so initialize compares the freshly computed
        // values.
        return checkValues
    }

    /**
     * Static state shared by every instance: emptyBytes and encodedBytes feed decodeString and
     * decodeEncoded, and xorKey feeds the mask in decodeText.
     */
    companion object {
        const val keyShift = 23

        @JvmField
        val emptyBytes = byteArrayOf()

        private val encodedBytes = byteArrayOf()
        private val xorKey = 8119305387415164458L

        const val marker = 191
    }
}
