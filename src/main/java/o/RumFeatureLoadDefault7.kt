/*
 * Loads a value over HTTP and emits it into a flow. `invoke` builds a fresh copy through `create`,
 * which first fetches a two-slot integer pair: it uses the stored pair while its timestamp is
 * recent, or else rebuilds the pair. Both paths use static fields found by reflection, with class
 * and member names rebuilt by the two companion decoders. `fastPath` and `slowPath` share those
 * fields: the array field holds the pair and the long field holds when it was stored, with -1
 * meaning unset.
 */
package o

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

internal class RumFeatureLoadDefault7(private val deserializer: UserInfoDeserializer,
	private val url: String,
	private val map: Map<String, Any?>?,
	private val requestFlag: Boolean,
	private val reference: TypeReference<*>) : suspend (FlowCollector<Any?>) -> Unit {
	/**
	 * The collector passed to `create`; `invoke` casts it back and hands it to `invokeSuspend`.
	 */
	private var receiver: Any? = null

	override suspend fun invoke(collector: FlowCollector<Any?>) {
		// The current instance is not used directly; the copy from `create` carries the collector
		// as its receiver.
		val lambda = create(collector)
		@Suppress("UNCHECKED_CAST")
		lambda.invokeSuspend(lambda.receiver as FlowCollector<Any?>)
	}

	suspend fun invokeSuspend(collector: FlowCollector<Any?>) {
		// The response is cast straight to String, so a non-string result throws
		// `ClassCastException` here.
		val s = deserializer.request("GET", url, null, map, requestFlag) as String
		// Parsing uses the shared mapper, so the emitted type is whatever `reference` describes.
		val o2 = UserInfoDeserializer.mapper.readValue(s, reference)
		collector.emit(o2)
	}

	fun create(obj: Any?): RumFeatureLoadDefault7 {
		val os = fastPath() ?: slowPath()
		// Slot 1 holds the computed integer and slot 0 holds zero when the pair comes from
		// `slowPath`. For example, a computed value of 0 matches slot 0 and skips the block below.
		val i = (os!![1] as IntArray)[0]
		val i1 = (os[0] as IntArray)[0]
		if (i1 != i) {
			MismatchReport(i1, i, 4096)
			val iss = IntArray(i1)
			val i2 = i1 - 1
			iss[i2] = 1
			Toast.makeText(null, iss[i1 * i2 % 2 - 1], Toast.LENGTH_LONG).show()
		}
		// Each call returns a new instance with the same request settings, so the original's
		// receiver is never changed.
		val instance = RumFeatureLoadDefault7(deserializer, url, map, requestFlag, reference)
		instance.receiver = obj
		return instance
	}

	// Returns the stored pair, or null when its timestamp is unset or older than the allowed window.
	private fun fastPath(): Array<Any>? {
		try {
			// Any failure while reading or comparing the timestamp becomes a `RuntimeException`
			// with no cause, so the original exception is lost.
			val i = 61 - (ViewConfiguration.getTouchSlop() shr 8)
			val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
			val c = ReflectionUtils.findClass(i,
				(elapsedRealtimeNanos.compareTo(0) - 1).toChar(),
				3 - (ViewConfiguration.getScrollDefaultDelay() shr 16)) as Class<*>
			val b = encodedBytes!![25]
			val l = c.getField(decodeString(b, b, encodedBytes!![32])).getLong(null)
			// A stored timestamp of -1 is taken to mean the pair was never saved.
			if (l == -1L) {
				return null
			}
			val i1 = 22 - (ViewConfiguration.getTouchSlop() shr 8)
			val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
			val i2 = 1 - globalActionKeyTimeout.compareTo(0)
			val c1 = (View.MeasureSpec.getMode(0) + 20438).toChar()
			val os1 = arrayOfNulls<Any>(1)
			decodeChars(i1, i2, c1, os1)
			val c2 = Class.forName(os1[0] as String)
			val i3 = 15 - TextUtils.indexOf("", "", 0)
			val i4 = 22 - View.resolveSize(0, 0)
			val c3 = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
			val os2 = arrayOfNulls<Any>(1)
			decodeChars(i3, i4, c3, os2)
			// This is the staleness test. If the stored value is 10000 and the current value is
			// 11930, then 10000 + 1929 = 11929 < 11930, so the pair is stale and recomputed. At a
			// current value of 11929 it is still used.
			if (l + 1929 < c2.getDeclaredMethod(os2[0] as String).invoke(null) as Long) {
				return null
			}
		} catch (e: Exception) {
			throw RuntimeException()
		}
		val c = ReflectionUtils.findClass(
			(ViewConfiguration.getLongPressTimeout() shr 16) + 61,
			(ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
			(ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3) as Class<*>
		val bs = encodedBytes as ByteArray
		val b = bs[32]
		// The field name uses the same argument order (32, 32, 25) that `slowPath` uses to store
		// the pair, so both paths reach the same field.
		return c.getField(decodeString(b, b, bs[25])).get(null) as Array<Any>
	}

	// Recomputes the pair, stores it and records the current timestamp.
	private fun slowPath(): Array<Any> {
		val c: Class<*>
		val o2 = try {
			c = ReflectionUtils.findClass(
				137 - TextUtils.indexOf("", '0', 0, 0),
				(ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
				8 - TextUtils.getTrimmedLength("")) as Class<*>
			// The class is created through its no-argument constructor. A wrapped error, such as
			// one raised inside that constructor, is rethrown as its cause.
			c.getDeclaredConstructor().newInstance()
		} catch (th: Throwable) {
			throw (if (th.cause == null) th else th.cause)!!
		}
		val intValue: Int
		try {
			val os1 = arrayOf(o2)
			val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
			val cls = ReflectionUtils.findClass(
				62 - currentThreadTimeMillis.compareTo(-1L),
				(-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
				View.resolveSizeAndState(0, 0, 0) + 3) as Class<*>
			val b = encodedBytes!![32]
			// A static method is called with the new instance, and its result becomes the integer
			// in slot 1 of the pair.
			intValue = (cls.getMethod(decodeString(b, b, encodedBytes!![25]),
				ReflectionUtils.findClass(
					64 - (android.os.Process.myTid() shr 22),
					(ViewConfiguration.getTouchSlop() shr 8).toChar(),
					TextUtils.getOffsetAfter("", 0) + 32) as Class<*>?).invoke(
				null, *os1)) as Int
		} catch (th2: Throwable) {
			throw (if (th2.cause == null) th2 else th2.cause)!!
		}
		val os = arrayOf<Any>(IntArray(1), IntArray(1))
		(os[0] as IntArray)[0] = 0
		(os[1] as IntArray)[0] = intValue
		val c2 = ReflectionUtils.findClass(
			61 - Color.blue(0),
			TextUtils.getCapsMode("", 0, 0).toChar(),
			2 - KeyEvent.getModifierMetaStateMask().toByte()) as Class<*>
		val bs = encodedBytes!!
		val b2 = bs[32]
		// The pair is stored before the timestamp, so a failure after this point leaves a new pair
		// next to the old timestamp.
		c2.getField(decodeString(b2, b2, bs[25])).set(null, os)
		val longValue: Long = try {
			val i = -16777194 - Color.rgb(0, 0, 0)
			val i1 = ViewConfiguration.getJumpTapTimeout() shr 16
			val c3 = (View.MeasureSpec.getMode(0) + 20438).toChar()
			val os2 = arrayOfNulls<Any>(1)
			decodeChars(i, i1, c3, os2)
			val c4 = Class.forName(os2[0] as String)
			val i2 = 15 - TextUtils.getTrimmedLength("")
			val i3 = (ViewConfiguration.getFadingEdgeLength() shr 16) + 22
			val c5 = Gravity.getAbsoluteGravity(0, 0).toChar()
			val os3 = arrayOfNulls<Any>(1)
			decodeChars(i2, i3, c5, os3)
			c4.getDeclaredMethod(os3[0] as String).invoke(null) as Long
		} catch (e: Exception) {
			throw RuntimeException()
		}
		val l = longValue
		val c6 = ReflectionUtils.findClass(
			KeyEvent.normalizeMetaState(0) + 61,
			(-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
			3 - Color.green(0)) as Class<*>
		val bs2 = encodedBytes!!
		val b3 = bs2[25]
		// This writes the timestamp to the field that `fastPath` reads with the (25, 25, 32)
		// order, which restarts the freshness window.
		c6.getField(decodeString(b3, b3, bs2[32])).set(null, l)
		return os
	}

	companion object {
		const val keySeed = 83
		val encodedBytes = byteArrayOf()
		private var charKey = -8526393220776475002L
		private var encodedChars = charArrayOf()
		private const val CHAR_MASK = -0x6fc099ce242f8bf9L

		// Rebuilds a string from the char table with a position-dependent XOR.
		private fun decodeChars(length: Int, offset: Int, seed: Char, out: Array<Any?>) {
			val holder = IndexHolder()
			val values = LongArray(length)
			holder.index = 0
			while (holder.index < length) {
				values[holder.index] = (encodedChars[holder.index + offset].code.toLong() xor CHAR_MASK).toInt().toChar().code.toLong() xor
					(holder.index * (CHAR_MASK xor charKey)) xor seed.code.toLong()
				holder.index++
			}
			val chars = CharArray(length)
			holder.index = 0
			while (holder.index < length) {
				chars[holder.index] = values[holder.index].toInt().toChar()
				holder.index++
			}
			out[0] = String(chars)
		}

		// Rebuilds a string from the byte table as a running sum.
		private fun decodeString(indexSeed: Byte, lengthSeed: Byte, valueSeed: Byte): String {
			val bytes = encodedBytes
			var index = 7 - indexSeed * 4
			var value = 119 - valueSeed * 54
			val length = 31 - lengthSeed * 26
			val out = ByteArray(length)
			val last = length - 1
			var pos = 0
			while (true) {
				out[pos] = value.toByte()
				index++
				if (pos == last) {
					return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
				}
				value = value + bytes[index] + 2
				pos++
			}
		}
	}
}
