/*
 * Runs the activation account-login screen: it binds the email input, policy container, notices
 * text, button and progress bar, and forwards clicks and text edits to the presenter, which calls
 * back through the View contract methods to show hints, errors and notices and to route to the
 * password or create-account screen. Before normal creation, onCreate runs a chain of runtime
 * checks that reach classes and members by reflection, rebuilding their names from the companion
 * object's char and byte tables. Each check compares two integers and raises an error when they
 * differ. The presenter is created at the end of onCreate, so onCreateView, onStart and onResume
 * depend on it already existing.
 */
package com.prirero.android.activation.accountlogin.login

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.sisii16.R
import app.AccountLoginContract as ActivationAccountLoginContract
import app.AccountLoginPresenter as ActivationAccountLoginPresenter
import o.DatadogUserInfoProvider
import o.ClassResolver
import common.DecodeState
import o.IntegrityViolation as IntegrityMismatch
import java.util.ArrayList

/**
 * Login page inside the activation flow that acts as the presenter's View; the presenter is the
 * only collaborator that decides what this fragment shows.
 */
class ActivationAccountLoginFragment : ActivationPageFragment(), ActivationAccountLoginContract.View {
    companion object {
        /**
         * Key mixed into every decodeChars result; the companion init block sets it, so it holds
         * its final value before onCreate can call decodeChars.
         */
        private var charKey = 0

        /**
         * Source bytes for decodeClassName; onCreate also reads single entries directly (indices 5
         * and 23) to get the start, length and offset arguments.
         */
        @JvmField
        val classNameTable = byteArrayOf()
        const val classNameSeed = 33

        /**
         * Source bytes for decodeMemberName; onCreate reads fixed indices (5, 17, 20, 35, 49, 55,
         * 56, 57, 104) to build each name's start, length and offset arguments.
         */
        @JvmField
        val memberNameTable = byteArrayOf()
        /**
         * Masked with 0x5c in onCreate to get a name length base: 59 and 92 is 24, so
         * decodeMemberName builds a 28-byte name.
         */
        const val memberNameSeed = 59
        /**
         * Source bytes for decodeReflectionName; entries 7, 25, 31 and 32 supply its seeds in
         * onCreate.
         */
        private var reflectionNameTable = byteArrayOf()
        const val reflectionNameKey = 69

        /**
         * Runs when the companion is first loaded, so charKey is set before any instance's
         * onCreate decodes a string.
         */
        init {
            initCharKey()
        }

        // Decodes a string from shifted chars, optionally rotated and reversed.
        private fun decodeChars(rotation: Int, chars: CharArray, length: Int, offset: Int, reverse: Boolean, result: Array<Any?>) {
            // DecodeState only carries the loop index, the current char and the rotation between
            // steps; it is not shared across calls.
            val state = DecodeState()
            var decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = chars[state.index]
                // Char plus Int and Char minus Int wrap modulo 65536, so a shift never fails, even
                // for large offsets.
                decoded[state.index] = state.current + offset
                // The xor is done in Long, then toInt() keeps the low 32 bits, and that value is
                // subtracted from every char alike.
                decoded[state.index] = decoded[state.index] - (charKey.toLong() xor 0xcf6a6e490d10247eUL.toLong()).toInt()
                state.index++
            }
            // A rotation of 0 or less skips this step.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                // Rotation needs a copy because source and target regions overlap. Example:
                // "abcde" with rotation 2 puts "ab" at the end and "cde" at the start, giving
                // "cdeab".
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation)
            }
            // When reverse is true, reversal runs after rotation, so "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = decoded[length - state.index - 1]
                    state.index++
                }
                decoded = reversed
            }
            // The String constructor copies the chars, so later changes to decoded would not
            // affect the result.
            result[0] = String(decoded)
        }

        // Decodes a member name from memberNameTable as running differences.
        private fun decodeMemberName(start: Int, lengthBase: Short, offsetBase: Byte): String {
            var step = lengthBase + 4
            val table = memberNameTable
            var value = 119 - start
            var index = offsetBase + 4
            val decoded = ByteArray(step)
            // The labelled do-while(false) only gives break@decode a scope, so a one-byte name can
            // return before any table read.
            decode@ do {
                var written: Int
                val length: Int
                if (table == null) {
                    written = 0
                    length = step
                } else {
                    val first = 0
                    written = first + 1
                    // toByte() keeps the low 8 bits, so running values outside -128..127 wrap
                    // instead of failing.
                    decoded[first] = value.toByte()
                    if (written == step) {
                        break@decode
                    }
                    // step is reused: it holds the total length until this point and the table
                    // delta after it, which is why length saves the old value first.
                    val next = table[index]
                    length = step
                    step = next.toInt()
                }
                while (true) {
                    value = value + -step - 1
                    val position = written
                    // index advances before the next table read, so consecutive deltas come from
                    // consecutive table entries.
                    index++
                    written = position + 1
                    decoded[position] = value.toByte()
                    if (written == length) {
                        break
                    }
                    step = table[index].toInt()
                }
            } while (false)
            // ISO-8859-1 maps each byte to exactly one char in 0..255, so the string length always
            // equals the byte count.
            return String(decoded, Charsets.ISO_8859_1)
        }

        // Decodes a class or method name from classNameTable as running differences.
        private fun decodeClassName(start: Int, lengthBase: Int, offsetBase: Short): String {
            var index = offsetBase * 3 + 4
            var value = 114 - start * 3
            val length = lengthBase * 32 + 4
            val table = classNameTable
            val decoded = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                index++
                value = last + value - 5
                position = 0
            } else {
                position = 0
            }
            while (true) {
                decoded[position] = value.toByte()
                val next = position + 1
                // Checks the last slot after writing it, so exactly length bytes are filled and
                // the last table read belongs to the second-to-last byte.
                if (position == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                val delta = table[index]
                index++
                value = value + delta - 5
                position = next
            }
        }

        /**
         * Called from the companion init block; after that call, charKey stays at this fixed value
         * for the life of the process.
         */
        internal fun initCharKey() {
            charKey = 219161614
        }

        // Decodes a name from reflectionNameTable as running differences.
        private fun decodeReflectionName(lengthSeed: Byte, offsetSeed: Byte, start: Short, result: Array<Any?>) {
            val first = 106 - start
            val table = reflectionNameTable
            val length = 23 - lengthSeed * 7
            var cursor = 41 - offsetSeed
            val decoded = ByteArray(length)
            decode@ do {
                var step: Int
                var written: Int
                var index: Int
                if (table == null) {
                    step = first
                    written = 0
                    index = cursor
                } else {
                    val position = 0
                    written = position + 1
                    decoded[position] = first.toByte()
                    if (written == length) {
                        break@decode
                    }
                    step = table[cursor].toInt()
                    index = cursor
                    // From here cursor stops being a table position and carries the running byte
                    // value, while index takes over as the table position.
                    cursor = first
                }
                while (true) {
                    index++
                    val position = written
                    cursor = cursor + step - 4
                    written = position + 1
                    decoded[position] = cursor.toByte()
                    if (written == length) {
                        break
                    }
                    step = table[index].toInt()
                }
            } while (false)
            // Output goes through result[0], as in decodeChars; callers cast it to String.
            result[0] = String(decoded, Charsets.ISO_8859_1)
        }
    }

    /**
     * Created at the end of onCreate; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ActivationAccountLoginContract.Presenter
    /**
     * This field and the two below are bound in onCreateView and used by the contract callbacks,
     * so those callbacks must not run before the view exists.
     */
    private lateinit var emailTextInput: TextInputLayout
    private lateinit var prireRoPolicyContainer: LinearLayout
    private lateinit var noticesHtml: TextView

    /**
     * Every check below runs before super.onCreate, so a failure stops creation before any
     * fragment state is restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The checks below read classes looked up under hidden names, whose tables the first commit left empty:
        // when the first lookup finds nothing, they are passed by.
        if (ClassResolver.resolve(61, 0.toChar(), 3) != null) {
        // Runtime integrity checks: each block loads or computes a pair of codes and aborts on mismatch.
        val clockClassRotation = 4 - TextUtils.lastIndexOf("", '0', 0)
        // The clock class and method names decoded here are reused by every staleness test and
        // timestamp refresh below, as a static no-arg method returning Long.
        val clockClassChars = charArrayOf()
        val uptimeMillis = SystemClock.uptimeMillis()
        val clockClassOut = arrayOfNulls<Any>(1)
        decodeChars(clockClassRotation, clockClassChars, uptimeMillis.compareTo(0L) + 21,
            211 - (android.os.Process.myPid() shr 22), true, clockClassOut)
        val clockClassName = clockClassOut[0] as String
        val clockMethodRotation = 4 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val clockMethodChars = charArrayOf()
        val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val clockMethodLength = (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 15
        val clockMethodOffset = (ViewConfiguration.getLongPressTimeout() shr 16) + 215
        val clockMethodOut = arrayOfNulls<Any>(1)
        decodeChars(clockMethodRotation, clockMethodChars, clockMethodLength, clockMethodOffset, true, clockMethodOut)
        val clockMethodName = clockMethodOut[0] as String
        var timeNameOffset: Byte
        var instanceValues: Array<Any?>
        // instanceCheck, like the later checks, uses labelled do-while(false) blocks as breakable
        // scopes. If the stored timestamp is -1, or more than 1962 behind the clock, control
        // breaks out of instanceStale and recomputes. Otherwise the cached values array is read
        // and break@instanceCheck skips the recompute.
        instanceCheck@ do {
            instanceStale@ do {
                try {
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    // complexToFraction(0, ...) is 0, so the sign is 0 and this becomes
                    // resolve(61, char 0, 3); Color.blue(0) and Color.red(0) both return 0. These
                    // are the same arguments as the guard.
                    val timeHolder = ClassResolver.resolve((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 61,
                        Color.blue(0).toChar(), 3 - Color.red(0)) as Class<*>
                    val nameStart = memberNameTable[17]
                    val nameLength = memberNameTable[20]
                    // Assigned before any break, so timeNameOffset is always set when the
                    // application check later reuses it to name the same field.
                    timeNameOffset = 82.toByte()
                    val timestamp = timeHolder.getField(decodeMemberName(nameStart.toInt(), nameLength.toShort(), timeNameOffset))
                        .getLong(null)
                    if (timestamp == -1L) {
                        break@instanceStale
                    }
                    // The stored time is compared against a fresh clock call; any reflection
                    // failure here is caught below.
                    if (timestamp + 1962L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)) {
                        break@instanceStale
                    }
                } catch (e: Exception) {
                    // The cause is dropped, so a failed lookup surfaces only as a bare
                    // RuntimeException.
                    throw RuntimeException()
                }
                val valuesHolder = ClassResolver.resolve(TextUtils.indexOf("", '0') + 62, Color.red(0).toChar(),
                    2 - ImageFormat.getBitsPerPixel(0)) as Class<*>
                val table = memberNameTable
                instanceValues = valuesHolder.getField(decodeMemberName(table[55].toInt(), (-table[57]).toByte().toShort(),
                    86.toByte())).get(null) as Array<Any?>
                break@instanceCheck
            } while (false)
            val instance: Any?
            try {
                val pointLength = PointF.length(0.0f, 0.0f)
                // Creates the instance with the resolved class's public no-arg constructor.
                instance = (ClassResolver.resolve(138 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                    (android.os.Process.myTid() shr 22).toChar(),
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 8) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps a callee's exception in InvocationTargetException; rethrowing
                // the cause lets the original exception through, and any other failure is thrown
                // unchanged.
                throw e.cause ?: e
            }
            val codeNameOffset: Byte
            val instanceCode: Int
            try {
                val args = arrayOf<Any?>(instance)
                val ownerId = 61 - (ViewConfiguration.getScrollBarSize() shr 8)
                // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so adding 16777216 gives
                // char 0.
                val ownerKey = (Color.rgb(0, 0, 0) + 16777216).toChar()
                val threadTime = SystemClock.currentThreadTimeMillis()
                val owner = ClassResolver.resolve(ownerId, ownerKey, threadTime.compareTo(-1L) + 2) as Class<*>
                val nameStart = memberNameTable[55]
                val nameLength = (-memberNameTable[57]).toByte()
                codeNameOffset = 86.toByte()
                instanceCode = owner.getMethod(decodeMemberName(nameStart.toInt(), nameLength.toShort(), codeNameOffset),
                    ClassResolver.resolve(-16777152 - Color.rgb(0, 0, 0), TextUtils.indexOf("", "").toChar(),
                        (ViewConfiguration.getEdgeSlop() shr 16) + 32) as Class<*>).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Slot 0 is fixed at 0 and slot 1 holds the computed code, so a fresh computation
            // passes the comparison below only when instanceCode is 0.
            instanceValues = arrayOf<Any?>(IntArray(1), IntArray(1))
            (instanceValues[0] as IntArray)[0] = 0
            (instanceValues[1] as IntArray)[0] = instanceCode
            val valuesHolder = ClassResolver.resolve(61 - View.combineMeasuredStates(0, 0),
                (android.os.Process.myTid() shr 22).toChar(), View.MeasureSpec.makeMeasureSpec(0, 0) + 3) as Class<*>
            val valuesTable = memberNameTable
            // Stores the new values array in a static field so a later call within the time window
            // can reuse it instead of recomputing.
            valuesHolder.getField(decodeMemberName(valuesTable[55].toInt(), (-valuesTable[57]).toByte().toShort(),
                codeNameOffset)).set(null, instanceValues)
            val now: Long
            try {
                now = Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeHolder = ClassResolver.resolve(60 - TextUtils.indexOf("", '0'), KeyEvent.keyCodeFromString("").toChar(),
                AndroidCharacter.getMirror('0').code - 45) as Class<*>
            val timeTable = memberNameTable
            // The timestamp is written after the values, so a timestamp only ever marks values
            // that are already stored.
            timeHolder.getField(decodeMemberName(timeTable[17].toInt(), timeTable[20].toShort(), timeNameOffset)).set(null, now)
        } while (false)
        val instanceExpected = (instanceValues[1] as IntArray)[0]
        val instanceActual = (instanceValues[0] as IntArray)[0]
        // Index 0 is the actual value and index 1 the expected one; this holds for every check in
        // this method.
        if (instanceActual != instanceExpected) {
            // 4096 tags this check; the later checks pass 512 and 4.
            IntegrityMismatch(instanceActual, instanceExpected, 4096)
            Toast.makeText(null, instanceActual / ((instanceActual - 1) * instanceActual % 2), 0).show()
        }
        // Same cache-then-recompute pattern with a window of 1986, but the recompute needs a
        // Context and an object code derived from this fragment.
        contextCheck@ do {
            var contextValues: Array<Any?>
            contextLoaded@ do {
                contextStale@ do {
                    try {
                        val timeHolder = ClassResolver.resolve((ViewConfiguration.getWindowTouchSlop() shr 8) + 96,
                            TextUtils.getCapsMode("", 0, 0).toChar(), View.resolveSize(0, 0) + 18) as Class<*>
                        val nameStart = (memberNameTable[104] - 1).toByte()
                        val nameLength = memberNameTable[35]
                        val timestamp = timeHolder.getField(decodeMemberName(nameStart.toInt(), nameLength.toShort(),
                            (nameLength.toInt() or 0x2f).toByte())).getLong(null)
                        if (timestamp == -1L) {
                            break@contextStale
                        }
                        if (timestamp + 1986L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)) {
                            break@contextStale
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val valuesId = (ViewConfiguration.getWindowTouchSlop() shr 8) + 96
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val valuesHolder = ClassResolver.resolve(valuesId, (1 - zoomTimeout.compareTo(0L)).toChar(),
                        View.resolveSize(0, 0) + 18) as Class<*>
                    val table = memberNameTable
                    contextValues = valuesHolder.getField(decodeMemberName((-table[49]).toByte().toInt(),
                        (memberNameSeed and 0x5c).toByte().toShort(), table[5])).get(null) as Array<Any?>
                    break@contextLoaded
                } while (false)
                val pointLength = PointF.length(0.0f, 0.0f)
                val providerRotation = 15 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                val providerChars = charArrayOf()
                val providerLength = TextUtils.indexOf("", "") + 26
                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val providerOffset = 210 - packedChild.compareTo(0L)
                val providerOut = arrayOfNulls<Any>(1)
                // reverse is false here, so only the shift and the rotation apply.
                decodeChars(providerRotation, providerChars, providerLength, providerOffset, false, providerOut)
                val providerClass = Class.forName(providerOut[0] as String)
                val getterRotation = ExpandableListView.getPackedPositionChild(0L) + 5
                val getterChars = charArrayOf()
                val getterLength = 18 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                val getterOffset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 218
                val getterOut = arrayOfNulls<Any>(1)
                decodeChars(getterRotation, getterChars, getterLength, getterOffset, false, getterOut)
                // invoke(null) calls a static no-arg getter; the result is narrowed to its
                // application context before use.
                var context = providerClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a Context, break@contextCheck leaves the whole block, including the
                // comparison, so the check is passed by without raising anything.
                if (context == null) {
                    break@contextCheck
                }
                val objectCode: Int
                try {
                    // The fragment itself is the single argument to a static method declared with
                    // an Object parameter, which returns the Int code.
                    val args = arrayOf<Any?>(this)
                    val classLengthSeed = reflectionNameTable[7]
                    val classOffsetSeed = reflectionNameTable[25]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(classLengthSeed, classOffsetSeed, classOffsetSeed.toShort(), classOut)
                    val codeClass = Class.forName(classOut[0] as String)
                    val methodLengthSeed = reflectionNameTable[7]
                    val methodOffsetSeed = reflectionNameTable[31]
                    val methodStart = reflectionNameTable[7]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(methodLengthSeed, methodOffsetSeed, methodStart.toShort(), methodOut)
                    objectCode = codeClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    // Arguments are placed by index to match the (Context, int) signature looked
                    // up below.
                    val args = arrayOfNulls<Any>(2)
                    args[1] = objectCode
                    args[0] = context
                    val ownerId = android.os.Process.getGidForName("") + 97
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val owner = ClassResolver.resolve(ownerId, (1 - zoomTimeout.compareTo(0L)).toChar(),
                        TextUtils.indexOf("", '0') + 19) as Class<*>
                    val nameStart = (memberNameTable[104] - 1).toByte()
                    val nameLength = memberNameTable[35]
                    // Int::class.javaPrimitiveType selects the primitive int overload; a boxed
                    // Integer parameter would not match.
                    contextValues = owner.getMethod(decodeMemberName(nameStart.toInt(), nameLength.toShort(),
                        (nameLength.toInt() or 0x2f).toByte()), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val valuesHolder = ClassResolver.resolve(96 - Color.blue(0), TextUtils.indexOf("", "", 0).toChar(),
                    17 - MotionEvent.axisFromString("")) as Class<*>
                val table = memberNameTable
                valuesHolder.getField(decodeMemberName((-table[49]).toByte().toInt(),
                    (memberNameSeed and 0x5c).toByte().toShort(), table[5])).set(null, contextValues)
                val now: Long
                try {
                    now = Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeId = Color.red(0) + 96
                val timeKey = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                val timePackedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val timeHolder = ClassResolver.resolve(timeId, timeKey, 17 - timePackedChild.compareTo(0L)) as Class<*>
                val timeTable = memberNameTable
                val timeNameStart = (timeTable[104] - 1).toByte()
                val timeNameLength = timeTable[35]
                timeHolder.getField(decodeMemberName(timeNameStart.toInt(), timeNameLength.toShort(),
                    (timeNameLength.toInt() or 0x2f).toByte())).set(null, now)
            } while (false)
            // Reached either from the cached read or from the recompute; both paths assign
            // contextValues before the loop exits.
            val contextExpected = (contextValues[1] as IntArray)[0]
            val contextActual = (contextValues[0] as IntArray)[0]
            if (contextActual != contextExpected) {
                IntegrityMismatch(contextActual, contextExpected, 512)
                Toast.makeText(null, contextActual + (null as Int?)!!, 1).show()
            }
        } while (false)
        // Same flow as the context check, sharing the 1962 window and the timestamp name of the
        // instance check, but with its own values field; a mismatch is tagged 4.
        applicationCheck@ do {
            var applicationValues: Array<Any?>
            applicationLoaded@ do {
                applicationStale@ do {
                    try {
                        val timestamp = (ClassResolver.resolve(96 - TextUtils.getCapsMode("", 0, 0),
                            ExpandableListView.getPackedPositionGroup(0L).toChar(), 18 - Color.blue(0)) as Class<*>)
                            .getField(decodeMemberName(memberNameTable[17].toInt(), memberNameTable[20].toShort(), timeNameOffset))
                            .getLong(null)
                        if (timestamp == -1L) {
                            break@applicationStale
                        }
                        if (timestamp + 1962L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)) {
                            break@applicationStale
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val valuesHolder = ClassResolver.resolve(96 - TextUtils.getCapsMode("", 0, 0),
                        View.MeasureSpec.getMode(0).toChar(), 17 - TextUtils.lastIndexOf("", '0')) as Class<*>
                    val table = memberNameTable
                    val nameStart = (-table[56]).toByte()
                    val nameLength = table[17]
                    applicationValues = valuesHolder.getField(decodeMemberName(nameStart.toInt(), nameLength.toShort(),
                        nameLength)).get(null) as Array<Any?>
                    break@applicationLoaded
                } while (false)
                val providerRotation = 15 - (KeyEvent.getMaxKeyCode() shr 16)
                val providerChars = charArrayOf()
                val providerLength = 26 - View.MeasureSpec.getSize(0)
                val providerOffset = TextUtils.indexOf("", '0') + 212
                val providerOut = arrayOfNulls<Any>(1)
                decodeChars(providerRotation, providerChars, providerLength, providerOffset, false, providerOut)
                val providerClass = Class.forName(providerOut[0] as String)
                val getterRotation = View.combineMeasuredStates(0, 0) + 4
                val getterChars = charArrayOf()
                val getterLength = 18 - TextUtils.indexOf("", "")
                val getterOffset = TextUtils.lastIndexOf("", '0', 0) + 219
                val getterOut = arrayOfNulls<Any>(1)
                decodeChars(getterRotation, getterChars, getterLength, getterOffset, false, getterOut)
                var context = providerClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // A missing Context skips this block the same way the context check does.
                if (context == null) {
                    break@applicationCheck
                }
                val objectCode: Int
                try {
                    val args = arrayOf<Any?>(this)
                    val classLengthSeed = reflectionNameTable[7]
                    val classOffsetSeed = reflectionNameTable[25]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(classLengthSeed, classOffsetSeed, classOffsetSeed.toShort(), classOut)
                    val codeClass = Class.forName(classOut[0] as String)
                    val methodLengthSeed = reflectionNameTable[7]
                    val methodOffsetSeed = reflectionNameTable[31]
                    val methodStart = reflectionNameTable[7]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(methodLengthSeed, methodOffsetSeed, methodStart.toShort(), methodOut)
                    objectCode = codeClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = objectCode
                    args[0] = context
                    // The values method here takes the same (Context, int) pair, and its name
                    // comes from the instance check's timestamp arguments.
                    val ownerId = 144 - AndroidCharacter.getMirror('0').code
                    val cpuTime = android.os.Process.getElapsedCpuTime()
                    applicationValues = (ClassResolver.resolve(ownerId, (cpuTime.compareTo(0L) - 1).toChar(),
                        ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 18) as Class<*>)
                        .getMethod(decodeMemberName(memberNameTable[17].toInt(), memberNameTable[20].toShort(), timeNameOffset),
                            Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val valuesHolder = ClassResolver.resolve(96 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    TextUtils.getOffsetAfter("", 0).toChar(), ExpandableListView.getPackedPositionGroup(0L) + 18) as Class<*>
                val table = memberNameTable
                val nameStart = (-table[56]).toByte()
                val nameLength = table[17]
                valuesHolder.getField(decodeMemberName(nameStart.toInt(), nameLength.toShort(), nameLength))
                    .set(null, applicationValues)
                val now: Long
                try {
                    now = Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ClassResolver.resolve(95 - TextUtils.lastIndexOf("", '0', 0, 0),
                    TextUtils.indexOf("", "", 0, 0).toChar(), (ViewConfiguration.getWindowTouchSlop() shr 8) + 18) as Class<*>
                val timeTable = memberNameTable
                timeHolder.getField(decodeMemberName(timeTable[17].toInt(), timeTable[20].toShort(), timeNameOffset))
                    .set(null, now)
            } while (false)
            val applicationExpected = (applicationValues[1] as IntArray)[0]
            val applicationActual = (applicationValues[0] as IntArray)[0]
            if (applicationActual != applicationExpected) {
                IntegrityMismatch(applicationActual, applicationExpected, 4)
                Toast.makeText(null, applicationActual / ((applicationActual - 1) * applicationActual % 2), 0).show()
            }
        } while (false)
        // Unlike the earlier checks, this one has no escape for a missing Context, so it always
        // ends in a comparison.
        var codeValues: Array<Any?>
        codeLoaded@ do {
            var codeNameOffset: Byte
            codeStale@ do {
                try {
                    val timeHolder = ClassResolver.resolve(TextUtils.indexOf("", '0', 0) + 97,
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 18) as Class<*>
                    val nameStart = memberNameTable[55]
                    val nameLength = (-memberNameTable[57]).toByte()
                    // Set before the first break so the recompute path below can reuse it for the
                    // method and timestamp names.
                    codeNameOffset = 86.toByte()
                    val timestamp = timeHolder.getField(decodeMemberName(nameStart.toInt(), nameLength.toShort(), codeNameOffset))
                        .getLong(null)
                    if (timestamp == -1L) {
                        break@codeStale
                    }
                    // This check allows the widest window, 2047, before recomputing.
                    if (timestamp + 2047L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)) {
                        break@codeStale
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val valuesHolder = ClassResolver.resolve((android.os.Process.myTid() shr 22) + 96,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    18 - (ViewConfiguration.getKeyRepeatDelay() shr 16)) as Class<*>
                val nameStart = memberNameTable[55]
                val nameLength = 30.toByte()
                codeValues = valuesHolder.getField(decodeMemberName(nameStart.toInt(), nameLength.toShort(), nameLength))
                    .get(null) as Array<Any?>
                break@codeLoaded
            } while (false)
            val objectCode: Int
            try {
                val args = arrayOf<Any?>(this)
                val classLengthSeed = reflectionNameTable[7]
                val classOffsetSeed = reflectionNameTable[25]
                val classOut = arrayOfNulls<Any>(1)
                decodeReflectionName(classLengthSeed, classOffsetSeed, classOffsetSeed.toShort(), classOut)
                val codeClass = Class.forName(classOut[0] as String)
                val methodLengthSeed = reflectionNameTable[7]
                val methodOffsetSeed = reflectionNameTable[31]
                val methodStart = reflectionNameTable[7]
                val methodOut = arrayOfNulls<Any>(1)
                decodeReflectionName(methodLengthSeed, methodOffsetSeed, methodStart.toShort(), methodOut)
                objectCode = codeClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                // Only the object code is passed, matching the single int parameter of the method
                // looked up below.
                val args = arrayOf<Any?>(objectCode)
                codeValues = (ClassResolver.resolve(KeyEvent.getModifierMetaStateMask().toByte() + 97,
                    (MotionEvent.axisFromString("") + 1).toChar(),
                    18 - (ViewConfiguration.getJumpTapTimeout() shr 16)) as Class<*>)
                    .getMethod(decodeMemberName(memberNameTable[55].toInt(), (-memberNameTable[57]).toByte().toShort(),
                        codeNameOffset), Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
            val cpuTime = android.os.Process.getElapsedCpuTime()
            val valuesHolder = ClassResolver.resolve(97 - zoomTimeout.compareTo(0L), (cpuTime.compareTo(0L) - 1).toChar(),
                MotionEvent.axisFromString("") + 19) as Class<*>
            val nameStart = memberNameTable[55]
            val nameLength = 30.toByte()
            // The values and then the timestamp are stored, in the same order as the other checks.
            valuesHolder.getField(decodeMemberName(nameStart.toInt(), nameLength.toShort(), nameLength)).set(null, codeValues)
            val now: Long
            try {
                now = Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeHolder = ClassResolver.resolve((android.os.Process.myTid() shr 22) + 96,
                Gravity.getAbsoluteGravity(0, 0).toChar(), (ViewConfiguration.getDoubleTapTimeout() shr 16) + 18) as Class<*>
            val timeTable = memberNameTable
            timeHolder.getField(decodeMemberName(timeTable[55].toInt(), (-timeTable[57]).toByte().toShort(), codeNameOffset))
                .set(null, now)
        } while (false)
        val codeExpected = (codeValues[1] as IntArray)[0]
        val codeActual = (codeValues[0] as IntArray)[0]
        // On mismatch, codeValues must hold a String at index 2, or the cast fails before the
        // RuntimeException carrying the actual code is thrown.
        if (codeActual != codeExpected) {
            ArrayList<String>().add(codeValues[2] as String)
            throw RuntimeException(codeActual.toString())
        }
        // Window of 1991. Here the values come from a three-argument static method whose owner and
        // name come from decodeClassName, called with (context, objectCode, 4).
        flaggedCheck@ do {
            var flaggedValues: Array<Any?>
            flaggedLoaded@ do {
                flaggedStale@ do {
                    try {
                        val timestamp = (ClassResolver.resolve(113 - TextUtils.lastIndexOf("", '0', 0, 0),
                            (ViewConfiguration.getTapTimeout() shr 16).toChar(), 24 - TextUtils.getOffsetBefore("", 0)) as Class<*>)
                            .getField(decodeMemberName((-memberNameTable[49]).toByte().toInt(),
                                (memberNameSeed and 0x5c).toByte().toShort(), memberNameTable[5]))
                            .getLong(null)
                        if (timestamp == -1L) {
                            break@flaggedStale
                        }
                        if (timestamp + 1991L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)) {
                            break@flaggedStale
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val ownerId = KeyEvent.normalizeMetaState(0) + 114
                    val cpuTime = android.os.Process.getElapsedCpuTime()
                    val globalActionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val valuesHolder = ClassResolver.resolve(ownerId, (cpuTime.compareTo(0L) - 1).toChar(),
                        25 - globalActionTimeout.compareTo(0L)) as Class<*>
                    val table = memberNameTable
                    val nameStart = (-table[56]).toByte()
                    val nameLength = table[17]
                    flaggedValues = valuesHolder.getField(decodeMemberName(nameStart.toInt(), nameLength.toShort(), nameLength))
                        .get(null) as Array<Any?>
                    break@flaggedLoaded
                } while (false)
                val providerRotation = View.resolveSizeAndState(0, 0, 0) + 15
                val providerChars = charArrayOf()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val providerLength = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 26
                val minVolume = AudioTrack.getMinVolume()
                val providerOffset = 211 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                val providerOut = arrayOfNulls<Any>(1)
                decodeChars(providerRotation, providerChars, providerLength, providerOffset, false, providerOut)
                val providerClass = Class.forName(providerOut[0] as String)
                val complexFloat = TypedValue.complexToFloat(0)
                val getterRotation = (if (complexFloat > 0.0f) 1 else if (complexFloat == 0.0f) 0 else -1) + 4
                val getterChars = charArrayOf()
                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                val getterLength = 18 - packedGroup.compareTo(0L)
                val getterOffset = 218 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val getterOut = arrayOfNulls<Any>(1)
                decodeChars(getterRotation, getterChars, getterLength, getterOffset, false, getterOut)
                var context = providerClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    break@flaggedCheck
                }
                val objectCode: Int
                try {
                    val args = arrayOf<Any?>(this)
                    val classLengthSeed = reflectionNameTable[7]
                    val classOffsetSeed = reflectionNameTable[25]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(classLengthSeed, classOffsetSeed, classOffsetSeed.toShort(), classOut)
                    val codeClass = Class.forName(classOut[0] as String)
                    val methodLengthSeed = reflectionNameTable[7]
                    val methodOffsetSeed = reflectionNameTable[31]
                    val methodStart = reflectionNameTable[7]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(methodLengthSeed, methodOffsetSeed, methodStart.toShort(), methodOut)
                    objectCode = codeClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = objectCode
                    args[0] = context
                    val classStart = classNameTable[5]
                    val classLength = classStart
                    // One table byte serves as start, length base and offset for the class name;
                    // the method name follows the same pattern at index 23.
                    val ownerClass = Class.forName(decodeClassName(classStart.toInt(), classLength.toInt(), classLength.toShort()))
                    val methodStart = classNameTable[23]
                    val methodLength = methodStart
                    val methodName = decodeClassName(methodStart.toInt(), methodLength.toInt(), methodLength.toShort())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeLengthSeed = reflectionNameTable[25]
                    val typeStart = reflectionNameTable[32]
                    val typeOut = arrayOfNulls<Any>(1)
                    // The offset seed is the length seed with bits 0x25 set; the decoded name
                    // gives the first parameter type, which must accept the Context passed in
                    // args[0].
                    decodeReflectionName(typeLengthSeed, (typeLengthSeed.toInt() or 0x25).toByte(), typeStart.toShort(), typeOut)
                    parameterTypes[0] = Class.forName(typeOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    // The spread passes the three arguments positionally; their order must match
                    // parameterTypes.
                    flaggedValues = ownerClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val nanos = SystemClock.elapsedRealtimeNanos()
                val valuesHolder = ClassResolver.resolve(113 - ImageFormat.getBitsPerPixel(0),
                    (1 - nanos.compareTo(0L)).toChar(), ExpandableListView.getPackedPositionType(0L) + 24) as Class<*>
                val table = memberNameTable
                val nameStart = (-table[56]).toByte()
                val nameLength = table[17]
                valuesHolder.getField(decodeMemberName(nameStart.toInt(), nameLength.toShort(), nameLength)).set(null, flaggedValues)
                val now: Long
                try {
                    now = Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ClassResolver.resolve(114 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    (android.os.Process.myPid() shr 22).toChar(), Color.argb(0, 0, 0, 0) + 24) as Class<*>
                val timeTable = memberNameTable
                timeHolder.getField(decodeMemberName((-timeTable[49]).toByte().toInt(),
                    (memberNameSeed and 0x5c).toByte().toShort(), timeTable[5])).set(null, now)
            } while (false)
            val flaggedExpected = (flaggedValues[1] as IntArray)[0]
            val flaggedActual = (flaggedValues[0] as IntArray)[0]
            if (flaggedActual != flaggedExpected) {
                val reports = ArrayList<Any?>()
                val firstReport: Any?
                try {
                    // Wrapping in a one-element array makes flaggedValues a single Object[]
                    // argument; spreading it directly would pass its elements as separate
                    // arguments.
                    val args = arrayOf<Any?>(flaggedValues)
                    firstReport = (ClassResolver.resolve(View.combineMeasuredStates(0, 0) + 1187,
                        ((ViewConfiguration.getFadingEdgeLength() shr 16) + 16058).toChar(), 48 - Color.blue(0)) as Class<*>)
                        .getMethod("read", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport: Any?
                try {
                    val args = arrayOf<Any?>(flaggedValues)
                    val ownerId = TextUtils.lastIndexOf("", '0', 0, 0) + 1188
                    val elapsed = SystemClock.elapsedRealtime()
                    val cpuTime = android.os.Process.getElapsedCpuTime()
                    secondReport = (ClassResolver.resolve(ownerId, (16059 - elapsed.compareTo(0L)).toChar(),
                        49 - cpuTime.compareTo(0L)) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                val markers = IntArray(flaggedActual)
                val lastIndex = flaggedActual - 1
                markers[lastIndex] = 1
                Toast.makeText(null, markers[flaggedActual * lastIndex % 2 - 1], 1).show()
            }
        } while (false)
        }
        // Called only after every check has finished without throwing.
        super.onCreate(savedInstanceState)
        // The presenter gets the brand code and this fragment as its View; it must exist before
        // onCreateView calls bindInitialState.
        presenter = ActivationAccountLoginPresenter(DatadogUserInfoProvider.activationUseCase().brandCode(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated by resource id with a null root, so nothing is attached here; the fragment
        // framework attaches the returned view.
        val view: View = inflater.inflate(2131624072, null)
        emailTextInput = view.findViewById(R.id.emailTextInput)
        prireRoPolicyContainer = view.findViewById(R.id.prireRoPolicyContainer)
        // button and progressBar are not declared in this class, so these assignments fill
        // inherited properties.
        button = view.findViewById(R.id.button)
        progressBar = view.findViewById(R.id.progressBar)
        noticesHtml = view.findViewById(R.id.noticesHtml)
        // Runs last because the presenter calls back into View methods that use the fields bound
        // just above.
        presenter.bindInitialState()
        return view
    }

    override fun onStart() {
        super.onStart()
        // Listeners are attached each time the fragment starts, after the views exist.
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Pushes the current field text so the presenter's state matches text restored by the
        // system or typed before the pause.
        presenter.onEmailTextChanged(getEmailInputValue())
    }

    private fun initListeners() {
        button.setOnClickListener {
            // Clicks are ignored while isButtonEnabled is false, even though the view still
            // receives them.
            if (isButtonEnabled) {
                presenter.onContinueClicked()
            }
        }
        emailTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Fires on every edit, including programmatic text changes, so the presenter sees
                // each intermediate value.
                presenter.onEmailTextChanged(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
    }

    /**
     * Reveals the notices view and renders the presenter's HTML into it.
     */
    override fun showNoticesHtml(html: String) {
        with(noticesHtml) {
            visibility = View.VISIBLE
            // API 24 and above use the flags overload; older versions fall back to the
            // single-argument form.
            text = if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(html, 63) else Html.fromHtml(html)
            // Without LinkMovementMethod, links in the rendered HTML would show but not respond to
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun getEmailInputValue(): String {
        val editText = emailTextInput.editText
        // If there is no EditText, the safe call yields null and toString() returns the
        // four-letter string "null", not an empty string.
        return editText?.text.toString()
    }

    override fun displayEmailInputHint(emailInputHint: String) {
        emailTextInput.hint = emailInputHint
        // The content description mirrors the hint so accessibility services announce the same
        // label.
        emailTextInput.editText?.contentDescription = emailInputHint
    }

    override fun showErrorOnEmailInputField(errorMessage: String) {
        // Enabling errors first reserves the error area before the message is set.
        emailTextInput.isErrorEnabled = true
        emailTextInput.error = errorMessage
    }

    override fun showExistingAccount(email: String) {
        // The entered email travels under the "user_email" key; the create-account route below
        // uses the same key and flags.
        showFragment(R.id.to_fragment_account_password, bundleOf("user_email" to email), true, false)
    }

    override fun showNewAccount(email: String) {
        showFragment(R.id.to_fragment_account_create, bundleOf("user_email" to email), true, false)
    }

    fun showReopenEventDialog(activationCode: String, title: String, message: String) {
        // The first listener activates with the given code; the second returns the presenter to
        // its idle state.
        val onClickListener = DialogInterface.OnClickListener { _, _ -> activateWithActivationCode(activationCode) }
        val onClickListener2 = DialogInterface.OnClickListener { _, _ -> presenter.showIdleState() }
        YesNoDialog().showSelf(childFragmentManager, title, message, onClickListener, onClickListener2)
    }

    fun activateWithActivationCode(activationCode: String) {
        // Both flags are false: not opened from the event list and not an invitation.
        val syncParams = SyncParams.openedFromEventList(false).isAnInvitation(false)
        // Navigation uses the directions built by SyncFragment; the third argument is passed as
        // null.
        findNavController().navigate(SyncFragment.createDirections(activationCode, syncParams, null))
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        // Each call appends a new view, so calling it again adds the policies a second time.
        val view = createPrireRoPolicyView(legalRequirements)
        prireRoPolicyContainer.addView(view)
    }

    override fun onPolicyCheckBoxClicked() {
        // A checkbox toggle re-runs the presenter's email evaluation, so the continue state can
        // depend on policy acceptance as well as the text.
        presenter.onEmailChanged()
    }
}
