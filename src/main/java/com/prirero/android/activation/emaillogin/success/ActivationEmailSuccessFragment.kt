/*
 * Shows the page that follows email activation: either a question with an open-email button, or a
 * row of PIN digit boxes, chosen by the showPinLayout flag at inflation time, with a resend link
 * and countdown in both layouts. Before any setup, onCreate runs five checks when its first lookup
 * succeeds. Each check reads a cached pair of ints and a timestamp from static fields reached
 * through reflection, recomputes the pair when the timestamp is stale, and throws when the two
 * ints differ. Only then is the presenter built; onCreateView and every listener call it. The
 * companion object holds the tables and decoders that yield the class, method and field names the
 * checks use.
 */
package com.prirero.android.activation.emaillogin.success

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import android.widget.Toast

import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.sisii16.R

import java.util.ArrayList

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.DataModelProvider
import o.ActivationEmailSuccessPresenter
import o.ActivationEmailSuccessView
import o.DigitInputListener
import o.EmailActivationPresenter
import o.BlowfishHelper as IndexCounter
import o.InputMethods as KeyboardUtils
import o.DigitView as PinDigitsView
import o.IntegrityViolation as ProbeReport
import o.ReflectionLookup
import o.colorFromAttr
import o.showErrorDialog

/**
 * Serves as the view for the presenter and as the listener of the PIN digit view. The lateinit
 * views bound in onCreateView depend on the layout: questionTextView exists only in the button
 * layout, while openEmailLabel and invalidPinTextView exist only in the PIN layout, so a method
 * touching the wrong one for the current layout throws UninitializedPropertyAccessException.
 */
class ActivationEmailSuccessFragment : ActivationPageFragment(), ActivationEmailSuccessView, DigitInputListener {
    /**
     * Assigned at the end of onCreate, after the checks, so no lifecycle method that reads it may
     * run before onCreate completes.
     */
    private lateinit var presenter : ActivationEmailSuccessPresenter
    private lateinit var questionTextView : TextView
    private lateinit var openEmailLabel : TextView
    private lateinit var invalidPinTextView : TextView
    private lateinit var resendTextView : TextView
    /**
     * The checks run before super.onCreate; an exception from any of them propagates out of
     * onCreate, and neither the base class nor the presenter is then set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The checks below read classes looked up under hidden names, whose tables the first commit left empty:
        // when the first lookup finds nothing, they are passed by.
        if (ReflectionLookup.lookup(61, 0.toChar(), 3) != null) {
        // Integrity checks: each result pair is cached in static fields found by reflection,
        // recomputed once its timestamp is too old, and any mismatch makes the app fail.
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        // getPackedPositionForChild(0, 0) sets the top bit that marks a child position, so the
        // packed value is negative, the sign term is -1 and the length is 22.
        val clockClassLength = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 23
        val uptimeMillis = SystemClock.uptimeMillis()
        // uptimeMillis is positive on a running device, so the sign term is 1 and the offset is 0.
        val clockClassOffset = 1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
        // Color.argb(0, 0, 0, 0) is 0, so the mask is the char whose code is 9926.
        val clockClassMask = (Color.argb(0, 0, 0, 0) + 9926).toChar()
        val clockClassResult = arrayOfNulls<Any>(1)
        // decodeChars writes its string into the one-element array, so the name is read back from
        // index 0 after the call.
        decodeChars(clockClassLength, clockClassOffset, clockClassMask, clockClassResult)
        val clockClassName = clockClassResult[0] as String
        // The static scroll delay is far below 65536 ms, so shifting right by 16 gives 0 and the
        // length is 15.
        val clockMethodLength = 15 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
        // combineMeasuredStates(0, 0) is 0, giving an offset of 22; getPackedPositionType(0L) on
        // the next line is the group type 0, so that mask is char 0.
        val clockMethodOffset = 22 - View.combineMeasuredStates(0, 0)
        val clockMethodMask = ExpandableListView.getPackedPositionType(0L).toChar()
        val clockMethodResult = arrayOfNulls<Any>(1)
        decodeChars(clockMethodLength, clockMethodOffset, clockMethodMask, clockMethodResult)
        val clockMethodName = clockMethodResult[0] as String

        // Shared by the first and reporting checks, which name their timestamp field through
        // decodeMemberName(stampSeed, stampOffset, memberNameBytes[55]); the reporting check also
        // uses this name for its compute method.
        val stampSeed: Byte = 29
        val stampOffset: Byte = 81
        // The cache counts as fresh only when a timestamp was stored (not -1) and is at most 1907
        // behind the clock method's current value: a stamp of 10000 passes at 11907 and fails at
        // 11908.
        val firstCached = try {
            val holderLength = 61 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            val holderMask = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
            val uptimeMillis1 = SystemClock.uptimeMillis()
            val holderClass = ReflectionLookup.lookup(holderLength, holderMask,
                    4 - (if (uptimeMillis1 < 0L) -1 else if (uptimeMillis1 == 0L) 0 else 1)) as Class<*>
            val stamp = holderClass.getField(decodeMemberName(stampSeed, stampOffset.toInt(), memberNameBytes[55])).getLong(null)
            stamp != -1L && stamp + 1907L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflection failure here, such as a missing class or field, becomes a
            // RuntimeException with no cause attached.
            throw RuntimeException()
        }
        // A fresh timestamp reuses the pair array kept in the holder's static field; otherwise the
        // pair is recomputed and stored with a new timestamp.
        val firstResult: Array<Any?> = if (firstCached) {
            // TextUtils.indexOf on empty strings returns 0 and the packed type of 0L is 0, so this
            // is lookup(61, 0, 3), the same call the gate at the top of onCreate tests for null.
            val holderClass = ReflectionLookup.lookup(TextUtils.indexOf("", "") + 61,
                    ExpandableListView.getPackedPositionType(0L).toChar(), TextUtils.indexOf("", "", 0, 0) + 3) as Class<*>
            val bytes = memberNameBytes
            holderClass.getField(decodeMemberName(bytes[5], 85, bytes[17])).get(null) as Array<Any?>
        } else {
            // The constructor is called through reflection, which wraps the constructor's own
            // exceptions, so the catch rethrows the cause when there is one.
            val instance = try {
                (ReflectionLookup.lookup(TextUtils.getOffsetBefore("", 0) + 138,
                        (-1 - TextUtils.indexOf("", '0')).toChar(), (ViewConfiguration.getScrollBarSize() shr 8) + 8) as Class<*>)
                        .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val resultOffset: Byte = 85
            // The new instance goes to a static method whose single parameter type is another
            // looked-up class; its Int result becomes the expected value of the pair.
            val checkValue = try {
                val args = arrayOf<Any?>(instance)
                val checkClass = ReflectionLookup.lookup(61 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                        3 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)) as Class<*>
                val nameSeed = memberNameBytes[5]
                checkClass.getMethod(decodeMemberName(nameSeed, resultOffset.toInt(), memberNameBytes[17]),
                        ReflectionLookup.lookup(63 - MotionEvent.axisFromString(""),
                        TextUtils.getCapsMode("", 0, 0).toChar(), 32 - (ViewConfiguration.getTouchSlop() shr 8)) as Class<*>)
                        .invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Slot 0 is the actual value and slot 1 the expected one; with 0 stored as actual,
            // this path passes only when the check method returned 0.
            val result = arrayOf<Any?>(IntArray(1), IntArray(1))
            (result[0] as IntArray)[0] = 0
            (result[1] as IntArray)[0] = checkValue
            val holderLength = 60 - ImageFormat.getBitsPerPixel(0)
            val holderMask = KeyEvent.getDeadChar(0, 0).toChar()
            val threadTime = SystemClock.currentThreadTimeMillis()
            val holderClass = ReflectionLookup.lookup(holderLength, holderMask,
                    4 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)) as Class<*>
            val bytes = memberNameBytes
            // The pair is written before the timestamp, so if the clock call below fails, the
            // holder keeps the new pair under the old, stale timestamp, and the next run
            // recomputes.
            holderClass.getField(decodeMemberName(bytes[5], resultOffset.toInt(), bytes[17])).set(null, result)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // PointF.length(0, 0) is 0 and resolveSizeAndState(0, 0, 0) is 0, so the timestamp
            // goes to the holder looked up with 61, 0 and 3, the same class as the pair.
            val length = PointF.length(0.0f, 0.0f)
            (ReflectionLookup.lookup((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 61,
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(), 3 - View.resolveSizeAndState(0, 0, 0)) as Class<*>)
                    .getField(decodeMemberName(stampSeed, stampOffset.toInt(), memberNameBytes[55])).set(null, now)
            result
        }
        // Both the cached and the recomputed branch yield the same layout: expected in slot 1 and
        // actual in slot 0, each as a one-element IntArray.
        val firstExpected = (firstResult[1] as IntArray)[0]
        val firstActual = (firstResult[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            ProbeReport(firstActual, firstExpected, 4096)
            // The divisor is always zero: (actual - 1) * actual is a product of consecutive ints
            // and stays even after overflow, so % 2 is 0 and an ArithmeticException is thrown
            // before makeText runs.
            Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show()
        }

        // The labeled run lets this check end early with return@applicationCheck when no
        // application context is available; its lookups all resolve to 96, 0 and 18, and its
        // freshness window is 1856.
        run applicationCheck@{
            val cached = try {
                val holderClass = ReflectionLookup.lookup(Color.argb(0, 0, 0, 0) + 96,
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(), TextUtils.indexOf("", '0', 0) + 19) as Class<*>
                val nameSeed = memberNameBytes[11]
                // The field name's start index is derived from the same table byte as its length
                // key, setting bits 0x30 on it.
                val stamp = holderClass.getField(decodeMemberName(nameSeed, (nameSeed.toInt() or 0x30).toByte().toInt(),
                        memberNameBytes[42])).getLong(null)
                stamp != -1L && stamp + 1856L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val result: Array<Any?> = if (cached) {
                val holderLength = 96 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                val holderMask = View.getDefaultSize(0, 0).toChar()
                val threadTime = SystemClock.currentThreadTimeMillis()
                val holderClass = ReflectionLookup.lookup(holderLength, holderMask,
                        19 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)) as Class<*>
                val bytes = memberNameBytes
                holderClass.getField(decodeMemberName(bytes[43], bytes[30].toInt(), (bytes[35] + 1).toByte())).get(null) as Array<Any?>
            } else {
                // lastIndexOf for a missing char returns -1, so the class name length is 26; a
                // positive CPU time on the next line gives an offset of 37.
                val contextClassLength = TextUtils.lastIndexOf("", '0') + 27
                val cpuTime = Process.getElapsedCpuTime()
                val contextClassOffset = 38 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
                val contextClassMask = Drawable.resolveOpacity(0, 0).toChar()
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeChars(contextClassLength, contextClassOffset, contextClassMask, contextClassResult)
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodLength = View.MeasureSpec.getSize(0) + 18
                val contextMethodOffset = ExpandableListView.getPackedPositionGroup(0L) + 63
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val contextMethodMask = ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1).toChar()
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeChars(contextMethodLength, contextMethodOffset, contextMethodMask, contextMethodResult)
                // A static no-argument method on the decoded class supplies a Context. Its
                // application context is used, and null at either step skips the whole check
                // rather than failing it.
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@applicationCheck
                }
                // Same step as in the other checks: a static method, named through
                // decodeReflectionName, takes this fragment as an Object and returns the Int that
                // feeds the pair computation.
                val checkValue = try {
                    val args = arrayOf<Any?>(this)
                    val classSeed = reflectionNameBytes[7]
                    val classOffset = reflectionNameBytes[25]
                    val classResult = arrayOfNulls<Any>(1)
                    decodeReflectionName(classSeed.toShort(), (classSeed.toInt() or 0x24).toByte().toInt(), classOffset, classResult)
                    val checkClass = Class.forName(classResult[0] as String)
                    val methodSeed = reflectionNameBytes[7]
                    val methodStart = reflectionNameBytes[35]
                    val methodOffset = reflectionNameBytes[7]
                    val methodResult = arrayOfNulls<Any>(1)
                    decodeReflectionName(methodSeed.toShort(), methodStart.toInt(), methodOffset, methodResult)
                    checkClass.getMethod(methodResult[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Unlike the first check, both slots of the pair come from a static method called
                // with the application context and checkValue; nothing is filled in locally.
                val computed = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = checkValue
                    args[0] = context
                    val checkClass = ReflectionLookup.lookup((ViewConfiguration.getWindowTouchSlop() shr 8) + 96,
                            Gravity.getAbsoluteGravity(0, 0).toChar(), 17 - ImageFormat.getBitsPerPixel(0)) as Class<*>
                    val nameSeed = memberNameBytes[11]
                    checkClass.getMethod(decodeMemberName(nameSeed, (nameSeed.toInt() or 0x30).toByte().toInt(), memberNameBytes[42]),
                            Context::class.java, Int::class.java).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val holderClass = ReflectionLookup.lookup(97
                        - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                        (ViewConfiguration.getEdgeSlop() shr 16).toChar(), KeyEvent.normalizeMetaState(0) + 18) as Class<*>
                val bytes = memberNameBytes
                // As in the first check, the pair is stored before the timestamp, and both go to
                // the same holder class.
                holderClass.getField(decodeMemberName(bytes[43], bytes[30].toInt(), (bytes[35] + 1).toByte())).set(null, computed)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ReflectionLookup.lookup(TextUtils.indexOf("", '0', 0, 0) + 97,
                        View.getDefaultSize(0, 0).toChar(), TextUtils.lastIndexOf("", '0') + 19) as Class<*>
                val stampBytes = memberNameBytes
                val nameSeed = stampBytes[11]
                stampClass.getField(decodeMemberName(nameSeed, (nameSeed.toInt() or 0x30).toByte().toInt(), stampBytes[42])).set(null, now)
                computed
            }
            // Slots are read the same way as in the first check, so any pair producer must keep
            // expected at index 1 and actual at index 0.
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            if (actual != expected) {
                ProbeReport(actual, expected, 512)
                // Unwrapping a null Int throws NullPointerException, so the Toast is never built
                // and the failure leaves onCreate.
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }

        // Mirrors the application check with a window of 1859. Its timestamp field has the same
        // decoded name as the first check's, but it is read on the 96, 0, 18 holder class shared
        // with the application check.
        run reportingCheck@{
            val cached = try {
                val stamp = (ReflectionLookup.lookup(95 - TextUtils.indexOf("", '0', 0),
                        (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 18) as Class<*>)
                        .getField(decodeMemberName(stampSeed, stampOffset.toInt(), memberNameBytes[55])).getLong(null)
                stamp != -1L && stamp + 1859L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val result: Array<Any?> = if (cached) {
                // keyCodeFromString("") yields the unknown key code 0, and elapsedRealtimeNanos is
                // positive, so this lookup resolves to 96, 0 and 18.
                val holderLength = 96 - KeyEvent.keyCodeFromString("")
                val holderMask = Color.green(0).toChar()
                val realtimeNanos = SystemClock.elapsedRealtimeNanos()
                val holderClass = ReflectionLookup.lookup(holderLength, holderMask,
                        (if (realtimeNanos < 0L) -1 else if (realtimeNanos == 0L) 0 else 1) + 17) as Class<*>
                val nameStart = memberNameBytes[40]
                // The pair field's name is decoded with a fixed length key of 30; the reflection
                // check reads a field of the same decoded name on its own holder class.
                holderClass.getField(decodeMemberName(30, nameStart.toInt(), (nameStart.toInt() and 0x31).toByte())).get(null) as Array<Any?>
            } else {
                val contextClassLength = 26 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                val contextClassOffset = 37 - KeyEvent.getDeadChar(0, 0)
                val contextClassMask = TextUtils.getOffsetAfter("", 0).toChar()
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeChars(contextClassLength, contextClassOffset, contextClassMask, contextClassResult)
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodLength = Color.argb(0, 0, 0, 0) + 18
                val contextMethodOffset = 62 - KeyEvent.getModifierMetaStateMask().toByte()
                val contextMethodMask = KeyEvent.normalizeMetaState(0).toChar()
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeChars(contextMethodLength, contextMethodOffset, contextMethodMask, contextMethodResult)
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // As in the application check, a missing context ends this block without
                    // comparing anything, and the checks after it still run.
                    return@reportingCheck
                }
                val checkValue = try {
                    val args = arrayOf<Any?>(this)
                    val classSeed = reflectionNameBytes[7]
                    val classOffset = reflectionNameBytes[25]
                    val classResult = arrayOfNulls<Any>(1)
                    decodeReflectionName(classSeed.toShort(), (classSeed.toInt() or 0x24).toByte().toInt(), classOffset, classResult)
                    val checkClass = Class.forName(classResult[0] as String)
                    val methodSeed = reflectionNameBytes[7]
                    val methodStart = reflectionNameBytes[35]
                    val methodOffset = reflectionNameBytes[7]
                    val methodResult = arrayOfNulls<Any>(1)
                    decodeReflectionName(methodSeed.toShort(), methodStart.toInt(), methodOffset, methodResult)
                    checkClass.getMethod(methodResult[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The compute method shares its decoded name with the timestamp field and takes
                // the application context and checkValue, like the application check's method.
                val computed = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = checkValue
                    args[0] = context
                    (ReflectionLookup.lookup(96 - View.resolveSizeAndState(0, 0, 0),
                            (-1 - TextUtils.indexOf("", '0')).toChar(), 17 - Process.getGidForName("")) as Class<*>)
                            .getMethod(decodeMemberName(stampSeed, stampOffset.toInt(), memberNameBytes[55]),
                            Context::class.java, Int::class.java).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val holderLength = KeyEvent.keyCodeFromString("") + 96
                val holderMask = View.combineMeasuredStates(0, 0).toChar()
                val threadTime = SystemClock.currentThreadTimeMillis()
                val holderClass = ReflectionLookup.lookup(holderLength, holderMask,
                        (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 17) as Class<*>
                val nameStart = memberNameBytes[40]
                holderClass.getField(decodeMemberName(30, nameStart.toInt(), (nameStart.toInt() and 0x31).toByte())).set(null, computed)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampLength = TextUtils.indexOf("", '0') + 97
                val maxVolume = AudioTrack.getMaxVolume()
                (ReflectionLookup.lookup(stampLength,
                        ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                        (KeyEvent.getMaxKeyCode() shr 16) + 18) as Class<*>)
                        .getField(decodeMemberName(stampSeed, stampOffset.toInt(), memberNameBytes[55])).set(null, now)
                computed
            }
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            if (actual != expected) {
                ProbeReport(actual, expected, 4)
                // The same even-product divisor as the first check makes this divide by zero; the
                // report code here is 4.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // Unlike the labeled checks, this block has no context step and no early exit, and its
        // pair is computed from checkValue alone through a method taking one Int.
        val integrityOffset: Byte = 85
        val integrityCached = try {
            val holderClass = ReflectionLookup.lookup(96 - KeyEvent.getDeadChar(0, 0),
                    View.combineMeasuredStates(0, 0).toChar(), 18 - (ViewConfiguration.getEdgeSlop() shr 16)) as Class<*>
            val nameSeed = memberNameBytes[5]
            val stamp = holderClass.getField(decodeMemberName(nameSeed, integrityOffset.toInt(), memberNameBytes[17])).getLong(null)
            // Freshness window of 1857; the timestamp field shares its decoded name with the
            // compute method called below.
            stamp != -1L && stamp + 1857L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val integrityResult: Array<Any?> = if (integrityCached) {
            val holderClass = ReflectionLookup.lookup((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 96,
                    Color.alpha(0).toChar(), 18 - TextUtils.getTrimmedLength("")) as Class<*>
            val bytes = memberNameBytes
            val nameSeed = bytes[17]
            // The pair field's name is decoded with start bytes[17] or 0x1d, which differs from
            // the timestamp's name built from bytes[5].
            holderClass.getField(decodeMemberName(nameSeed, (nameSeed.toInt() or 0x1d).toByte().toInt(), bytes[17])).get(null) as Array<Any?>
        } else {
            val checkValue = try {
                val args = arrayOf<Any?>(this)
                val classSeed = reflectionNameBytes[7]
                val classOffset = reflectionNameBytes[25]
                val classResult = arrayOfNulls<Any>(1)
                decodeReflectionName(classSeed.toShort(), (classSeed.toInt() or 0x24).toByte().toInt(), classOffset, classResult)
                val checkClass = Class.forName(classResult[0] as String)
                val methodSeed = reflectionNameBytes[7]
                val methodStart = reflectionNameBytes[35]
                val methodOffset = reflectionNameBytes[7]
                val methodResult = arrayOfNulls<Any>(1)
                decodeReflectionName(methodSeed.toShort(), methodStart.toInt(), methodOffset, methodResult)
                checkClass.getMethod(methodResult[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val computed = try {
                val args = arrayOf<Any?>(checkValue)
                val lookupLength = TextUtils.indexOf("", "", 0) + 96
                val length = PointF.length(0.0f, 0.0f)
                (ReflectionLookup.lookup(lookupLength,
                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                        18 - TextUtils.getTrimmedLength("")) as Class<*>)
                        .getMethod(decodeMemberName(memberNameBytes[5], integrityOffset.toInt(), memberNameBytes[17]),
                        Int::class.java).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val holderLength = TextUtils.getOffsetAfter("", 0) + 96
            val holderMask = KeyEvent.getDeadChar(0, 0).toChar()
            val uptimeMillis1 = SystemClock.uptimeMillis()
            val holderClass = ReflectionLookup.lookup(holderLength, holderMask,
                    (if (uptimeMillis1 < 0L) -1 else if (uptimeMillis1 == 0L) 0 else 1) + 17) as Class<*>
            val bytes = memberNameBytes
            val nameSeed = bytes[17]
            holderClass.getField(decodeMemberName(nameSeed, (nameSeed.toInt() or 0x1d).toByte().toInt(), bytes[17])).set(null, computed)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClass = ReflectionLookup.lookup(96 - Drawable.resolveOpacity(0, 0), Color.green(0).toChar(),
                    18 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>
            val stampBytes = memberNameBytes
            stampClass.getField(decodeMemberName(stampBytes[5], integrityOffset.toInt(), stampBytes[17])).set(null, now)
            computed
        }
        val integrityExpected = (integrityResult[1] as IntArray)[0]
        val integrityActual = (integrityResult[0] as IntArray)[0]
        if (integrityActual != integrityExpected) {
            // The pair must hold at least three elements here, since index 2 is read as a String
            // before the exception; a shorter array throws ArrayIndexOutOfBoundsException instead.
            ArrayList<String?>().add(integrityResult[2] as String?)
            // The exception message carries the actual value, which reaches the caller of
            // onCreate.
            throw RuntimeException(integrityActual.toString())
        }

        // The last check uses the holder class from 114, 0 and 24, and a window of 1973; its
        // timestamp field name matches the application check's pair field name.
        run reflectionCheck@{
            val cached = try {
                // Thread priorities run from -20 to 19, so priority + 20 lies in 0..39, shifting
                // right by 6 gives 0, and the length is 114.
                val stamp = (ReflectionLookup.lookup(114 - ((Process.getThreadPriority(0) + 20) shr 6),
                        TextUtils.indexOf("", "", 0).toChar(), 24 - View.getDefaultSize(0, 0)) as Class<*>)
                        .getField(decodeMemberName(memberNameBytes[43], memberNameBytes[30].toInt(),
                        (memberNameBytes[35] + 1).toByte())).getLong(null)
                stamp != -1L && stamp + 1973L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val result: Array<Any?> = if (cached) {
                val holderLength = 113 - TextUtils.indexOf("", '0', 0, 0)
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val holderClass = ReflectionLookup.lookup(holderLength,
                        ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1).toChar(),
                        24 - View.MeasureSpec.getSize(0)) as Class<*>
                val nameStart = memberNameBytes[40]
                holderClass.getField(decodeMemberName(30, nameStart.toInt(), (nameStart.toInt() and 0x31).toByte())).get(null) as Array<Any?>
            } else {
                val contextClassLength = Drawable.resolveOpacity(0, 0) + 26
                val contextClassOffset = View.getDefaultSize(0, 0) + 37
                val contextClassMask = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeChars(contextClassLength, contextClassOffset, contextClassMask, contextClassResult)
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodLength = 17 - TextUtils.lastIndexOf("", '0', 0, 0)
                val contextMethodOffset = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 63
                val maxVolume = AudioTrack.getMaxVolume()
                val contextMethodMask = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar()
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeChars(contextMethodLength, contextMethodOffset, contextMethodMask, contextMethodResult)
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@reflectionCheck
                }
                val checkValue = try {
                    val args = arrayOf<Any?>(this)
                    val classSeed = reflectionNameBytes[7]
                    val classOffset = reflectionNameBytes[25]
                    val classResult = arrayOfNulls<Any>(1)
                    decodeReflectionName(classSeed.toShort(), (classSeed.toInt() or 0x24).toByte().toInt(), classOffset, classResult)
                    val checkClass = Class.forName(classResult[0] as String)
                    val methodSeed = reflectionNameBytes[7]
                    val methodStart = reflectionNameBytes[35]
                    val methodOffset = reflectionNameBytes[7]
                    val methodResult = arrayOfNulls<Any>(1)
                    decodeReflectionName(methodSeed.toShort(), methodStart.toInt(), methodOffset, methodResult)
                    checkClass.getMethod(methodResult[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The compute method takes a decoded class type, the checkValue and the literal 4,
                // called with the application context, checkValue and 4 in that order.
                val computed = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = checkValue
                    args[0] = context
                    val classSeed = lookupNameBytes[18]
                    val classStart = lookupNameBytes[10]
                    // Its class and method names come from decodeLookupName instead of the other
                    // decoders, and the first parameter type comes from decodeReflectionName.
                    val checkClass = Class.forName(decodeLookupName(classSeed.toShort(), classStart, (classStart - 2).toByte()))
                    val methodName = decodeLookupName((lookupNameBytes[18] - 1).toByte().toShort(), lookupNameBytes[25],
                            lookupNameBytes[18])
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeSeed = reflectionNameBytes[25]
                    val typeOffset = reflectionNameBytes[32]
                    val typeResult = arrayOfNulls<Any>(1)
                    decodeReflectionName(typeSeed.toShort(), typeSeed.toInt(), typeOffset, typeResult)
                    parameterTypes[0] = Class.forName(typeResult[0] as String)
                    parameterTypes[1] = Int::class.java
                    parameterTypes[2] = Int::class.java
                    checkClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val holderClass = ReflectionLookup.lookup(113 - MotionEvent.axisFromString(""),
                        View.MeasureSpec.getSize(0).toChar(), KeyEvent.getDeadChar(0, 0) + 24) as Class<*>
                val nameStart = memberNameBytes[40]
                holderClass.getField(decodeMemberName(30, nameStart.toInt(), (nameStart.toInt() and 0x31).toByte())).set(null, computed)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // getPackedPositionChild(0L) is -1 for a group position, so the last argument is
                // 24 and the timestamp lands on the same holder as the pair.
                val stampClass = ReflectionLookup.lookup(114 - Gravity.getAbsoluteGravity(0, 0),
                        (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                        23 - ExpandableListView.getPackedPositionChild(0L)) as Class<*>
                val bytes = memberNameBytes
                stampClass.getField(decodeMemberName(bytes[43], bytes[30].toInt(), (bytes[35] + 1).toByte())).set(null, now)
                computed
            }
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, two static methods of one looked-up class each receive the pair
                // array as their single Array argument, and their results are collected before the
                // failure.
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    val args = arrayOf<Any?>(result)
                    val lookupLength = 1187 - KeyEvent.keyCodeFromString("")
                    val lookupMask = ((ViewConfiguration.getWindowTouchSlop() shr 8) + 16058).toChar()
                    val uptimeMillis1 = SystemClock.uptimeMillis()
                    (ReflectionLookup.lookup(lookupLength, lookupMask,
                            (if (uptimeMillis1 < 0L) -1 else if (uptimeMillis1 == 0L) 0 else 1) + 47) as Class<*>)
                            .getMethod("read", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                reports.add(firstReport)
                val secondReport = try {
                    val args = arrayOf<Any?>(result)
                    (ReflectionLookup.lookup((ViewConfiguration.getScrollBarSize() shr 8) + 1187,
                            (TextUtils.getOffsetBefore("", 0) + 16058).toChar(), 48 - TextUtils.getOffsetAfter("", 0)) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                reports.add(secondReport)
                // This always throws. A positive actual has an even actual * lastSlot, so the
                // index is -1; zero gives an empty array and index -1; a negative actual fails at
                // allocation with NegativeArraySizeException.
                val slots = IntArray(actual)
                val lastSlot = actual - 1
                slots[lastSlot] = 1
                Toast.makeText(null, slots[actual * lastSlot % 2 - 1], 1).show()
            }
        }
        }

        // The base fragment is created only after every check has passed or been skipped.
        super.onCreate(savedInstanceState)
        // The presenter gets the shared activation data model, this fragment's arguments and this
        // fragment as its view, and start() runs before any view exists.
        presenter = EmailActivationPresenter(DataModelProvider.activationDataModel, arguments, this)
        presenter.start()
    }

    /**
     * Decides which layout onCreateView inflates and which views listeners and display methods
     * touch. Only showPinLayout() sets it, and nothing here clears it, so once true it holds for
     * every later view of this instance.
     */
    private var showPinLayout: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both layouts are inflated by resource id with no parent, so the container's layout
        // params are not applied to the root.
        val view = (if (showPinLayout) {
            inflater.inflate(2131624104, null).apply {
                invalidPinTextView = findViewById(R.id.invalidPin)
                // The digit view is created with this fragment as its listener, so entry events
                // come back through onDigitsComplete and onDigitsChange; its container is then
                // placed in the layout's placeholder.
                digitView = PinDigitsView(requireActivity() as Context, this@ActivationEmailSuccessFragment)
                openEmailLabel = findViewById(R.id.openEmailLabel)
                findViewById<ViewGroup>(R.id.digit_placeholder).addView(digitView?.containerView)
            }
        } else {
            inflater.inflate(2131624103, null).apply {
                questionTextView = findViewById(R.id.question)
                // In the button layout the open-email button is handed to the base class, and
                // initListeners and displayOpenEmailText reach it through button.
                setButton(findViewById(R.id.openEmailButton))
            }
        }).apply {
            // Title, description, progress bar and resend link exist in both layouts, so they are
            // bound after either branch.
            setTitleTextView(findViewById(R.id.title))

            setDescriptionTextView(findViewById(R.id.description))

            setProgressBar(findViewById(R.id.progressBar))

            resendTextView = findViewById(R.id.resend)

        }

        // Called only after every view is bound, so any display calls the presenter makes from
        // here find their views.
        presenter.onViewCreated()

        return view
    }

    /**
     * Only sets the flag; it changes what the next onCreateView inflates, not a view already
     * shown.
     */
    override fun showPinLayout() {
        showPinLayout=true
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. setOnClickListener replaces any earlier listener, so repeated
        // starts do not stack handlers.
        initListeners()

    }

    override fun onResume() {
        super.onResume()

        // Only the PIN layout with a live digit view gets focus and the keyboard, aimed at the
        // hidden input behind the digit boxes.
        if(showPinLayout && digitView!=null) {
            val input = digitView!!.binding.hiddenDigitText
            input.requestFocus()
            KeyboardUtils.showKeyboard(input.context, input)
        }
    }

    /**
     * Exists only in the PIN layout and is cleared in onDestroyView, so every use checks it for
     * null.
     */
    private var digitView : PinDigitsView? = null

    /**
     * Both layouts send the open-email tap to the same presenter call: the label in the PIN
     * layout, the base-class button otherwise.
     */
    private fun initListeners() {
        if(showPinLayout) {

            openEmailLabel.setOnClickListener {
                presenter.onOpenEmailClicked()
            }
        }else{
            button.setOnClickListener {
                presenter.onOpenEmailClicked()
            }

        }
        resendTextView.setOnClickListener {
            presenter.onResendClicked()
        }
    }



    override fun displayQuestionText(question : String) {
        // Valid only in the button layout, where questionTextView is bound.
        questionTextView.text=question
    }

    /**
     * The PIN layout shows the text as a label tinted with the button color; the button layout
     * fills the button with that color and uses the font color for its text.
     */
    override fun displayOpenEmailText(open: String?) {
        if(showPinLayout) {
            openEmailLabel.text=open
            openEmailLabel.setTextColor(getButtonBackgroundColor())
        }else {
            button.text = open
            button.setBackgroundColor(getButtonBackgroundColor())
            button.setTextColor(getButtonFontTextColor())
        }
    }

    override fun displayResendText(resend: String?) {
        resendTextView.text = resend
        // The resend link always takes the button background color, which the countdown overrides
        // while it runs.
        resendTextView.setTextColor(getButtonBackgroundColor())
    }

    override fun showResendText() {
        resendTextView.visibility = View.VISIBLE
    }

    override fun hideResendText() {
        // GONE removes the link's space from the layout, unlike the INVISIBLE used for the
        // invalid-PIN message.
        resendTextView.visibility = View.GONE
    }

    override fun openEmailApp(){
        try {
            // makeMainSelectorActivity builds a main launcher intent whose selector requires the
            // email category, so the system opens an email app. NEW_TASK starts it in its own
            // task, and a failure to start, such as no matching app, shows a short toast.
            val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }catch (e : Exception){
            Toast.makeText(requireActivity() as Context, "Default email app not found" as CharSequence, Toast.LENGTH_SHORT).show()
        }
    }


    override fun onDigitsComplete(digits: CharSequence) {
        // Forwards the full entry to the presenter, which judges the code and may call
        // showInvalidCodeLayout or clearPinFields.
        presenter.onDigitsEntered(digits)
    }


    override fun onDigitsChange(digits: CharSequence) {
        // Any edit clears the error state, so the message and red boxes vanish as soon as the user
        // types again.
        hideInvalidCodeLayout()
    }

    /**
     * Shows the message and gives every digit box the error background; with no digit view only
     * the message appears.
     */
    override fun showInvalidCodeLayout() {
        invalidPinTextView.visibility = View.VISIBLE

        val errorDrawable = digitView?.context?.getDrawable(R.drawable.digit_box_error)
        digitView?.digits?.forEach { it.background = errorDrawable }

    }

    fun hideInvalidCodeLayout() {
        // INVISIBLE, unlike GONE, keeps the message's space, so the digit boxes do not shift when
        // it toggles.
        invalidPinTextView.visibility = View.INVISIBLE
        val drawable = digitView?.context?.getDrawable(R.drawable.digit_box)
        digitView?.digits?.forEach { it.background = drawable }
    }


    /**
     * For countDownStartSecond 3, after one second the link reads "label (00:02)", then "(00:01)",
     * then "(00:00)", when it becomes clickable again and the presenter is told; a start of 0 or
     * less changes nothing.
     */
    override fun startResendCountDown(label: String?, countDownStartSecond: Int) {
        // The coroutine belongs to the fragment's lifecycle scope, so it is cancelled at its next
        // delay once the fragment is destroyed.
        lifecycleScope.launch {

            if(countDownStartSecond > 0) {

                delay(1000)
                var countdownSeconds = countDownStartSecond

                while (true) {
                    countdownSeconds -= 1

                    resendTextView.isClickable = false
                    // The link stays unclickable and takes an attribute color for the whole
                    // countdown, and each tick uses requireActivity for that color.
                    resendTextView.setTextColor(colorFromAttr(requireActivity() as Context, 2131099796))
                    resendTextView.text = "$label (${DateUtils.formatElapsedTime(countdownSeconds.toLong())})"

                    if (countdownSeconds == 0) {
                        resendTextView.isClickable = true
                        presenter.onResendCountdownFinished()
                    }

                    // Starting above 0 and dropping by 1 each tick, the count reaches exactly 0,
                    // so the loop ends right after the finish call.
                    if(countdownSeconds <= 0)
                        break

                    delay(1000)
                }
            }
        }
    }

    override fun displayInvalidCodeText(invalidMessage : String){
        invalidPinTextView.text = invalidMessage
    }

    override fun clearPinFields(millisBeforeExecution: Long) {
        // The Handler binds to the calling thread's looper and runs the clear after the delay. The
        // null check runs when it fires, so a view destroyed in the meantime is skipped.
        Handler().postDelayed({
            if(digitView != null) {
                digitView?.digits?.forEach {
                    it.setText("")
                }
                // The hidden input is cleared too, so the next entry starts empty rather than
                // continuing the old digits.
                digitView?.binding?.hiddenDigitText?.setText("")
            }
        }, millisBeforeExecution)
    }

    override fun showBackEndErrorDialog(errorCode: Int, i18nKey : String?){
        // Each status picks a dialog code and message key: 400 and 401 share the invalid-code key,
        // 405 and 412 share one code and key, and 500, 502, 504 and any other status use the
        // assistance key.
        when (errorCode){
            400 -> showErrorDialog(this.childFragmentManager, 1150, "instantiation.invalid_activation_code", null, null)
            401 -> showErrorDialog(this.childFragmentManager, 1152, "instantiation.invalid_activation_code",null, null)
            405 -> showErrorDialog(this.childFragmentManager, 1151, "instantiation.manifest_incompatibility",null, null)
            412 -> showErrorDialog(this.childFragmentManager, 1151, "instantiation.manifest_incompatibility",null, null)
            500 -> showErrorDialog(this.childFragmentManager, 1158, "instantiation.activation_assistance",null, null)
            502 -> showErrorDialog(this.childFragmentManager, 1157, "instantiation.activation_assistance",null, null)
            504 -> showErrorDialog(this.childFragmentManager, 1156, "instantiation.activation_assistance",null, null)
            else -> showErrorDialog(this.childFragmentManager, 1154, "instantiation.activation_assistance",null, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the digit view lets later callbacks, such as a pending clearPinFields, see null
        // and skip it.
        digitView = null
    }

    companion object {
        @JvmField
        val lookupNameBytes = byteArrayOf()
        const val lookupNameSeed = 107
        @JvmField
        val memberNameBytes = byteArrayOf()
        const val memberNameSeed = 164
        private val reflectionNameBytes = byteArrayOf()
        const val writeCode = 71
        private var charKey: Long = 0L
        private var encodedChars: CharArray = charArrayOf()

        /**
         * Runs once when the companion is first loaded, so charKey and the table are set before
         * decodeChars can run.
         */
        init {
            initEncodedChars()
        }

        // Decodes a string from the encoded character table into out[0].
        private fun decodeChars(length: Int, offset: Int, mask: Char, out: Array<Any?>) {
            // The counter object serves only as the loop index for both passes and is reset to 0
            // before each.
            val counter = IndexCounter()
            val values = LongArray(length)
            counter.count = 0
            while (counter.count < length) {
                // Character i is the table char at offset + i xored with the constant and cut to
                // 16 bits, then xored with i times (constant xor charKey) and with the mask, so
                // character 0 gets no position term.
                values[counter.count] = (encodedChars[counter.count + offset].code.toLong()
                        xor 0x903f6631dbd07407uL.toLong()).toInt().toChar().code.toLong() xor
                        (counter.count * (0x903f6631dbd07407uL.toLong() xor charKey)) xor mask.code.toLong()
                counter.count++
            }
            val chars = CharArray(length)
            counter.count = 0
            while (counter.count < length) {
                chars[counter.count] = values[counter.count].toInt().toChar()
                counter.count++
            }
            out[0] = String(chars)
        }

        /**
         * Builds a name of 34 - lengthKey bytes. The first byte is seed + 65, and each next byte
         * is the previous one minus (table byte + 1), reading from start + 5 upward. For lengthKey
         * 30 that is four bytes from table entries start+5..start+7; a lengthKey of 34 or more
         * fails on allocation or the first write.
         */
        private fun decodeMemberName(lengthKey: Byte, start: Int, seed: Byte): String {
            val length = 34 - lengthKey
            var index = start + 4
            val bytes = memberNameBytes
            var value = seed + 65
            val decoded = ByteArray(length)
            var position: Int
            if (bytes == null) {
                value = length + -value - 1
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                decoded[position] = value.toByte()
                if (++position == length) {
                    // ISO_8859_1 maps each byte to the char with the same code, so each decoded
                    // byte becomes one character.
                    return String(decoded, Charsets.ISO_8859_1)
                }
                value = value + -bytes[index] - 1
            }
        }

        /**
         * Builds a name of 37 - 33 * lengthKey bytes, so lengthKey 1 gives 4 and 0 gives 37. The
         * first byte is 114 - 7 * seed, and each next byte is the previous one minus (table byte +
         * 1), reading from start + 5.
         */
        private fun decodeLookupName(seed: Short, start: Byte, lengthKey: Byte): String {
            val bytes = lookupNameBytes
            var index = start + 4
            var value = 114 - seed * 7
            val length = 37 - lengthKey * 33
            val decoded = ByteArray(length)
            val last = length - 1
            var position: Int
            if (bytes == null) {
                value = value + -index - 1
                position = 0
            } else {
                position = 0
            }
            while (true) {
                decoded[position] = value.toByte()
                index++
                if (position == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                position++
                value = value + -bytes[index] - 1
            }
        }

        internal fun initEncodedChars() {
            // internal, so other code in the module can reset charKey and the table; decodeChars
            // always reads the current values.
            charKey = 2688661788210615568L
            encodedChars = charArrayOf()
        }

        /**
         * Builds a name of 23 - 7 * lengthKey bytes, so lengthKey 2 gives 9, into out[0]. The
         * first byte is 106 - seed, and each next byte is the previous one plus the table byte
         * minus 4, reading from start + 4 upward.
         */
        private fun decodeReflectionName(lengthKey: Short, start: Int, seed: Byte, out: Array<Any?>) {
            var value = 106 - seed
            val bytes = reflectionNameBytes
            var index = start + 4
            val length = 23 - lengthKey * 7
            val decoded = ByteArray(length)
            val last = length - 1
            var position: Int
            if (bytes == null) {
                val previous = index
                position = 0
                index++
                value = value + previous - 4
            } else {
                position = 0
            }
            while (true) {
                decoded[position] = value.toByte()
                if (position == last) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                position++
                val next = bytes[index]
                index++
                value = value + next - 4
            }
        }
    }
}
