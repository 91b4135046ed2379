/*
 * Runs a check whose state either comes from a static field, reused while a stored timestamp is
 * recent, or comes from a fresh reflective call whose result is then stored along with the current
 * time. Class, field and method names are looked up at run time through ClassResolver,
 * IntegrityCheck and the decode helpers below. The first int of state[0] is then compared with the
 * first int of state[1]. A match clears check.running, and a mismatch passes the state to two more
 * reflected methods and throws. A null application context also clears the flag and ends the run
 * early.
 */
package app

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

class ReflectiveRunnable(private val check: IntegrityCheck) : ThrowingRunnable {

    override fun run() {
        val check = this.check
        val state: Array<Any?>
        // The stored result is reused while a timestamp is stored and it is at most 1908 behind the current clock
        val cached = try {
            // View.combineMeasuredStates(0, 0) is 0, so the first resolve argument is 114, and the
            // third is 25 minus the sign of the elapsed CPU time.
            val i = View.combineMeasuredStates(0, 0) + 114
            val c = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val holder = ClassResolver.resolve(i, c, 25 - elapsedCpuTime.compareTo(0L)) as Class<*>
            val b = (fieldNameData[17] - 1).toByte()
            // The timestamp field's name is decoded with one less than fieldNameData[17] for all
            // three arguments, while the state field below uses fieldNameData[17] itself. A stored
            // -1 counts as no timestamp and forces a fresh state.
            val timestamp = holder.getField(decodeFieldName(b.toShort(), b.toShort(), b)).getLong(null)
            if (timestamp == -1L) {
                false
            } else {
                val classOut = arrayOfNulls<Any>(1)
                IntegrityCheck.decodeString(false, intArrayOf(), byteArrayOf(), classOut)
                val clock = Class.forName(classOut[0] as String)
                val methodOut = arrayOfNulls<Any>(1)
                IntegrityCheck.decodeString(false, intArrayOf(), byteArrayOf(), methodOut)
                // For example, a stored 10000 still qualifies when the clock reads 11908, but not
                // when it reads 11909.
                timestamp + 1908L >= (clock.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any failure while probing is replaced by a RuntimeException with no message or
            // cause.
            throw RuntimeException()
        }
        if (cached) {
            val holder = ClassResolver.resolve(
                114 - (Process.myTid() shr 22),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                24 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            ) as Class<*>
            val b = fieldNameData[17]
            // The stored value must be an array, or this cast throws a ClassCastException.
            state = holder.getField(decodeFieldName(b.toShort(), b.toShort(), b)).get(null) as Array<Any?>
        } else {
            val classOut = arrayOfNulls<Any>(1)
            IntegrityCheck.decodeString(false, intArrayOf(), byteArrayOf(), classOut)
            val appClass = Class.forName(classOut[0] as String)
            val methodOut = arrayOfNulls<Any>(1)
            IntegrityCheck.decodeString(false, intArrayOf(), byteArrayOf(), methodOut)
            // The looked-up method is invoked with no receiver and no arguments, so it must be
            // static and take no parameters, and its result is narrowed to the application
            // context.
            var context = appClass.getMethod(methodOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                check.running.set(false)
                return
            }
            val checkValue = try {
                val b = IntegrityCheck.identifierData[25]
                val valueClassOut = arrayOfNulls<Any>(1)
                IntegrityCheck.decodeIdentifier(b.toShort(), b, b, valueClassOut)
                val valueClass = Class.forName(valueClassOut[0] as String)
                val valueMethodOut = arrayOfNulls<Any>(1)
                IntegrityCheck.decodeIdentifier(
                    (-IntegrityCheck.identifierData[31]).toShort(),
                    IntegrityCheck.identifierData[25],
                    IntegrityCheck.identifierData[9],
                    valueMethodOut
                )
                // The check value is the Int returned by a static method that takes one Object
                // argument, called with this check object.
                valueClass.getMethod(valueMethodOut[0] as String, Any::class.java).invoke(null, check) as Int
            } catch (e: Throwable) {
                // Reflection wraps the invoked method's exception, so its cause is rethrown to
                // surface the original failure, and the throwable itself is rethrown when there is
                // no cause.
                throw e.cause ?: e
            }
            state = try {
                val b = (memberNameData[12] - 1).toByte()
                val b1 = memberNameData[12]
                val target = Class.forName(decodeMemberName(b.toInt(), b1, (b1 - 1).toByte()))
                val b2 = memberNameData[12]
                val methodName = decodeMemberName(b2.toInt(), (b2 - 1).toByte(), memberNameData[12])
                val paramClassOut = arrayOfNulls<Any>(1)
                IntegrityCheck.decodeIdentifier(
                    37.toShort(),
                    IntegrityCheck.identifierData[9],
                    (-IntegrityCheck.identifierData[32]).toByte(),
                    paramClassOut
                )
                // The state comes from a static method that takes the decoded parameter class and
                // two ints, called with the context, the check value and 4.
                target.getMethod(
                    methodName,
                    Class.forName(paramClassOut[0] as String),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ).invoke(null, context, checkValue, 4) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val stateHolder = ClassResolver.resolve(
                elapsedRealtimeNanos.compareTo(0L) + 113,
                (elapsedRealtime.compareTo(0L) - 1).toChar(),
                23 - ExpandableListView.getPackedPositionChild(0L)
            ) as Class<*>
            val b = fieldNameData[17]
            // The state is stored before the time, so the timestamp is written only after its
            // state is in place.
            stateHolder.getField(decodeFieldName(b.toShort(), b.toShort(), b)).set(null, state)
            val now = try {
                val clockClassOut = arrayOfNulls<Any>(1)
                IntegrityCheck.decodeString(false, intArrayOf(), byteArrayOf(), clockClassOut)
                val clock = Class.forName(clockClassOut[0] as String)
                val clockMethodOut = arrayOfNulls<Any>(1)
                IntegrityCheck.decodeString(false, intArrayOf(), byteArrayOf(), clockMethodOut)
                clock.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val timeHolder = ClassResolver.resolve(
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 114,
                TextUtils.indexOf("", "").toChar(),
                23 - packedPositionForChild.compareTo(0L)
            ) as Class<*>
            val b2 = (fieldNameData[17] - 1).toByte()
            timeHolder.getField(decodeFieldName(b2.toShort(), b2.toShort(), b2)).set(null, now)
        }
        // Both entries must be IntArrays with at least one element, or the cast or index throws
        // before any comparison.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        // A mismatch reports the state through two looked-up methods and then fails
        if (actual != expected) {
            val list: MutableList<Any?> = ArrayList()
            val first = try {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassResolver.resolve(
                    ImageFormat.getBitsPerPixel(0) + 1188,
                    (zoomControlsTimeout.compareTo(0L) + 16057).toChar(),
                    48 - ExpandableListView.getPackedPositionGroup(0L)
                ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(first)
            // The third resolve argument is 48, because Color.rgb(0, 0, 0) is -16777216.
            val second = try {
                (ClassResolver.resolve(
                    1187 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    (16058 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                    -16777168 - Color.rgb(0, 0, 0)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(second)
            // The message is the actual value in decimal, so 7 gives "7", and the expected value
            // is not included.
            throw RuntimeException(actual.toString())
        }
        // Reached only on a match, and every thrown path leaves check.running unchanged.
        check.running.set(false)
    }

    companion object {
        @JvmField
        val memberNameData: ByteArray = byteArrayOf()

        @JvmField
        val memberNameKey: Int = 137

        @JvmField
        val fieldNameData: ByteArray = byteArrayOf()

        @JvmField
        val fieldNameKey: Int = 23

        private fun decodeFieldName(s: Short, s1: Short, b: Byte): String {
            // Builds an ISO-8859-1 string of 28 - 24b bytes. The first byte is 32 * s1 + 82, and
            // each later byte is the previous one minus the next fieldNameData entry, read from
            // index 7 - 3s upward. Each value keeps only its low 8 bits when written. With b = 1
            // the name is 4 bytes long.
            var index = 6 - s * 3
            var value = s1 * 32 + 82
            val length = 28 - b * 24
            val data = fieldNameData
            val out = ByteArray(length)
            var pos: Int
            if (data == null) {
                value = index + -length
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                index++
                val next = pos + 1
                out[pos] = value.toByte()
                // A length of 1 returns after the first byte without reading data, and a length
                // below 1 throws, either from ByteArray or from the first write.
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val delta = data[index]
                pos = next
                value += -delta
            }
        }

        private fun decodeMemberName(i: Int, b: Byte, b1: Byte): String {
            // Uses the same scheme as decodeFieldName with other constants: 66b + 4 bytes, a first
            // byte of 15 * b1 + 99, and deltas taken from memberNameData starting at index 7 - 3i.
            val data = memberNameData
            val length = b * 66 + 4
            var index = 6 - i * 3
            var value = b1 * 15 + 99
            val out = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (data == null) {
                pos = 0
                value = last + -value
            } else {
                pos = 0
            }
            while (true) {
                index++
                out[pos] = value.toByte()
                // Stops after writing index length - 1, so exactly length bytes are written and
                // length - 1 data entries are read.
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val delta = data[index]
                pos++
                value += -delta
            }
        }
    }
}
