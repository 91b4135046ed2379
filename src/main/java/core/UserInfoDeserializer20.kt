/*
 * Runs one network read as a coroutine, but first checks an integrity state that is cached in
 * static fields of classes returned by ClassProvider.lookup. invoke reads a stored timestamp, and
 * if it is -1 or too old it rebuilds the state array through reflective calls that start from an
 * application Context, then writes the array and a new timestamp back. It compares two ints from
 * that state and throws on a mismatch; otherwise it builds a fresh instance through create and
 * runs invokeSuspend. invokeSuspend calls deserializer.apiService.read(str, map, this) and maps
 * the Response to NetworkResult. The companion decoders rebuild reflective class, method and field
 * names from the shared tables at run time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package core

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.models.result.NetworkResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import retrofit2.Response
import java.io.IOException

/**
 * Suspend lambda of arity two whose state machine is driven by the int label; create copies the
 * request arguments into a new instance for each run.
 */
class UserInfoDeserializer20(
    continuation: Continuation<Any?>?,
    private val deserializer: UserInfoDeserializer,
    private val str: String,
    private val map: Map<String, String>
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Resume label: 0 before the API call has been made, 1 once it has been issued and may have
     * suspended; any other value is rejected in invokeSuspend.
     */
    private var int: Int = 0

    /**
     * Turns a Retrofit Response into a NetworkResult. A null body on success makes the !! throw,
     * and both callers catch that and turn it into NetworkResult.Error.
     */
    private fun handleResponse(response: Response<*>): NetworkResult<*> {
        return if (response.isSuccessful) {
            val body = response.body()!!
            NetworkResult.Success(body)
        } else {
            // On failure the error body text, which may be null, becomes the IOException message,
            // and the HTTP status code comes from the raw response.
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code())
        }
    }

    /**
     * Both paths end in handleResponse, and any exception becomes NetworkResult.Error, so callers
     * get a result object instead of an exception from the request itself.
     */
    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        val suspend_intrinsic = COROUTINE_SUSPENDED
        val response: Response<*>
        if (int != 0) {
            // Label 1 means the call suspended earlier and obj carries its outcome; getOrThrow
            // rethrows a failed call, which is caught and wrapped.
            return if (int == 1) {
                try {
                    val value = obj.getOrThrow()
                    handleResponse(value as Response<*>)
                } catch (e: Exception) {
                    NetworkResult.Error(e)
                }
            } else {
                throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
            }
        } else {
            // Rethrows a failure passed into the first resume before any request is made.
            obj.getOrThrow()
            return try {
                val api = deserializer.apiService
                // The label must be set before read is called, because if read suspends, the later
                // resumption re-enters here and must take the label 1 branch.
                this.int = 1
                val result = api.read(str, map, this)
                // When read suspends, the marker is returned unchanged and the Response arrives
                // later through the label 1 branch.
                if (result === suspend_intrinsic) {
                    return suspend_intrinsic
                }
                response = result as Response<*>
                handleResponse(response)
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }

        }
    }

    /**
     * Integrity gate in front of the request. It ends either by throwing or by running a fresh
     * instance's invokeSuspend with a Unit result.
     */
    override operator fun invoke(coroutineScope: Any?, continuation: Any?): Any? {
        // The integrity state is cached in a hidden holder together with a timestamp and rebuilt once it is stale
        val refresh = try {
            // The lookup arguments are computed from platform calls instead of being written as
            // constants.
            val stampOffset = 113 - ExpandableListView.getPackedPositionChild(0L)
            val stampKey = (android.os.Process.myTid() shr 22).toChar()
            val complexToFloat = TypedValue.complexToFloat(0)
            val stampHolder = ClassProvider.lookup(
                stampOffset,
                stampKey,
                24 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
            ) as Class<*>
            val stampByte = fieldNameData[20]
            val stamp = stampHolder.getField(
                decodeFieldName(stampByte.toShort(), (stampByte - 2).toByte().toShort(), fieldNameData[17].toInt())
            ).getLong(null)
            // A stored value of -1 means no timestamp has been written yet, so the state is
            // rebuilt.
            if (stamp == -1L) {
                true
            } else {
                val timeClassName = arrayOfNulls<Any>(1)
                decodeChars(true, intArrayOf(), byteArrayOf(), timeClassName)
                val timeClass = Class.forName(timeClassName[0] as String)
                val timeMethodName = arrayOfNulls<Any>(1)
                decodeChars(false, intArrayOf(), byteArrayOf(), timeMethodName)
                // The state counts as stale when the stored stamp plus 2009 is less than the value
                // returned by the reflectively resolved time method.
                stamp + 2009L < (timeClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any failure while reading the stamp is replaced by a RuntimeException with no
            // message and no cause.
            throw RuntimeException()
        }

        val state: Array<Any?>
        // When the cache is fresh, the state array is read straight from a static field.
        if (!refresh) {
            val maxVolume = AudioTrack.getMaxVolume()
            val stateHolder = ClassProvider.lookup(
                115 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                View.resolveSizeAndState(0, 0, 0).toChar(),
                24 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            ) as Class<*>
            val data = fieldNameData
            val first = (-data[17]).toByte()
            val second = data[17]
            state = stateHolder.getField(
                decodeFieldName(first.toShort(), second.toShort(), (second - 1).toByte().toInt())
            ).get(null) as Array<Any?>
        } else {
            // Rebuild path: a reflective static method supplies a Context, and its application
            // context is used from then on.
            val contextClassName = arrayOfNulls<Any>(1)
            decodeChars(false, intArrayOf(), byteArrayOf(), contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(true, intArrayOf(), byteArrayOf(), contextMethodName)
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context the check is skipped entirely and the request runs directly.
            if (context == null) {
                return (create(coroutineScope, continuation as Continuation<*>) as UserInfoDeserializer20)
                    .invokeSuspend(Result.success(Unit))
            }

            // Gets an int id by passing this coroutine to a reflectively found static method. A
            // wrapped exception's cause is rethrown in place of the wrapper, and the same
            // unwrapping is used for each reflective call below.
            val id: Int = try {
                val args = arrayOf<Any?>(this)
                val first = nameBytes[9]
                val second = (-nameBytes[32]).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeBytes(first, second.toShort(), (second.toInt() shl 2).toByte(), className)
                val idClass = Class.forName(className[0] as String)
                val third = nameBytes[9]
                val fourth = (-nameBytes[1]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(third, fourth.toShort(), 21, methodName)
                idClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            // Builds the state array with the static call (context, id, 4). The first parameter
            // type is resolved by name, and the other two are int.
            state = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = id
                args[0] = context
                val holderClass = Class.forName(
                    decodeIdentifier(classNameData[12].toShort(), classNameData[8], classNameData[12])
                )
                val first = (classNameData[12] - 1).toByte()
                val second = (-classNameData[12]).toByte()
                val methodName = decodeIdentifier(first.toShort(), second, (second + 1).toByte())
                val types = arrayOfNulls<Class<*>>(3)
                val third = nameBytes[25]
                val fourth = nameBytes[7]
                val typeName = arrayOfNulls<Any>(1)
                decodeBytes(third, third.toShort(), fourth, typeName)
                types[0] = Class.forName(typeName[0] as String)
                types[1] = Int::class.java
                types[2] = Int::class.java
                holderClass.getMethod(methodName, *types).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val stateOffset = 114 - KeyEvent.normalizeMetaState(0)
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val stateHolder = ClassProvider.lookup(
                stateOffset,
                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 24
            ) as Class<*>
            val stateData = fieldNameData
            val stateFirst = (-stateData[17]).toByte()
            val stateSecond = stateData[17]
            // Stores the new state under a field name derived with the same arguments as the read
            // in the fresh-cache branch, so later calls can pick it up there.
            stateHolder.getField(
                decodeFieldName(stateFirst.toShort(), stateSecond.toShort(), (stateSecond - 1).toByte().toInt())
            ).set(null, state)

            // The current time is read the same way as in the staleness test, so the stamp and the
            // comparison use one clock.
            val now: Long = try {
                val timeClassName = arrayOfNulls<Any>(1)
                decodeChars(true, intArrayOf(), byteArrayOf(), timeClassName)
                val timeClass = Class.forName(timeClassName[0] as String)
                val timeMethodName = arrayOfNulls<Any>(1)
                decodeChars(false, intArrayOf(), byteArrayOf(), timeMethodName)
                timeClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampOffset = 114 - Color.blue(0)
            val maxVolume = AudioTrack.getMaxVolume()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val stampHolder = ClassProvider.lookup(
                stampOffset,
                ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                25 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
            ) as Class<*>
            val stampData = fieldNameData
            val stampByte = stampData[20]
            // Writes the timestamp to a field whose name is derived as in the read at the top of
            // invoke, which marks the cache fresh for the next check.
            stampHolder.getField(
                decodeFieldName(stampByte.toShort(), (stampByte - 2).toByte().toShort(), stampData[17].toInt())
            ).set(null, now)
        }

        // Index 1 holds the expected value and index 0 the actual one, each as the first element
        // of an IntArray; the request proceeds only when the two match.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            val list = ArrayList<Any?>()
            // On a mismatch, the static method read on a looked-up class receives the state array,
            // and its result is collected.
            val firstReport = try {
                val args = arrayOf<Any?>(state)
                (ClassProvider.lookup(
                    KeyEvent.keyCodeFromString("") + 1187,
                    (View.resolveSize(0, 0) + 16058).toChar(),
                    48 - TextUtils.indexOf("", "", 0, 0)
                ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            list.add(firstReport)
            // A second looked-up class receives the same state through its
            // RemoteActionCompatParcelizer method before the exception is thrown.
            val secondReport = try {
                val args = arrayOf<Any?>(state)
                val reportOffset = android.os.Process.getGidForName("") + 1188
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassProvider.lookup(
                    reportOffset,
                    (16059 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                    AndroidCharacter.getMirror('0').code
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            list.add(secondReport)
            // The message carries the actual value, so the request is never made on this path.
            throw RuntimeException(actual.toString())
        }
        // A new instance is created instead of reusing this one, so its label starts at 0 and
        // invokeSuspend issues the request.
        return (create(coroutineScope, continuation as Continuation<*>) as UserInfoDeserializer20)
            .invokeSuspend(Result.success(Unit))
    }

    /**
     * Shares deserializer, str and map with the new instance, and completion becomes its
     * continuation.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return UserInfoDeserializer20(completion as Continuation<Any?>, deserializer, str, map)
    }

    companion object {

        @JvmField
        val classNameData: ByteArray = byteArrayOf()

        const val classNameSeed = 80

        @JvmField
        val fieldNameData: ByteArray = byteArrayOf()

        const val fieldNameSeed = 167

        private var nameBytes: ByteArray = byteArrayOf()

        const val nameBytesSeed = 155

        private var encodedChars: CharArray = charArrayOf()

        // Unmasks the shared char table, then cuts out and unscrambles the slice described by params
        private fun decodeChars(reverse: Boolean, params: IntArray, flags: ByteArray?, out: Array<Any?>) {
            val used = IndexHolder()
            // params holds, in order, the slice start, the slice length, a per-char shift and a
            // rotation count.
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source = encodedChars
            if (source != null) {
                val size = source.size
                val unmasked = CharArray(size)
                for (i in 0 until size) {
                    // Every char of the table is XORed with the same 64-bit constant and truncated
                    // back to 16 bits before any slice is taken.
                    unmasked[i] = (source[i].code.toLong() xor -0x601337353cf861d4L).toInt().toChar()
                }
                source = unmasked
            }
            var buffer = CharArray(length)
            // Copies length chars starting at start, so start + length must lie within the table.
            System.arraycopy(source, start, buffer, 0, length)
            // Each output char is twice the input char, plus 1 where the flag is 1, minus the
            // previous output char. For example, input 65 with flag 0 after a previous output of 0
            // gives 130.
            if (flags != null) {
                val decoded = CharArray(length)
                used.index = 0
                var previous = '\u0000'
                while (used.index < length) {
                    if (flags[used.index].toInt() == 1) {
                        decoded[used.index] = ((buffer[used.index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        decoded[used.index] = ((buffer[used.index].code shl 1) - previous.code).toChar()
                    }
                    previous = decoded[used.index]
                    used.index++
                }
                buffer = decoded
            }
            // Rotates left by rotation. For example, "abcde" with rotation 2 becomes "cdeab": the
            // first two chars move to positions 3 and 4, and the rest move to the front.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(buffer, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, buffer, split, rotation)
                System.arraycopy(copy, rotation, buffer, 0, split)
            }
            // Reversal happens after rotation, so swapping the order of these steps would change
            // the result.
            if (reverse) {
                val reversed = CharArray(length)
                used.index = 0
                while (used.index < length) {
                    reversed[used.index] = buffer[length - used.index - 1]
                    used.index++
                }
                buffer = reversed
            }
            // Subtracts the shift from every char, and only when the shift is positive.
            if (shift > 0) {
                used.index = 0
                while (used.index < length) {
                    buffer[used.index] = (buffer[used.index].code - params[2]).toChar()
                    used.index++
                }
            }
            out[0] = String(buffer)
        }

        // Builds a name from running differences over fieldNameData
        private fun decodeFieldName(offset: Short, seed: Short, size: Int): String {
            // The first byte is seed*32+82, and each later byte is the previous byte minus the
            // next table entry. Because index is incremented before each read, the first entry
            // read is at offset+5; size 0, for example, yields 4 bytes.
            var index = offset + 4
            val length = size * 24 + 4
            var value = seed * 32 + 82
            val data = fieldNameData
            val result = ByteArray(length)
            var position: Int
            if (data == null) {
                value += -length
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                index++
                if (next == length) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string length equals
                    // length.
                    return String(result, Charsets.ISO_8859_1)
                }
                value += -data[index]
                position = next
            }
        }

        // Builds a name from running differences over classNameData
        private fun decodeIdentifier(seed: Short, offset: Byte, size: Byte): String {
            // Length is size*66+4 and the start value is 114-seed*15. Later bytes subtract
            // successive entries of classNameData, beginning at offset+5, and each value is
            // truncated to a byte when stored.
            val length = size * 66 + 4
            var index = offset + 4
            var value = 114 - seed * 15
            val data = classNameData
            val result = ByteArray(length)
            var position: Int
            if (data == null) {
                position = 0
                value = -index + length
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                index++
                result[position] = value.toByte()
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = data[index]
                position = next
                value = -delta + value
            }
        }

        // Builds a name from running differences over nameBytes
        private fun decodeBytes(size: Byte, seed: Short, offset: Byte, out: Array<Any?>) {
            // Length is 23-size*7, so size 1 gives 16 bytes. The start value is seed+97, and each
            // later byte is the previous value minus the next entry of nameBytes minus 4, with
            // reads beginning at offset+5.
            var value = seed + 97
            var index = offset + 4
            val data = nameBytes
            val length = 23 - size * 7
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            if (data == null) {
                value = last - index - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    // The result is returned through out[0] rather than as a return value, like
                    // decodeChars.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                index++
                val delta = data[index]
                position++
                value = value - delta - 4
            }
        }
    }


}
