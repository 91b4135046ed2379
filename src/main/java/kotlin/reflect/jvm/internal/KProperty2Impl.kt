package kotlin.reflect.jvm.internal

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Member
import java.util.ArrayList

import kotlin.jvm.internal.CallableReference
import kotlin.reflect.KProperty2
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

import o.ClassResolver
import guard.DecodeState

internal open class KProperty2Impl<D, E, out V> : KPropertyImpl<V>, KProperty2<D, E, V> {
    companion object {
        @JvmField
        val encodedTableD: ByteArray = byteArrayOf()
        @JvmField
        val tableSizeE: Int = 47
        @JvmField
        val encodedTableA: ByteArray = byteArrayOf()
        @JvmField
        val tableSizeB: Int = 132
        private var encodedTableC: ByteArray = byteArrayOf()
        @JvmField
        val maskC: Int = 11
        private var xorKey: Long = 5927193718824525218L

        private fun decodeChars(key: Int, chars: CharArray, out: Array<Any?>) {
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val mixed = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                mixed[state.index] = chars[state.index].code.toLong() xor (state.index.toLong() * state.key) xor
                        (xorKey xor 0x191a66bcded5f4e3L)
                state.index++
            }
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                decoded[state.index] = mixed[state.index].toInt().toChar()
                state.index++
            }
            out[0] = String(decoded)
        }

        private fun decodeTableA(valueSeed: Byte, offsetSeed: Byte, lengthSeed: Byte): String {
            val table = encodedTableA
            val length = lengthSeed * 24 + 4
            var source = offsetSeed * 3 + 4
            var value = 114 - valueSeed * 32
            val bytes = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (table == null) {
                source++
                value = -value + last
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    // one char per byte, high byte zero
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = table[source]
                pos++
                source++
                value = -delta + value
            }
        }

        private fun decodeTableD(lengthSeed: Short, offsetSeed: Byte, valueSeed: Short): String {
            val table = encodedTableD
            val length = lengthSeed * 32 + 28
            var value = valueSeed * 17 + 82
            var source = offsetSeed * 27 + 4
            val bytes = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (table == null) {
                value = source + -last - 7
                pos = 0
                source++
            } else {
                pos = 0
            }
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    // one char per byte, high byte zero
                    return String(bytes, Charsets.ISO_8859_1)
                }
                pos++
                value = value + -table[source] - 7
                source++
            }
        }

        private fun decodeTableC(valueSeed: Int, lengthSeed: Int, offsetSeed: Int, out: Array<Any?>) {
            var source = offsetSeed + 4
            val table = encodedTableC
            var value = 106 - valueSeed
            val length = lengthSeed * 7 + 16
            val bytes = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (table == null) {
                val start = last - source
                source++
                pos = 0
                value = start - 4
            } else {
                pos = 0
            }
            while (true) {
                bytes[pos] = value.toByte()
                val next = pos + 1
                if (pos == last) {
                    // one char per byte, high byte zero
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = table[source]
                source++
                pos = next
                value = value - delta - 4
            }
        }
    }

    private val _getter: ReflectProperties.LazyVal<Getter<D, E, V>>
    private val delegateSource: Lazy<Member?>

    override val getter: Getter<D, E, V>
        get() = _getter.invoke()

    constructor(container: KDeclarationContainerImpl, name: String, signature: String) : super(container, name, signature, CallableReference.NO_RECEIVER) {
        this._getter = ReflectProperties.lazy { Getter(this) }
        this.delegateSource = lazy(LazyThreadSafetyMode.PUBLICATION) { computeDelegateSource() }
    }

    constructor(container: KDeclarationContainerImpl, descriptor: PropertyDescriptor) : super(container, descriptor) {
        this._getter = ReflectProperties.lazy { Getter(this) }
        this.delegateSource = lazy(LazyThreadSafetyMode.PUBLICATION) { computeDelegateSource() }
    }

    override fun get(receiver1: D, receiver2: E): V {
        val results: Array<Any?>
        // the cached results are reused unless their stored timestamp is unset or outdated
        val cacheOutdated = try {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val cacheClass = ClassResolver.resolve(
                114 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                24 - TextUtils.indexOf("", "", 0, 0)
            ) as Class<*>
            val timestampSeed = encodedTableA[17]
            val timestamp = cacheClass.getField(decodeTableA(timestampSeed, timestampSeed, timestampSeed)).getLong(null)
            if (timestamp == -1L) {
                true
            } else {
                val clockClassKey = 18521 - TextUtils.getOffsetAfter("", 0)
                val clockClassChars = charArrayOf()
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(clockClassKey, clockClassChars, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodKey = ((Process.getThreadPriority(0) + 20) shr 6) + 24317
                val clockMethodChars = charArrayOf()
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(clockMethodKey, clockMethodChars, clockMethodName)
                timestamp + 1909L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (!cacheOutdated) {
            val cacheClass = ClassResolver.resolve(
                ImageFormat.getBitsPerPixel(0) + 115,
                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                24 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            ) as Class<*>
            val resultsSeed = (encodedTableA[17] - 1).toByte()
            results = cacheClass.getField(decodeTableA(resultsSeed, resultsSeed, resultsSeed)).get(null) as Array<Any?>
        } else {
            val contextClassKey = 38593 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            val contextClassChars = charArrayOf()
            val contextClassName = arrayOfNulls<Any>(1)
            decodeChars(contextClassKey, contextClassChars, contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val contextMethodKey = TextUtils.getCapsMode("", 0, 0) + 49663
            val contextMethodChars = charArrayOf()
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(contextMethodKey, contextMethodChars, contextMethodName)
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return getter.call(receiver1, receiver2)
            }
            val objectCode: Int = try {
                val codeArgs = arrayOf<Any?>(this)
                val codeClassSeed = encodedTableC[25]
                val codeClassName = arrayOfNulls<Any>(1)
                decodeTableC(codeClassSeed.toInt(), codeClassSeed.toInt(), (codeClassSeed.toInt() or 0x25).toByte().toInt(), codeClassName)
                val codeClass = Class.forName(codeClassName[0] as String)
                val codeMethodName = arrayOfNulls<Any>(1)
                decodeTableC(encodedTableC[9].toInt(), encodedTableC[25].toInt(), (-encodedTableC[35]).toByte().toInt(), codeMethodName)
                codeClass.getMethod(codeMethodName[0] as String, Any::class.java).invoke(null, *codeArgs) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            results = try {
                val checkArgs = arrayOfNulls<Any>(3)
                checkArgs[2] = 4
                checkArgs[1] = objectCode
                checkArgs[0] = context
                val checkClassSeed = (-encodedTableD[47]).toByte()
                val checkClass = Class.forName(decodeTableD(checkClassSeed.toShort(), checkClassSeed, checkClassSeed.toShort()))
                val checkMethodSeed = encodedTableD[57]
                val checkMethodName = decodeTableD(checkMethodSeed.toShort(), checkMethodSeed, checkMethodSeed.toShort())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val parameterClassName = arrayOfNulls<Any>(1)
                decodeTableC((-encodedTableC[32]).toByte().toInt(), encodedTableC[9].toInt(), encodedTableC[25].toInt(), parameterClassName)
                parameterTypes[0] = Class.forName(parameterClassName[0] as String)
                parameterTypes[1] = Int::class.java
                parameterTypes[2] = Int::class.java
                checkClass.getMethod(checkMethodName, *parameterTypes).invoke(null, *checkArgs) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val resultsClassId = 114 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            val resultsClassChar = (Process.myTid() shr 22).toChar()
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val resultsClass = ClassResolver.resolve(
                resultsClassId, resultsClassChar,
                25 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
            ) as Class<*>
            val resultsSeed = (encodedTableA[17] - 1).toByte()
            resultsClass.getField(decodeTableA(resultsSeed, resultsSeed, resultsSeed)).set(null, results)
            val now: Long = try {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val clockClassKey = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 18520
                val clockClassChars = charArrayOf()
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(clockClassKey, clockClassChars, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodKey = MotionEvent.axisFromString("") + 24318
                val clockMethodChars = charArrayOf()
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(clockMethodKey, clockMethodChars, clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val maxVolume = AudioTrack.getMaxVolume()
            val timestampClass = ClassResolver.resolve(
                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 113,
                (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                Color.alpha(0) + 24
            ) as Class<*>
            val timestampSeed = encodedTableA[17]
            timestampClass.getField(decodeTableA(timestampSeed, timestampSeed, timestampSeed)).set(null, now)
        }
        val reference = (results[1] as IntArray)[0]
        val value = (results[0] as IntArray)[0]
        if (value != reference) {
            val list: MutableList<Any?> = ArrayList()
            val readResult: Any? = try {
                val readArgs = arrayOf<Any?>(results)
                val readClassId = (KeyEvent.getMaxKeyCode() shr 16) + 1187
                val readClassChar = ((ViewConfiguration.getEdgeSlop() shr 16) + 16058).toChar()
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve(
                    readClassId, readClassChar,
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 48
                ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, *readArgs)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            list.add(readResult)
            val reportResult: Any? = try {
                val reportArgs = arrayOf<Any?>(results)
                val reportClassId = 1187 - Color.blue(0)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassResolver.resolve(
                    reportClassId,
                    (16059 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 48
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *reportArgs)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            list.add(reportResult)
            throw RuntimeException(value.toString())
        }
        return getter.call(receiver1, receiver2)
    }

    override fun getDelegate(receiver1: D, receiver2: E): Any? {
        return getDelegateImpl(delegateSource.value, receiver1, receiver2)
    }

    override fun invoke(receiver1: D, receiver2: E): V {
        return get(receiver1, receiver2)
    }

    class Getter<D, E, out V>(override val property: KProperty2Impl<D, E, V>) : KPropertyImpl.Getter<V>(), KProperty2.Getter<D, E, V> {
        override fun invoke(receiver1: D, receiver2: E): V {
            return property.get(receiver1, receiver2)
        }
    }
}
