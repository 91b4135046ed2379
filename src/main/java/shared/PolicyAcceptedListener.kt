/*
 * When all event policies are accepted, the listener gets a pair of counter arrays and compares
 * their first elements before letting the activation flow continue. The pair comes from a static
 * cache when its stored timestamp plus 1910 has not yet been passed by a clock reading. Otherwise
 * it is rebuilt from the application context and a key derived from this listener, then cached
 * together with a new timestamp. Class, member and method names are built at run time from the
 * byte tables in the companion object and reached by reflection. A mismatch reports an
 * IntegrityMismatch and ends in a thrown exception; a match, or a missing context, ends in
 * ActivationWithScanFragment.onPoliciesComplete.
 */
package shared

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.prirero.android.fragments.ActivationWithScanFragment
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import kotlin.math.sign

/**
 * The fragment manager, fragment and tag are not used here except to be passed on to
 * onPoliciesComplete, which runs either after a successful comparison or when no context is
 * available.
 */
class PolicyAcceptedListener(
    private val fragmentManager: FragmentManager,
    private val fragment: ActivationWithScanFragment,
    private val tag: String
) : EventPolicyDialog.PolicyDialogListener {

    // Returns the cached counters, or null when they are missing or expired
    private fun tryRealtimeOs(): Array<Any?>? {
        // Any failure during the cache check, such as a missing field or class, is replaced by a
        // bare RuntimeException, so the original cause is not kept.
        try {
            // Each lookup argument combines a constant with a platform call made on zero or empty
            // input.
            val guardClass = GuardClasses.find(
                ExpandableListView.getPackedPositionType(0L) + 96,
                KeyEvent.getDeadChar(0, 0).toChar(),
                TextUtils.getCapsMode("", 0, 0) + 18
            ) as Class<*>
            val b = nameTable[14]
            val b1 = (b - 1).toByte()
            // The arguments (n, n-1, n-1), where n is nameTable[14], name the timestamp field;
            // this is the same name that is written at the end of nanosOs.
            val stamp = guardClass.getField(decodeName(b.toInt(), b1.toInt(), b1.toInt())).getLong(null)
            // A stamp of -1 means nothing has been cached yet, so the caller must rebuild the
            // counters.
            if (stamp == -1L) {
                return null
            }
            // The cached pair counts as fresh for 1910 units of whatever clock the decoded method
            // below returns.
            val expiry = stamp + 1910L
            val clockClassName = arrayOfNulls<Any>(1)
            // decodeString has no return value; it writes its result into element 0 of the
            // one-element array it is given, which is then read back as the class name.
            decodeString(
                (-1 - TextUtils.indexOf("", '0', 0, 0)).toByte(),
                Process.getGidForName("") - 458322248,
                (ViewConfiguration.getFadingEdgeLength() shr 16).toShort(),
                -96 - (ViewConfiguration.getTouchSlop() shr 8),
                132668758 - Color.argb(0, 0, 0, 0),
                clockClassName
            )
            val clockClass = Class.forName(clockClassName[0] as String)
            val clockMethodName = arrayOfNulls<Any>(1)
            decodeString(
                Color.blue(0).toByte(),
                -458322228 - KeyEvent.getDeadChar(0, 0),
                View.combineMeasuredStates(0, 0).toShort(),
                ExpandableListView.getPackedPositionType(0L) - 103,
                132668763 - Process.getElapsedCpuTime().sign,
                clockMethodName
            )
            // Once the clock reading has passed the expiry, returning null tells
            // onAllPoliciesAccepted to fall through to nanosOs.
            if (expiry < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)) {
                return null
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val guardClass = GuardClasses.find(
            97 - elapsedRealtime.sign,
            (MotionEvent.axisFromString("") + 1).toChar(),
            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 18
        ) as Class<*>
        // Here the arguments are swapped to (n-1, n, n), which names the array field that nanosOs
        // writes.
        val bs = nameTable
        val b = (bs[14] - 1).toByte()
        val b1 = bs[14]
        return guardClass.getField(decodeName(b.toInt(), b1.toInt(), b1.toInt())).get(null) as Array<Any?>
    }

    // Recomputes and caches the counters; returns null when no context is available
    private fun nanosOs(): Array<Any?>? {
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val appClassName = arrayOfNulls<Any>(1)
        decodeString(
            (1 - elapsedRealtimeNanos.sign).toByte(),
            -458322214 - Color.argb(0, 0, 0, 0),
            ExpandableListView.getPackedPositionType(0L).toShort(),
            (Process.myPid() shr 22) - 92,
            KeyEvent.normalizeMetaState(0) + 132668758,
            appClassName
        )
        // The loaded class is expected to have a static, no-argument method that returns a Context
        // or null.
        val appClass = Class.forName(appClassName[0] as String)
        val contextGetterName = arrayOfNulls<Any>(1)
        decodeString(
            ExpandableListView.getPackedPositionType(0L).toByte(),
            -458322189 - ExpandableListView.getPackedPositionType(0L),
            TextUtils.indexOf("", "", 0).toShort(),
            -100 - TextUtils.getOffsetBefore("", 0),
            132668760 - CdmaCellLocation.convertQuartSecToDecDegrees(0).let {
                if (it > 0.0) 1 else if (it == 0.0) 0 else -1
            },
            contextGetterName
        )
        val context = (appClass.getMethod(contextGetterName[0] as String).invoke(null) as Context?)
            ?.applicationContext
        // Without a context the counters cannot be built. Returning null after calling
        // onPoliciesComplete makes onAllPoliciesAccepted stop at its elvis chain, so
        // onPoliciesComplete runs only once.
        if (context == null) {
            ActivationWithScanFragment.onPoliciesComplete(fragmentManager, fragment, tag)
            return null
        }
        val listenerKey: Int
        try {
            val keyClassName = arrayOfNulls<Any>(1)
            // Both names come from classNameTable[5] and [8]; the class name and the method name
            // differ only in the seeds passed.
            decodeClassName(
                (classNameTable!![5] - 1).toByte().toShort(),
                classNameTable!![5].toShort(),
                (classNameTable!![8] + 1).toByte(),
                keyClassName
            )
            val keyClass = Class.forName(keyClassName[0] as String)
            val methodSeed = (classNameTable!![5] - 1).toByte()
            val keyMethodName = arrayOfNulls<Any>(1)
            decodeClassName(methodSeed.toShort(), methodSeed.toShort(), (-classNameTable!![5]).toByte(), keyMethodName)
            // The key comes from a static method that takes this listener as a plain Object and
            // returns an int.
            listenerKey = keyClass.getMethod(keyMethodName[0] as String, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
            // Reflection wraps exceptions thrown by the invoked method, so the cause is rethrown
            // whenever one exists.
            throw e.cause ?: e
        }
        val os: Array<Any?>
        try {
            // The spread below passes the context and the boxed key as two separate arguments,
            // which fit the (Context, int) parameter types of the looked-up method.
            val args = arrayOf<Any?>(context, listenerKey)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val guardClass = GuardClasses.find(
                97 - globalActionKeyTimeout.sign,
                View.MeasureSpec.getSize(0).toChar(),
                18 - Color.red(0)
            ) as Class<*>
            val b2 = nameTable[14]
            val b3 = (b2 - 1).toByte()
            os = guardClass.getMethod(
                decodeName(b2.toInt(), b3.toInt(), b3.toInt()),
                Context::class.java,
                Int::class.javaPrimitiveType
            ).invoke(null, *args) as Array<Any?>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val pointLength = PointF.length(0.0f, 0.0f)
        val cacheClass = GuardClasses.find(
            globalActionKeyTimeout.sign + 95,
            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
            18 - TextUtils.indexOf("", "", 0, 0)
        ) as Class<*>
        val bs = nameTable
        val b2 = (bs[14] - 1).toByte()
        val b3 = bs[14]
        // The new pair is stored under the same (n-1, n, n) name that tryRealtimeOs reads.
        cacheClass.getField(decodeName(b2.toInt(), b3.toInt(), b3.toInt())).set(null, os)
        val longValue: Long
        try {
            val clockClassName = arrayOfNulls<Any>(1)
            decodeString(
                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toByte(),
                -458322249 - View.combineMeasuredStates(0, 0),
                View.getDefaultSize(0, 0).toShort(),
                Color.red(0) - 96,
                AndroidCharacter.getMirror('0').code + 132668710,
                clockClassName
            )
            val clockClass = Class.forName(clockClassName[0] as String)
            val clockMethodName = arrayOfNulls<Any>(1)
            decodeString(
                (ViewConfiguration.getFadingEdgeLength() shr 16).toByte(),
                -458322227 - ViewConfiguration.getGlobalActionKeyTimeout().sign,
                Color.alpha(0).toShort(),
                -103 - TextUtils.getOffsetAfter("", 0),
                Color.alpha(0) + 132668762,
                clockMethodName
            )
            // This clock reading becomes the new timestamp against which tryRealtimeOs measures
            // the 1910 window.
            longValue = clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
        } catch (e: Exception) {
            // As in tryRealtimeOs, a reflection failure while reading the clock turns into a
            // RuntimeException with no cause.
            throw RuntimeException()
        }
        val stampClass = GuardClasses.find(
            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 96,
            (TextUtils.indexOf("", '0') + 1).toChar(),
            View.resolveSizeAndState(0, 0, 0) + 18
        ) as Class<*>
        val b4 = nameTable[14]
        val b5 = (b4 - 1).toByte()
        // The timestamp is written after the array. In sequential execution, a fresh stamp
        // therefore always goes with an array that has already been stored.
        stampClass.getField(decodeName(b4.toInt(), b5.toInt(), b5.toInt())).set(null, longValue)
        // The caller gets back the same array object that was just cached.
        return os
    }

    override fun onAllPoliciesAccepted() {
        // The cached pair is used first, and rebuilt only if that returns null. If both return
        // null, nothing more is done here.
        val os: Array<Any?> = tryRealtimeOs() ?: nanosOs() ?: return

        // Element 1 holds the updated counter and element 0 the session counter. Only index 0 of
        // each IntArray is compared, and any other element type fails the cast.
        val updatedCounter = (os[1] as IntArray)[0]
        val sessionCounter = (os[0] as IntArray)[0]

        if (sessionCounter != updatedCounter) {
            IntegrityMismatch(sessionCounter, updatedCounter, 512)
            // Whatever the counter, no Toast is shown. The product s*(s-1) of two consecutive
            // integers is always even, even after overflow, so the index is -1. For example, s = 3
            // gives 3*2 % 2 - 1 = -1. A counter of 0 fails only at that index, and a negative
            // counter already fails when the array is allocated.
            val counters = IntArray(sessionCounter)
            val lastIndex = sessionCounter - 1
            counters[lastIndex] = 1
            // the index evaluates to -1, so this throws
            Toast.makeText(null, counters[sessionCounter * lastIndex % 2 - 1], 1).show()
        }
        // The flow reaches this line only when both counters are equal.
        ActivationWithScanFragment.onPoliciesComplete(fragmentManager, fragment, tag)
    }

    companion object {
        @JvmField
        val nameTable: ByteArray = byteArrayOf()

        @JvmField
        val nameSeed: Int = 224

        private var classNameTable: ByteArray? = byteArrayOf()

        @JvmField
        val stringSeed: Int = 236

        private var indexOffset: Int = 1047319053
        private var length: Int = -584449969
        private var byteTable: ByteArray? = byteArrayOf()
        private var baseOffset: Int = 624796466
        private var shortTable: ShortArray? = null

        /**
         * The first character comes from decodedSum plus an offset. Each later character is the
         * previous character's code plus ((entry + position) xor line), where the entries are read
         * from the table back to front. As an invented example, a previous 'A' (65) with entry +
         * position = 3 and line = 0 gives 68, which is 'D'.
         */
        private fun decodeString(
            line: Byte,
            size: Int,
            position: Short,
            expectedSum: Int,
            decodedSum: Int,
            classData: Array<Any?>
        ) {
            val state = BoomerangExtractor()
            val count = StringBuilder()
            // index is the number of characters to produce. A result of -1 means the count must
            // instead be read from the table slot at size plus the offset.
            var index: Int = expectedSum + (baseOffset.toLong() xor 0x11ec60a7253da344L).toInt()
            val exceptionType = if (index == -1) {
                1
            } else {
                0
            }
            // Every stored integer and every table entry is XORed with the same 64-bit constant
            // and then narrowed before use.
            if (exceptionType != 0) {
                var exceptions = byteTable
                if (exceptions != null) {
                    val decoded = ByteArray(exceptions.size)
                    for (j in exceptions.indices) {
                        decoded[j] = (exceptions[j].toLong() xor 0x11ec60a7253da344L).toInt().toByte()
                    }
                    exceptions = decoded
                }
                index = if (exceptions != null) {
                    ((byteTable!![size + (indexOffset.toLong() xor 0x11ec60a7253da344L).toInt()].toLong()
                            xor 0x11ec60a7253da344L).toInt().toByte()
                            + (baseOffset.toLong() xor 0x11ec60a7253da344L).toInt()).toByte().toInt()
                } else {
                    ((shortTable!![size + (indexOffset.toLong() xor 0x11ec60a7253da344L).toInt()].toLong()
                            xor 0x11ec60a7253da344L).toInt().toShort()
                            + (baseOffset.toLong() xor 0x11ec60a7253da344L).toInt()).toShort().toInt()
                }
            }
            // A count of zero or less leaves the builder empty, so classData[0] receives an empty
            // string.
            if (index > 0) {
                // Since the first character comes from decodedSum, index-1 table entries are read,
                // downward from the cursor. For example, with index 3, no count slot and base b =
                // size plus offset, the cursor starts at b+1 and reads b+1 and then b. When a
                // count slot was used, the range moves up by one, past that slot.
                state.cursor = size + index - 2 + (indexOffset.toLong() xor 0x11ec60a7253da344L).toInt() + exceptionType
                state.current = (decodedSum + (length.toLong() xor 0x11ec60a7253da344L).toInt()).toChar()
                count.append(state.current)
                state.previous = state.current
                var exceptions = byteTable
                if (exceptions != null) {
                    val decoded = ByteArray(exceptions.size)
                    for (j in exceptions.indices) {
                        decoded[j] = (exceptions[j].toLong() xor 0x11ec60a7253da344L).toInt().toByte()
                    }
                    exceptions = decoded
                }
                // Whether byteTable is null is the only thing that chooses between reading bytes
                // and reading shorts; the decoded copy is used only for that test.
                val flag = exceptions != null
                state.step = 1
                while (state.step < index) {
                    if (flag) {
                        val encoded = (byteTable!![state.cursor--].toLong() xor 0x11ec60a7253da344L).toInt().toByte()
                        state.current = (state.previous.code + ((encoded + position).toByte().toInt() xor line.toInt())).toChar()
                    } else {
                        val encoded = (shortTable!![state.cursor--].toLong() xor 0x11ec60a7253da344L).toInt().toShort()
                        state.current = (state.previous.code + ((encoded + position).toShort().toInt() xor line.toInt())).toChar()
                    }
                    count.append(state.current)
                    state.previous = state.current
                    state.step++
                }
            }
            classData[0] = count.toString()
        }

        /**
         * The output is lengthSeed*8+20 bytes long, so a seed of 0 gives 20 bytes. The first byte
         * is 82-9*valueSeed, and each next byte is the previous value minus the next table byte,
         * starting at 31-27*offsetSeed. ISO-8859-1 turns each byte into exactly one character.
         */
        private fun decodeName(valueSeed: Int, lengthSeed: Int, offsetSeed: Int): String {
            var value = 82 - valueSeed * 9
            val table = nameTable
            var position = 31 - offsetSeed * 27
            val size = lengthSeed * 8 + 20
            val bytes = ByteArray(size)
            var index = -1
            val last = size - 1
            if (table == null) {
                value = -value + position++
                index = -1
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val b = table[position]
                position++
                value = -b + value
            }
        }

        /**
         * The output is lengthSeed*4+16 bytes long. The first byte is valueSeed+105, and each next
         * byte is the previous value minus a table byte plus 2. Because position is incremented
         * before each read, the first table byte used sits at offsetSeed+5.
         */
        private fun decodeClassName(lengthSeed: Short, valueSeed: Short, offsetSeed: Byte, out: Array<Any?>) {
            val table = classNameTable
            val size = lengthSeed * 4 + 16
            var value = valueSeed + 105
            var position = offsetSeed + 4
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            if (table == null) {
                value = last - position + 2
                index = 0
            } else {
                index = 0
            }
            while (true) {
                position++
                bytes[index] = value.toByte()
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                value = value - table!![position] + 2
            }
        }
    }
}
