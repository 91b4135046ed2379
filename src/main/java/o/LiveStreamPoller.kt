// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import java.util.ArrayList

class LiveStreamPoller(
    private val safe: LiveStreamManager,
    continuation: Continuation<in LiveStreamPoller>
) : SuspendLambda(2, continuation as Continuation<Any?>), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first run, 1 while the one-second delay is pending, 2 while the API request is
     * pending; any other value makes invokeSuspend throw IllegalStateException.
     */
    private var state = 0

    // Waits a second, then requests the live stream unless the manager's state says to skip it.
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A callee returns this marker when it suspends; passing it back up tells the caller this
        // frame will be resumed later through this continuation.
        val suspended = COROUTINE_SUSPENDED
        val outcome: Any?
        if (state == 2) {
            outcome = result.getOrThrow()
        } else {
            when (state) {
                0 -> {
                    // A failure passed in at start is rethrown before any work happens.
                    result.getOrThrow()
                    // Set before the delay starts so a later resume enters branch 1 instead of
                    // running the delay again.
                    state = 1
                    val pause: suspend () -> Any? = { delay(1000L) }
                    // The delay runs with this object as its continuation; if it finishes without
                    // suspending, control falls through to the request in the same call.
                    if (pause.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                // Resumed after the delay; a cancellation or other failure is rethrown here, so no
                // request is sent.
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Checked after the delay, so a stop set during the one-second wait still prevents the
            // request.
            if (LiveStreamManager.streamState(safe).stopped) return Unit

            val liveStreamApiSource = LiveStreamManager.liveStreamApi(safe)
            val event = LiveStreamManager.eventHolder(safe).event

            // The cast throws ClassCastException if the flow holds some other type; a null id is
            // sent as the empty string.
            val liveStreamId =
                (LiveStreamManager.liveStreamState(safe).value as LiveStreamRepositoryObject).liveStreamId
                    ?: ""

            // Both lists are read from the stream state before suspending, so the request uses the
            // values present at this moment.
            val startedStreams = LiveStreamManager.streamState(safe).startedStreams
            val eventStreams = LiveStreamManager.streamState(safe).eventStreams
            // Set before the request starts so that, if it suspends, the resume lands in the
            // state-2 branch.
            state = 2
            val request: suspend () -> Any? = {
                liveStreamApiSource.getLiveStreamGetRequest(event, liveStreamId, startedStreams, eventStreams)
            }
            outcome = request.startCoroutineUninterceptedOrReturn(this)
            if (outcome === suspended) return suspended
        }
        // Both paths arrive here: a request that completed directly, or a resume in state 2.
        val networkResult = outcome as NetworkResult
        if (networkResult is NetworkResult.Success) {
            networkResult.data
            // Only a Success changes the manager's state, by passing a LiveStreamUpdate built from
            // a zero byte; the coroutine then ends with Unit in every case.
            LiveStreamManager.updateState(safe, LiveStreamUpdate(0.toByte()))
        }

        if (networkResult is NetworkResult.Error) {
            networkResult.exception
            networkResult.httpCode
        }

        return Unit
    }

    // Checks the stored integrity values before starting; they are recomputed when the saved
    // timestamp is missing or too old, and a mismatch aborts with an exception.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Becomes true when the stored stamp is -1 or older than its deadline; the true path
        // rebuilds the checks array and writes a new stamp.
        var expired = false
        // Any exception while reading the stamp or the clock is replaced by a bare
        // RuntimeException, and the original cause is dropped.
        try {
            val stampHolder = ClassRegistry.resolveClass(
                Color.green(0) + 114,
                KeyEvent.getDeadChar(0, 0).toChar(),
                24 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            ) as Class<*>
            // The field name comes from decodeTextA with arguments derived from keyBytesA[17];
            // writing the new stamp later uses the same argument pattern, so both reach the same
            // field.
            val stampKey = keyBytesA[17]
            val stamp = stampHolder.getField(
                decodeTextA(stampKey.toShort(), (stampKey - 1).toByte().toInt(), keyBytesA[17].toShort())
            ).getLong(null)
            // A stored -1 forces the rebuild regardless of the clock.
            if (stamp == -1L) {
                expired = true
            } else {
                // The deadline is the stamp plus 2013. For example, a stamp of 10000 gives 12013,
                // and a clock reading of 12014 or more marks the values expired.
                val deadline = stamp + 2013L
                val length = PointF.length(0.0f, 0.0f)
                // PointF.length(0, 0) is 0, so the sign test yields 0 here.
                val classOffset = if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1
                val classKey = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                val classOut = arrayOfNulls<Any>(1)
                decodeChars(classOffset, charArrayOf(), classKey, charArrayOf(), charArrayOf(), classOut)
                val clock = Class.forName(classOut[0] as String)
                val minVolume = AudioTrack.getMinVolume()
                val methodOffset = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 295029962
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                // compareTo yields -1, 0 or 1, so the key is 11217, 11216 or 11215; the later
                // clock read builds its key from 11217 minus View.resolveSize(0, 0).
                val methodKey = (11216 - packedPositionForChild.compareTo(0L)).toChar()
                val methodOut = arrayOfNulls<Any>(1)
                decodeChars(methodOffset, charArrayOf(), methodKey, charArrayOf(), charArrayOf(), methodOut)
                // The decoded static no-argument method must return a Long; any other type throws
                // ClassCastException, which the catch turns into RuntimeException.
                if (deadline < (clock.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long)) {
                    expired = true
                }
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val checks: Array<Any?>
        // On the fresh path, the cached checks array is read from a static field of the class that
        // ClassRegistry resolves.
        if (!expired) {
            val uptimeMillis = SystemClock.uptimeMillis()
            val holder = ClassRegistry.resolveClass(
                uptimeMillis.compareTo(0L) + 113,
                Gravity.getAbsoluteGravity(0, 0).toChar(),
                24 - View.resolveSizeAndState(0, 0, 0)
            ) as Class<*>
            val data = keyBytesA
            val fieldFirst = (data[17] - 1).toByte()
            val fieldSecond = data[17]
            checks = holder.getField(
                decodeTextA(fieldFirst.toShort(), fieldSecond.toInt(), (fieldSecond - 1).toByte().toShort())
            ).get(null) as Array<Any?>
        } else {
            // On the expired path, a Context comes from a static getter on a class named by
            // decodeChars, and its application context is used.
            val sourceOffset = ViewConfiguration.getMinimumFlingVelocity() shr 16
            val sourceKey = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 32454).toChar()
            val sourceOut = arrayOfNulls<Any>(1)
            decodeChars(sourceOffset, charArrayOf(), sourceKey, charArrayOf(), charArrayOf(), sourceOut)
            val contextSource = Class.forName(sourceOut[0] as String)
            val getterOffset = ViewConfiguration.getDoubleTapTimeout() shr 16
            val getterKey = (View.MeasureSpec.getSize(0) + 64371).toChar()
            val getterOut = arrayOfNulls<Any>(1)
            decodeChars(getterOffset, charArrayOf(), getterKey, charArrayOf(), charArrayOf(), getterOut)
            var context = contextSource.getMethod(getterOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context the checks can't be rebuilt, so the poll starts directly, skipping
            // the comparison and leaving both stored stamp and checks unchanged.
            if (context == null) {
                return (create(p1, p2 as Continuation<*>) as LiveStreamPoller)
                    .invokeSuspend(Result.success<Any?>(Unit))
            }

            // The checksum comes from a static one-argument method that receives this object and
            // must return an Int.
            val checksum: Int = try {
                val args = arrayOf<Any?>(this)
                val classFirst = keyBytesB[25]
                val classSecond = classFirst
                val classOut = arrayOfNulls<Any>(1)
                decodeBytes(classFirst, classSecond.toShort(), classSecond, classOut)
                val hashSource = Class.forName(classOut[0] as String)
                val methodFirst = keyBytesB[31]
                val methodSecond = keyBytesB[7]
                val methodThird = keyBytesB[25]
                val methodOut = arrayOfNulls<Any>(1)
                decodeBytes(methodFirst, methodSecond.toShort(), methodThird, methodOut)
                hashSource.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflection wraps a target's exception in InvocationTargetException; rethrowing
                // the cause surfaces the target's own exception, and other failures propagate as
                // they are.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            checks = try {
                // The arguments are filled in reverse order but line up with the parameter types
                // built below: context, checksum, then 4.
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = checksum
                args[0] = context
                val classKey = emptyBytes[60]
                val classKeyCopy = classKey
                val helper = Class.forName(decodeTextB(classKey, classKeyCopy, classKeyCopy.toShort()))
                val methodKey = emptyBytes[46]
                val methodKeyCopy = methodKey
                val methodName = decodeTextB(methodKey, methodKeyCopy, methodKeyCopy.toShort())
                // The parameter list is a class loaded by name followed by two ints, matching the
                // three arguments.
                val types = arrayOfNulls<Class<*>>(3)
                val typeSecond = keyBytesB[32]
                val typeThird = keyBytesB[7]
                val typeOut = arrayOfNulls<Any>(1)
                decodeBytes(37.toByte(), typeSecond.toShort(), typeThird, typeOut)
                types[0] = Class.forName(typeOut[0] as String)
                types[1] = Int::class.java
                types[2] = Int::class.java
                // The result must be an array; its first two elements are later read as IntArray.
                helper.getMethod(methodName, *types).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            // The rebuilt array goes back into the field the fresh path reads, so later calls
            // within the window reuse it.
            val checksHolder = ClassRegistry.resolveClass(
                114 - Drawable.resolveOpacity(0, 0),
                (-1 - Process.getGidForName("")).toChar(),
                Drawable.resolveOpacity(0, 0) + 24
            ) as Class<*>
            val data = keyBytesA
            val fieldFirst = (data[17] - 1).toByte()
            val fieldSecond = data[17]
            checksHolder.getField(
                decodeTextA(fieldFirst.toShort(), fieldSecond.toInt(), (fieldSecond - 1).toByte().toShort())
            ).set(null, checks)

            // The clock is read through the same decodeChars pattern as the expiry check, and the
            // reading becomes the new stamp.
            val now: Long = try {
                val defaultSize = View.getDefaultSize(0, 0)
                val classKey = TextUtils.getCapsMode("", 0, 0).toChar()
                val classOut = arrayOfNulls<Any>(1)
                decodeChars(defaultSize, charArrayOf(), classKey, charArrayOf(), charArrayOf(), classOut)
                val clock = Class.forName(classOut[0] as String)
                val methodOffset = View.getDefaultSize(0, 0) + 295029962
                val methodKey = (11217 - View.resolveSize(0, 0)).toChar()
                val methodOut = arrayOfNulls<Any>(1)
                decodeChars(methodOffset, charArrayOf(), methodKey, charArrayOf(), charArrayOf(), methodOut)
                clock.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stamp: Long = now
            val stampHolder = ClassRegistry.resolveClass(
                113 - MotionEvent.axisFromString(""),
                (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                ExpandableListView.getPackedPositionChild(0L) + 25
            ) as Class<*>
            val stampData = keyBytesA
            val stampKey = stampData[17]
            // Storing the stamp restarts the window measured by the deadline check.
            stampHolder.getField(
                decodeTextA(stampKey.toShort(), (stampKey - 1).toByte().toInt(), stampData[17].toShort())
            ).set(null, stamp)
        }

        // The first two elements of checks must each be an IntArray with at least one element;
        // only their first ints are compared.
        val expected = (checks[1] as IntArray)[0]
        val actual = (checks[0] as IntArray)[0]
        // On mismatch, two static methods each receive the checks array, and then a
        // RuntimeException carrying the actual value is thrown, so polling never starts.
        if (actual != expected) {
            val list = ArrayList<Any?>()
            val first: Any? = try {
                val args = arrayOf<Any?>(checks)
                (ClassRegistry.resolveClass(
                    1187 - KeyEvent.keyCodeFromString(""),
                    (ExpandableListView.getPackedPositionChild(0L) + 16059).toChar(),
                    (Process.myPid() shr 22) + 48
                ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            list.add(first)
            val second: Any? = try {
                val args = arrayOf<Any?>(checks)
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassRegistry.resolveClass(
                    globalActionKeyTimeout.compareTo(0L) + 1186,
                    (packedPositionForChild.compareTo(0L) + 16059).toChar(),
                    48 - (ViewConfiguration.getScrollBarSize() shr 8)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            list.add(second)
            throw RuntimeException(actual.toString())
        }
        // On a match, a new instance from create starts at state 0 with a successful Unit.
        return (create(p1, p2 as Continuation<*>) as LiveStreamPoller)
            .invokeSuspend(Result.success<Any?>(Unit))
    }

    /**
     * The value argument is ignored; the new instance shares the same manager and reports to the
     * given completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val poller = LiveStreamPoller(safe, completion as Continuation<LiveStreamPoller>)
        return poller as Continuation<Unit>
    }

    companion object {

        @JvmField
        val emptyBytes: ByteArray = byteArrayOf()

        const val keyOffsetA = 55

        @JvmField
        val keyBytesA: ByteArray = byteArrayOf()

        const val keyOffsetB = 100

        const val keyIndex = 241

        private var keyBytesB: ByteArray = byteArrayOf()

        /**
         * In the shown code, these three are only read, inside decodeChars.
         */
        private var xorChar = '\ufca4'

        private var xorLong = -3220797822582867960L

        private var xorInt = -296813404

        /**
         * Builds one output char per input char and stores the String in out[0]; each char is the
         * input char xored with a running key kept in the left and right arrays, then with values
         * derived from the companion fields.
         */
        private fun decodeChars(
            offset: Int,
            input: CharArray,
            key: Char,
            seed: CharArray,
            mix: CharArray,
            out: Array<Any?>
        ) {
            val decodeState = DecodeState()
            // Cloning leaves the callers' arrays unchanged while the loop rewrites four slots.
            val left = seed.clone()
            val right = mix.clone()
            left[0] = (key.code xor left[0].code).toChar()
            right[2] = (right[2].code + offset.toChar().code).toChar()
            val length = input.size
            val chars = CharArray(length)
            decodeState.index = 0

            while (decodeState.index < length) {
                // As the index advances, both indices cycle through 0 to 3; at index 0, mixIndex
                // is 2 and slot is 3.
                val mixIndex = (decodeState.index + 2) % 4
                val slot = (decodeState.index + 3) % 4
                decodeState.value =
                    ((left[decodeState.index % 4].code * 32718 + right[mixIndex].code) % 65535).toChar()
                // The quotient goes to right[slot] as a carry for later steps, while the remainder
                // replaces left[slot] and keys the current char.
                right[slot] = ((left[slot].code * 32718 + right[mixIndex].code) / 65535).toChar()
                left[slot] = decodeState.value
                val position = decodeState.index
                val current = input[decodeState.index]
                // Each companion value is xored with the same 64-bit constant before use; the
                // result is narrowed to Char, so only its low 16 bits count.
                chars[position] = ((left[slot].code xor current.code).toLong()
                        xor (xorLong xor 0x171c4f3aee4efca4L)
                        xor (xorInt.toLong() xor 0x171c4f3aee4efca4L).toInt().toLong()
                        xor (xorChar.code.toLong() xor 0x171c4f3aee4efca4L).toInt().toChar().code.toLong())
                    .toInt().toChar()
                decodeState.index++
            }

            out[0] = String(chars)
        }

        /**
         * Yields count*24+4 bytes read as ISO-8859-1. The first byte is 114 - base*32, and each
         * next byte is the previous one minus a keyBytesA entry, reading forward from 7 - start*3.
         * For example, base 2 and count 1 give 28 bytes starting at 50.
         */
        private fun decodeTextA(base: Short, start: Int, count: Short): String {
            var current = 114 - base * 32
            val data = keyBytesA
            var position = 7 - start * 3
            val size = count * 24 + 4
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            if (data == null) {
                current = -position + last
                position++
                index = 0
            } else {
                index = 0
            }

            while (true) {
                bytes[index] = current.toByte()
                // The byte at the last index is written before the check, so the string always has
                // exactly size bytes.
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val next = data[position]
                index++
                position++
                current = -next + current
            }
        }

        /**
         * Yields 65 - first*61 bytes read as ISO-8859-1. The first byte is base*9 + 105, and each
         * next one adds an emptyBytes entry minus 3. Because position advances before each read,
         * reading starts at 7 - second*3. For example, first 1 gives 4 bytes.
         */
        private fun decodeTextB(first: Byte, second: Byte, base: Short): String {
            var current = base * 9 + 105
            val data = emptyBytes
            val size = 65 - first * 61
            var position = 6 - second * 3
            val bytes = ByteArray(size)
            var index: Int
            if (data == null) {
                index = 0
                current = current + position - 3
            } else {
                index = 0
            }

            while (true) {
                val next = index + 1
                bytes[index] = current.toByte()
                position++
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = data[position]
                index = next
                current = current + delta - 3
            }
        }

        /**
         * Puts a String of third*7+16 bytes in out[0]. The first byte is 106 - second, and each
         * next one adds a keyBytesB entry minus 4, reading forward from 41 - first. For example,
         * third 2 gives 30 bytes.
         */
        private fun decodeBytes(first: Byte, second: Short, third: Byte, out: Array<Any?>) {
            var position = 41 - first
            val data = keyBytesB
            val size = third * 7 + 16
            var current = 106 - second
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            if (data == null) {
                current = last + current - 4
                position++
                index = 0
            } else {
                index = 0
            }

            while (true) {
                // Bytes are narrowed with toByte, so the Int running value wraps into the -128 to
                // 127 range before storage.
                bytes[index] = current.toByte()
                val next = index + 1
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                current = current + data[position] - 4
                position++
                index = next
            }
        }
    }
}
