package o

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import kotlin.jvm.internal.Lambda

object ReflectiveComparator : Lambda<Int>(2), (Bounds, Size) -> Int {

    private var keyA: Char = '\u0000'
    private var keyB: Char = '\u0000'
    private var keyC: Char = '\u0000'
    private var keyD: Char = '\u0000'

    @JvmField
    val emptyBytesA: ByteArray = byteArrayOf()
    const val seedA: Int = 130
    @JvmField
    val tableA: ByteArray = byteArrayOf()
    const val seedB: Int = 127
    private var tableB: ByteArray? = byteArrayOf()
    const val seedC: Int = 90

    init {
        initKeys()
    }

    override fun invoke(pos1: Bounds, pos2: Size): Int {
        // Reuses the cached state while its timestamp is recent, otherwise rebuilds it from the application context.
        run check@{
            val expired = try {
                val holder = ClassTable.lookup(114 - Gravity.getAbsoluteGravity(0, 0),
                        TextUtils.getCapsMode("", 0, 0).toChar(), View.combineMeasuredStates(0, 0) + 24) as Class<*>
                val b = (tableA[17] + 1).toByte()
                val stamp = holder.getField(decodeString(b.toInt(), b, (-tableA[17]).toByte().toShort())).getLong(null)
                if (stamp == -1L) {
                    true
                } else {
                    val i = 22 - Color.alpha(0)
                    val cs = charArrayOf()
                    val os1 = arrayOfNulls<Any>(1)
                    decodeChars(i, cs, os1)
                    val clock = Class.forName(os1[0] as String)
                    val minVolume = AudioTrack.getMinVolume()
                    val i1 = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 15
                    val cs1 = charArrayOf()
                    val os2 = arrayOfNulls<Any>(1)
                    decodeChars(i1, cs1, os2)
                    stamp + 1940L < (clock.getDeclaredMethod(os2[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<*>
            if (!expired) {
                val i = View.resolveSizeAndState(0, 0, 0) + 114
                val c = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                val uptimeMillis = SystemClock.uptimeMillis()
                val holder = ClassTable.lookup(i, c, 25 - uptimeMillis.compareTo(0L)) as Class<*>
                val b = (-tableA[17]).toByte()
                val b1 = b
                state = holder.getField(decodeString(b.toInt(), b1, (b1 - 1).toByte().toShort())).get(null) as Array<*>
            } else {
                val i = Gravity.getAbsoluteGravity(0, 0) + 26
                val cs = charArrayOf()
                val os1 = arrayOfNulls<Any>(1)
                decodeChars(i, cs, os1)
                val contextClass = Class.forName(os1[0] as String)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val i1 = 19 - zoomControlsTimeout.compareTo(0L)
                val cs1 = charArrayOf()
                val os2 = arrayOfNulls<Any>(1)
                decodeChars(i1, cs1, os2)
                var context = contextClass.getMethod(os2[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@check
                }
                val intValue: Int = try {
                    val os3 = arrayOf<Any?>(this)
                    val b = tableB!![25]
                    val b1 = (-tableB!![32]).toByte()
                    val os4 = arrayOfNulls<Any>(1)
                    decodeBytes(b.toShort(), b.toInt(), b1.toShort(), os4)
                    val c1 = Class.forName(os4[0] as String)
                    val b2 = (-tableB!![31]).toByte()
                    val b3 = tableB!![25]
                    val os5 = arrayOfNulls<Any>(1)
                    decodeBytes(b2.toShort(), b3.toInt(), (b3.toInt() or 8).toByte().toShort(), os5)
                    c1.getMethod(os5[0] as String, Any::class.java).invoke(null, *os3) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state = try {
                    val os3 = arrayOfNulls<Any>(3)
                    os3[2] = 4
                    os3[1] = intValue
                    os3[0] = context
                    val b = (-emptyBytesA[5]).toByte()
                    val c1 = Class.forName(decodeMember(b, b, emptyBytesA[23]))
                    val b1 = emptyBytesA[23]
                    val s = decodeMember(b1, b1, (-emptyBytesA[5]).toByte())
                    val cs2 = arrayOfNulls<Class<*>>(3)
                    val b2 = tableB!![9]
                    val b3 = tableB!![25]
                    val os4 = arrayOfNulls<Any>(1)
                    decodeBytes(37.toShort(), b2.toInt(), b3.toShort(), os4)
                    cs2[0] = Class.forName(os4[0] as String)
                    cs2[1] = Int::class.javaPrimitiveType
                    cs2[2] = Int::class.javaPrimitiveType
                    c1.getMethod(s, *cs2).invoke(null, *os3) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val i2 = 113 - TextUtils.lastIndexOf("", '0')
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val holder = ClassTable.lookup(i2, packedPositionForGroup.compareTo(0L).toChar(),
                        24 - TextUtils.indexOf("", "", 0)) as Class<*>
                val b = (-tableA[17]).toByte()
                val b1 = b
                holder.getField(decodeString(b.toInt(), b1, (b1 - 1).toByte().toShort())).set(null, state)
                val longValue: Long = try {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val i3 = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 22
                    val cs2 = charArrayOf()
                    val os3 = arrayOfNulls<Any>(1)
                    decodeChars(i3, cs2, os3)
                    val clock = Class.forName(os3[0] as String)
                    val packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0)
                    val i4 = 15 - packedPositionForGroup1.compareTo(0L)
                    val cs3 = charArrayOf()
                    val os4 = arrayOfNulls<Any>(1)
                    decodeChars(i4, cs3, os4)
                    clock.getDeclaredMethod(os4[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassTable.lookup(114 - (Process.myPid() shr 22),
                        ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                        View.combineMeasuredStates(0, 0) + 24) as Class<*>
                val bs = tableA
                val b2 = (bs[17] + 1).toByte()
                stampHolder.getField(decodeString(b2.toInt(), b2, (-bs[17]).toByte().toShort())).set(null, longValue)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                val list = ArrayList<Any?>()
                val first = try {
                    val os1 = arrayOf<Any?>(state)
                    val uptimeMillis = SystemClock.uptimeMillis()
                    (ClassTable.lookup(1188 - uptimeMillis.compareTo(0L),
                            (16058 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 49) as Class<*>)
                            .getMethod("read", Array<Any>::class.java)
                            .invoke(null, *os1)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(first)
                val second = try {
                    val os1 = arrayOf<Any?>(state)
                    val i2 = KeyEvent.getModifierMetaStateMask().toByte() + 1188
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    (ClassTable.lookup(i2,
                            (16059 - globalActionKeyTimeout.compareTo(0L)).toChar(),
                            48 - Color.alpha(0)) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, *os1)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(second)
                throw RuntimeException(actual.toString())
            }
        }
        return pos1.end() - pos2.length()
    }

    private fun decodeChars(length: Int, data: CharArray, result: Array<Any?>) {
        val td = DecodeCursor()
        val out = CharArray(data.size)
        td.position = 0
        val cp = CharArray(2)
        while (td.position < data.size) {
            cp[0] = data[td.position]
            cp[1] = data[td.position + 1]
            var sum = 58224
            var round = 0
            while (round < 16) {
                cp[1] = (cp[1].code - ((cp[0].code + sum)
                        xor ((cp[0].code shl 4) + (keyD.code.toLong() xor -0x71f9e448829bf74cL).toInt().toChar().code)
                        xor ((cp[0].code ushr 5) + (keyB.code.toLong() xor -0x71f9e448829bf74cL).toInt().toChar().code))).toChar()
                cp[0] = (cp[0].code - ((cp[1].code + sum)
                        xor ((cp[1].code shl 4) + (keyC.code.toLong() xor -0x71f9e448829bf74cL).toInt().toChar().code)
                        xor ((cp[1].code ushr 5) + (keyA.code.toLong() xor -0x71f9e448829bf74cL).toInt().toChar().code))).toChar()
                sum -= 40503
                round += 1
            }
            out[td.position] = cp[0]
            out[td.position + 1] = cp[1]
            td.position += 2
        }
        result[0] = String(out, 0, length)
    }

    private fun decodeString(lengthSeed: Int, valueSeed: Byte, offsetSeed: Short): String {
        var index = offsetSeed * 3 + 4
        val length = 28 - lengthSeed * 24
        val data: ByteArray? = tableA
        var value = valueSeed * 32 + 82
        val buffer = ByteArray(length)
        var pos = -1
        val last = length - 1
        if (data == null) {
            value += index++
            pos = -1
        }
        while (true) {
            pos++
            buffer[pos] = value.toByte()
            if (pos == last) {
                return String(buffer, Charsets.ISO_8859_1)
            }
            val next = data!![index]
            index++
            value = next + value
        }
    }

    private fun decodeMember(lengthSeed: Byte, valueSeed: Byte, offsetSeed: Byte): String {
        var value = 114 - valueSeed * 3
        var index = 6 - offsetSeed * 3
        val length = lengthSeed * 32 + 4
        val data: ByteArray? = emptyBytesA
        val buffer = ByteArray(length)
        var pos = -1
        val last = length - 1
        if (data == null) {
            value = index + -value - 5
            pos = -1
        }
        while (true) {
            pos++
            index++
            buffer[pos] = value.toByte()
            if (pos == last) {
                return String(buffer, Charsets.ISO_8859_1)
            }
            value = value + -data!![index] - 5
        }
    }

    @JvmStatic
    internal fun initKeys() {
        keyA = '\ub4af'
        keyB = '\u7067'
        keyC = '\ue243'
        keyD = '\u75c1'
    }

    private fun decodeBytes(offsetSeed: Short, lengthSeed: Int, valueSeed: Short, result: Array<Any?>) {
        var value = valueSeed + 97
        val data = tableB
        val length = lengthSeed * 7 + 16
        var index = 41 - offsetSeed
        val buffer = ByteArray(length)
        val last = length - 1
        var pos: Int
        if (data == null) {
            var next = index
            next++
            pos = 0
            value = value - index - 4
            index = next
        } else {
            pos = 0
        }
        while (true) {
            buffer[pos] = value.toByte()
            if (pos == last) {
                result[0] = String(buffer, Charsets.ISO_8859_1)
                return
            }
            pos++
            val step = data!![index]
            index++
            value = value - step - 4
        }
    }
}
