/*
 * Reads HTTP header lines from a source and charges each line's length against a shared byte
 * budget. `readHeaders` gathers lines into a `Headers` object until it meets an empty line.
 * `getSource` runs a check before handing back the source. It caches a state array and a timestamp
 * in static fields reached by reflection, and rebuilds both when the stored timestamp is missing
 * or too old. It throws if two values inside that state differ. The companion holds the byte
 * tables, key chars and helper routines that produce the class, method and field names those
 * reflective calls use.
 */
package okhttp3.internal.http1

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.ClassVault
import app.DecryptionState
import o.`ResourceEvent$Plan$Companion`
import okhttp3.Headers
import java.io.IOException
import java.util.ArrayList
import kotlin.math.sign

/**
 * Reads a sequence of lines used in an HTTP request or response.
 */
class HeadersReader(
    private val source: `ResourceEvent$Plan$Companion`
) {
    /**
     * Starts at 256 * 1024 = 262144 and only decreases, so the budget covers all lines read by
     * this instance. After a 100-char line it is 262044.
     */
    private var headerLimit = HEADER_LIMIT.toLong()

    /** Verifies the stored check values before returning [source]; throws when they differ. */
    fun getSource(): `ResourceEvent$Plan$Companion` {
        // Holds at least two elements. Elements 0 and 1 are IntArrays whose first values are
        // compared at the end.
        val state: Array<Any?>
        // Recompute when the stored value is -1 or more than 2033 below the current one.
        val stale = try {
            val holder = ClassVault.load(
                114 - (ViewConfiguration.getPressedStateDuration() shr 16),
                (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                TextUtils.indexOf("", "") + 24
            ) as Class<*>
            val key = (-`$$a`[17]).toByte()
            val stored = holder.getField(`$$c`(key, key.toInt(), key)).getLong(null)
            if (stored == -1L) {
                true
            } else {
                val classNameLength = Color.argb(0, 0, 0, 0) + 22
                val encodedClassName = charArrayOf()
                val className = arrayOfNulls<Any>(1)
                read(classNameLength, encodedClassName, className)
                val targetClass = Class.forName(className[0] as String)
                val methodNameLength = 15 - ExpandableListView.getPackedPositionGroup(0L)
                val encodedMethodName = charArrayOf()
                val methodName = arrayOfNulls<Any>(1)
                read(methodNameLength, encodedMethodName, methodName)
                // Resolves a class and a no-argument static method by name and takes its Long
                // result as the current value.
                stored + 2033L < (targetClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any failure here is rethrown as a bare RuntimeException, with no message or cause.
            throw RuntimeException()
        }
        // When the stored value is fresh, the state array cached by a previous rebuild is reused
        // from the field under key `$$a`[17] + 1.
        if (!stale) {
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val holder = ClassVault.load(
                globalActionKeyTimeout.sign + 113,
                (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                TextUtils.indexOf("", "") + 24
            ) as Class<*>
            val key = (`$$a`[17] + 1).toByte()
            state = holder.getField(`$$c`(key, key.toInt(), key)).get(null) as Array<Any?>
        } else {
            val uptimeMillis = SystemClock.uptimeMillis()
            val classNameLength = uptimeMillis.sign + 25
            val encodedClassName = charArrayOf()
            val className = arrayOfNulls<Any>(1)
            read(classNameLength, encodedClassName, className)
            val contextOwner = Class.forName(className[0] as String)
            val methodNameLength = 17 - ExpandableListView.getPackedPositionChild(0L)
            val encodedMethodName = charArrayOf()
            val methodName = arrayOfNulls<Any>(1)
            read(methodNameLength, encodedMethodName, methodName)
            // Gets a Context from a static no-argument method, then moves to its application
            // context.
            var context = contextOwner.getMethod(methodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                // Without a Context, the source is returned and the comparison at the end is not
                // done.
                return source
            }
            // Computes an Int key by passing this reader to a static one-argument method.
            val checkKey: Int = try {
                val args = arrayOf<Any?>(this)
                val classKey = `MediaBrowserCompat$CustomActionResultReceiver`[25]
                val keyClassName = arrayOfNulls<Any>(1)
                RemoteActionCompatParcelizer(classKey.toShort(), classKey.toInt(), classKey.toInt(), keyClassName)
                val keyClass = Class.forName(keyClassName[0] as String)
                val first = `MediaBrowserCompat$CustomActionResultReceiver`[25]
                val second = `MediaBrowserCompat$CustomActionResultReceiver`[7]
                val third = `MediaBrowserCompat$CustomActionResultReceiver`[31]
                val keyMethodName = arrayOfNulls<Any>(1)
                RemoteActionCompatParcelizer(first.toShort(), second.toInt(), third.toInt(), keyMethodName)
                keyClass.getMethod(keyMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the invoked method in
                // InvocationTargetException. Rethrowing the cause surfaces the original exception.
                throw e.cause ?: e
            }
            // Builds a new state by calling a three-parameter static method with (context,
            // checkKey, 4). The first parameter type is resolved by name, and the other two are
            // primitive ints.
            state = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = checkKey
                args[0] = context
                val classKey = `$$d`[18]
                val target = Class.forName(`$$f`(classKey.toShort(), classKey, `$$d`[10].toInt()))
                val methodKey = (`$$d`[18] - 1).toByte()
                val targetMethod = `$$f`(methodKey.toShort(), methodKey, `$$d`[25].toInt())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val first = `MediaBrowserCompat$CustomActionResultReceiver`[7]
                val second = `MediaBrowserCompat$CustomActionResultReceiver`[32]
                val typeName = arrayOfNulls<Any>(1)
                RemoteActionCompatParcelizer(first.toShort(), second.toInt(), 37, typeName)
                parameterTypes[0] = Class.forName(typeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                target.getMethod(targetMethod, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val stateHolder = ClassVault.load(
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 114,
                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                24 - (ViewConfiguration.getScrollBarSize() shr 8)
            ) as Class<*>
            val stateKey = (`$$a`[17] + 1).toByte()
            stateHolder.getField(`$$c`(stateKey, stateKey.toInt(), stateKey)).set(null, state)
            val refreshedValue: Long = try {
                val refreshClassLength = (ViewConfiguration.getJumpTapTimeout() shr 16) + 22
                val encodedRefreshClass = charArrayOf()
                val refreshClassName = arrayOfNulls<Any>(1)
                read(refreshClassLength, encodedRefreshClass, refreshClassName)
                val refreshClass = Class.forName(refreshClassName[0] as String)
                val refreshMethodLength = TextUtils.getCapsMode("", 0, 0) + 15
                val encodedRefreshMethod = charArrayOf()
                val refreshMethodName = arrayOfNulls<Any>(1)
                read(refreshMethodLength, encodedRefreshMethod, refreshMethodName)
                refreshClass.getDeclaredMethod(refreshMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val valueHolder = ClassVault.load(
                (ViewConfiguration.getScrollBarSize() shr 8) + 114,
                View.getDefaultSize(0, 0).toChar(),
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 24
            ) as Class<*>
            val valueKey = (-`$$a`[17]).toByte()
            valueHolder.getField(`$$c`(valueKey, valueKey.toInt(), valueKey)).set(null, refreshedValue)
        }
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        // On a mismatch, two static methods receive the state and their results are collected. The
        // method then throws with `actual` as the message, so the source is not returned.
        if (actual != expected) {
            val list = ArrayList<Any?>()
            val first = try {
                val args = arrayOf<Any?>(state)
                (ClassVault.load(
                    TextUtils.indexOf("", '0', 0) + 1188,
                    (16058 - View.MeasureSpec.getSize(0)).toChar(),
                    (android.os.Process.myTid() shr 22) + 48
                ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(first)
            val second = try {
                val args = arrayOf<Any?>(state)
                (ClassVault.load(
                    1187 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    (TextUtils.indexOf("", "") + 16058).toChar(),
                    47 - TextUtils.lastIndexOf("", '0')
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(second)
            throw RuntimeException(actual.toString())
        }
        return source
    }

    /** Reads a single line and deducts its length from the remaining header limit. */
    @Throws(IOException::class)
    fun readLine(): String {
        // The remaining budget is passed as the maximum the source may read for this line.
        val line = source.write(headerLimit)
        // Each call lowers the budget by the returned line's length.
        headerLimit -= line.length.toLong()
        return line
    }

    /**
     * Reads lines until the first empty one and adds each leniently, so repeated names stay as
     * separate entries. The empty line itself is not added.
     */
    @Throws(IOException::class)
    fun readHeaders(): Headers {
        val result = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break
            result.addLenient(line)
        }
        return result.build()
    }

    companion object {

        /** Maximum amount of data to read. */
        private const val HEADER_LIMIT = 256 * 1024

        private var AudioAttributesCompatParcelizer: Char = '\u0000'
        private var IconCompatParcelizer: Char = '\u0000'
        private var RemoteActionCompatParcelizer: Char = '\u0000'
        private var read: Char = '\u0000'

        @JvmField
        val `$$d`: ByteArray = byteArrayOf()

        @JvmField
        val `$$e`: Int = 73

        @JvmField
        val `$$a`: ByteArray = byteArrayOf()

        @JvmField
        val `$$b`: Int = 100

        /**
         * Byte table that `RemoteActionCompatParcelizer` walks to build strings.
         */
        private var `MediaBrowserCompat$CustomActionResultReceiver`: ByteArray = byteArrayOf()

        @JvmField
        val write: Int = 60

        /**
         * Runs `write()` when the companion is initialised, so the key chars are set before any
         * `read` call.
         */
        init {
            write()
        }

        @JvmStatic
        private fun read(length: Int, encoded: CharArray, result: Array<Any?>) {
            val state = DecryptionState()
            val decoded = CharArray(encoded.size)
            state.index = 0
            val pair = CharArray(2)
            while (state.index < encoded.size) {
                pair[0] = encoded[state.index]
                pair[1] = encoded[state.index + 1]
                var sum = 58224
                for (round in 0 until 16) {
                    pair[1] = (pair[1].code - (((pair[0].code + sum) xor
                            ((pair[0].code shl 4) + (read.code.toLong() xor 0x8e061bb77d6408b4uL.toLong()).toInt().toChar().code)) xor
                            ((pair[0].code ushr 5) + (AudioAttributesCompatParcelizer.code.toLong() xor 0x8e061bb77d6408b4uL.toLong()).toInt().toChar().code))).toChar()
                    pair[0] = (pair[0].code - (((pair[1].code + sum) xor
                            ((pair[1].code shl 4) + (IconCompatParcelizer.code.toLong() xor 0x8e061bb77d6408b4uL.toLong()).toInt().toChar().code)) xor
                            ((pair[1].code ushr 5) + (RemoteActionCompatParcelizer.code.toLong() xor 0x8e061bb77d6408b4uL.toLong()).toInt().toChar().code))).toChar()
                    sum -= 40503
                }
                decoded[state.index] = pair[0]
                decoded[state.index + 1] = pair[1]
                state.index += 2
            }
            result[0] = String(decoded, 0, length)
        }

        @JvmStatic
        private fun `$$c`(b: Byte, i: Int, b1: Byte): String {
            // Builds b1 * 24 + 4 bytes. For example, b1 = 0 gives 4 bytes. Each byte after the
            // first adds the next `$$a` entry, read from index i * 3 + 4 onward, to the previous
            // byte.
            val length = b1 * 24 + 4
            var index = i * 3 + 4
            val data = `$$a`
            // The first byte is 114 - b * 32.
            var current = 114 - b * 32
            val out = ByteArray(length)
            var position = -1
            val last = length - 1
            if (data == null) {
                val start = index
                index++
                current = last + start
            }
            while (true) {
                position++
                out[position] = current.toByte()
                if (position == last) {
                    // The hibyte constructor used with 0 maps each byte to the char 0-255 that has
                    // the same unsigned value.
                    return java.lang.String(out, 0).toString()
                }
                val step = data[index]
                index++
                current += step
            }
        }

        @JvmStatic
        private fun `$$f`(s: Short, b: Byte, i: Int): String {
            // The first byte is 114 - s * 7, and the result holds b * 33 + 4 bytes. Each later
            // byte subtracts data[index] + 1 from the previous one.
            var current = 114 - s * 7
            var index = i + 4
            val length = b * 33 + 4
            val data = `$$d`
            val out = ByteArray(length)
            val last = length - 1
            var position: Int
            if (data == null) {
                current = last + -current - 1
                position = -1
            } else {
                position = -1
            }
            while (true) {
                // The index is advanced before it is first used, so the first step reads `$$d`[i +
                // 5].
                index++
                position++
                out[position] = current.toByte()
                if (position == last) {
                    return java.lang.String(out, 0).toString()
                }
                current = current + -data[index] - 1
            }
        }

        @JvmStatic
        private fun RemoteActionCompatParcelizer(s: Short, i: Int, i1: Int, result: Array<Any?>) {
            // Builds s * 7 + 16 bytes (16 when s = 0). It starts at 106 - i, and each step adds
            // the next table byte minus 4, beginning at index 41 - i1.
            val length = s * 7 + 16
            val data = `MediaBrowserCompat$CustomActionResultReceiver`
            var current = 106 - i
            var index = 41 - i1
            val out = ByteArray(length)
            var position: Int
            if (data == null) {
                index++
                position = 0
                current = current + length - 4
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                out[position] = current.toByte()
                if (next == length) {
                    // The output goes into `result[0]` instead of a return value, matching how
                    // `read` delivers its string.
                    result[0] = java.lang.String(out, 0).toString()
                    return
                }
                val step = data[index]
                index++
                position = next
                current = current + step - 4
            }
        }

        @JvmStatic
        private fun write() {
            // Sets all four key chars used by `read`. This must run before any decoding, which the
            // companion's init block ensures.
            RemoteActionCompatParcelizer = '\ubaa9'
            AudioAttributesCompatParcelizer = '\u3438'
            IconCompatParcelizer = '\uadba'
            read = '\uf8d2'
        }
    }
}
