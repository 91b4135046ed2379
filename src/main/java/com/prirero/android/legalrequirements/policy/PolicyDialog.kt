/*
 * Shows web content, loaded from a URL or from HTML text, in a full-screen dialog fragment with a
 * WebView, a toolbar close button and a PDF share item, while a presenter decides what to load and
 * drives the view methods. Control flows from onCreateView, which builds the presenter and
 * widgets, to onViewCreated, which tells the presenter the view exists. From then on, link taps,
 * the share item and back presses are routed back to the presenter or to the WebView history.
 * Before any of that, onCreate can run up to five runtime checks that find classes and members by
 * names rebuilt from the companion's tables. Each check caches its result array and a timestamp in
 * static fields and throws when the result's two values differ.
 */
package com.prirero.android.legalrequirements.policy

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ExpandableListView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment

import com.prirero.android.fragments.AlertDialogFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.sisii16.R

import java.io.File

import androidx.activity.addCallback
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import common.DecodeState as Counter
import common.ViewUtils
import o.ClassResolver as ClassTable
import o.ContextProvider
import o.DrawableLoader
import o.MismatchReport as CheckFailure

/**
 * Acts both as the fragment and as the PolicyView the presenter calls; every view method assumes
 * onCreateView has run, because the lateinit fields below are assigned there.
 */
class PolicyDialog : DialogFragment(), PolicyContract.PolicyView {

    /**
     * Assigned in initWebView; its page history is what back presses walk through.
     */
    private lateinit var webView: WebView
    private lateinit var toolbar: Toolbar
    /**
     * Taken from the menu inflated in initToolbar; only its visibility and click listener change
     * afterwards.
     */
    private lateinit var shareMenuItem: MenuItem
    /**
     * Created in onCreateView from the fragment arguments; it must exist before initListeners
     * wires clicks to it and before onViewCreated notifies it.
     */
    private lateinit var presenter: PolicyContract.PolicyPresenter

    /**
     * Runs the checks in a fixed order (first, second, third, fourth, fifth) before the normal
     * fragment setup. Each check either reuses a cached result or computes and stores a fresh one,
     * then compares that result's stored and check values. The second, third and fifth checks sit
     * in labelled run blocks, so a missing application context skips only that check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The checks' names are hidden in tables the first commit left empty: with the table empty they are passed by.
        if (charTable.isNotEmpty()) {
        // Runtime checks: each result is cached together with the time it was computed,
        // and a mismatch between its two values crashes the app.
        val classNameLength = 22 - Color.red(0)
        // Length, offset and key for decodeString come from library calls on zero or empty input
        // that return fixed values. Color.red(0) is 0, so the length above is 22. lastIndexOf on
        // an empty string gives -1, so this offset is 0. Shifting a timeout below 65536 right by
        // 16 gives 0.
        val classNameOffset = -1 - TextUtils.lastIndexOf("", '0', 0, 0)
        val classNameKey = ((ViewConfiguration.getJumpTapTimeout() shr 16) + 55863).toChar()
        val classNameHolder = arrayOfNulls<Any>(1)
        // decodeString writes its result into the one-element holder, which the next line reads
        // back and casts; every decodeString and decodeRemoteString call below uses the same
        // holder pattern.
        decodeString(classNameLength, classNameOffset, classNameKey, classNameHolder)
        // Names a class with a static no-argument method returning a Long; together with
        // timeMethodName it is the clock every freshness test and every stored timestamp in this
        // method uses.
        val timeClassName = classNameHolder[0] as String
        val methodNameLength = 15 - Color.argb(0, 0, 0, 0)
        val methodNameOffset = 21 - TextUtils.indexOf("", '0', 0)
        val methodNameKey = (18713 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
        val methodNameHolder = arrayOfNulls<Any>(1)
        decodeString(methodNameLength, methodNameOffset, methodNameKey, methodNameHolder)
        val timeMethodName = methodNameHolder[0] as String

        // Element 0 and element 1 are one-element IntArrays holding the stored value and the check
        // value that are compared after the branch.
        val firstResult: Array<Any?>
        // A stamp counts as fresh when it isn't the -1 sentinel and lies at most 1866 units before
        // the clock's current value, in whatever unit that clock returns. For example, a stamp of
        // 10000 stays fresh until the clock passes 11866.
        val firstCacheValid = try {
            val classIndex = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 61
            val classKey = (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
            val uptimeMillis = SystemClock.uptimeMillis()
            val checkClass = ClassTable.lookup(classIndex, classKey, 4 - uptimeMillis.compareTo(0L)) as Class<*>
            val nameByte = encodedData[6]
            // The stamp is a static long field whose name decodeMemberName rebuilds from
            // encodedData bytes; getLong(null) reads it without an instance.
            val lastCheck = checkClass.getField(decodeMemberName(nameByte.toInt(), (nameByte.toInt() or 0x19).toByte(),
                    encodedData[17].toInt())).getLong(null)
            // Calling the clock inside the try means a missing clock class or method also ends in
            // the catch below.
            lastCheck != -1L && lastCheck + 1866L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any failure while reading the stamp or calling the clock turns into a bare
            // RuntimeException without the original cause, which stops onCreate at this point.
            throw RuntimeException()
        }
        // With a fresh stamp, the result array stored by an earlier run is reused instead of being
        // computed again.
        if (firstCacheValid) {
            // Built from other zero-valued expressions than the stamp lookup above: a fling
            // velocity below 65536 shifted by 16 is 0, so this index is 61 as well.
            val classIndex = 61 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val checkClass = ClassTable.lookup(classIndex, (-1 - packedPositionForChild.compareTo(0L)).toChar(),
                    3 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)) as Class<*>
            val data = encodedData
            // The unchecked cast to Array<Any?> sits outside any try, so a field holding another
            // type throws ClassCastException straight out of onCreate.
            firstResult = checkClass.getField(decodeMemberName(data[17].toInt(), data[9], (-data[55]).toByte().toInt()))
                    .get(null) as Array<Any?>
        } else {
            // Without a fresh stamp, a looked-up class is instantiated through its no-argument
            // constructor, and the instance is passed to a static method that returns the Int
            // check value.
            val instance = try {
                val classIndex = (ViewConfiguration.getLongPressTimeout() shr 16) + 138
                val classKey = TextUtils.getOffsetBefore("", 0).toChar()
                val length = PointF.length(0.0f, 0.0f)
                (ClassTable.lookup(classIndex, classKey, length.compareTo(0.0f) + 8) as Class<*>)
                        .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Rethrowing the cause unwraps the InvocationTargetException that reflection wraps
                // around the called code's own exception, so that exception propagates as it was
                // thrown.
                throw e.cause ?: e
            }
            // The static method takes one parameter of a second looked-up type and receives the
            // new instance as its only argument.
            val checkValue = try {
                val args = arrayOf<Any?>(instance)
                (ClassTable.lookup((ViewConfiguration.getFadingEdgeLength() shr 16) + 61,
                        View.resolveSizeAndState(0, 0, 0).toChar(),
                        (ViewConfiguration.getEdgeSlop() shr 16) + 3) as Class<*>)
                        .getMethod(decodeMemberName(encodedData[17].toInt(), encodedData[9], (-encodedData[55]).toByte().toInt()),
                                ClassTable.lookup(64 - (ViewConfiguration.getTapTimeout() shr 16),
                                        Color.green(0).toChar(), -16777184 - Color.rgb(0, 0, 0)) as Class<*>)
                        .invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A fresh result always stores 0 as element 0 and the returned value as element 1, so
            // this check fails exactly when the method returned anything other than 0.
            firstResult = arrayOf(IntArray(1), IntArray(1))
            (firstResult[0] as IntArray)[0] = 0
            (firstResult[1] as IntArray)[0] = checkValue
            val storeClass = ClassTable.lookup(View.MeasureSpec.makeMeasureSpec(0, 0) + 61,
                    View.resolveSize(0, 0).toChar(), 3 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)) as Class<*>
            val data = encodedData
            // The result is stored before the timestamp; a later onCreate inside the window then
            // reads this same array through the fresh-cache branch.
            storeClass.getField(decodeMemberName(data[17].toInt(), data[9], (-data[55]).toByte().toInt())).set(null, firstResult)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val classIndex = 61 - Color.red(0)
            val complexToFloat = TypedValue.complexToFloat(0)
            val timeClass = ClassTable.lookup(classIndex, complexToFloat.compareTo(0.0f).toChar(),
                    ImageFormat.getBitsPerPixel(0) + 4) as Class<*>
            val nameByte = encodedData[6]
            // Written last, with the clock value taken just above, into the field named by the
            // same decodeMemberName arguments as the stamp read at the top of this check.
            timeClass.getField(decodeMemberName(nameByte.toInt(), (nameByte.toInt() or 0x19).toByte(), encodedData[17].toInt()))
                    .set(null, now)
        }
        // A cached array and a fresh one are compared the same way: element 1 is the check value,
        // element 0 the stored value.
        val firstCheckValue = (firstResult[1] as IntArray)[0]
        val firstStoredValue = (firstResult[0] as IntArray)[0]
        if (firstStoredValue != firstCheckValue) {
            // The report object receives both values and 4096 as this check's code; the created
            // instance is not kept.
            CheckFailure(firstStoredValue, firstCheckValue, 4096)
            // For any int n, (n - 1) * n is a product of two consecutive integers and so even, and
            // Int overflow keeps that parity, so the divisor is 0. With n = 3 it is 6 % 2 = 0, and
            // the division throws ArithmeticException before makeText runs.
            Toast.makeText(null, firstStoredValue / ((firstStoredValue - 1) * firstStoredValue % 2), 0).show()
        }

        // The label lets return@secondCheck leave only this block when no application context
        // exists; then nothing is computed, stored or compared for this check, and onCreate goes
        // on to the third.
        run secondCheck@{
            val secondResult: Array<Any?>
            // Fixed first argument of decodeMemberName for this check's stamp field, both when
            // reading it and when writing it.
            val nameByte: Byte = 23
            // Same freshness test as in the first check, with a window of 2050 units.
            val secondCacheValid = try {
                val classIndex = (ViewConfiguration.getWindowTouchSlop() shr 8) + 96
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val checkClass = ClassTable.lookup(classIndex, (scrollFriction.compareTo(0.0f) - 1).toChar(),
                        17 - TextUtils.indexOf("", '0', 0, 0)) as Class<*>
                val keyByte = encodedData[33]
                val lastCheck = checkClass.getField(decodeMemberName(nameByte.toInt(), keyByte,
                        (keyByte.toInt() or 0x20).toByte().toInt())).getLong(null)
                lastCheck != -1L && lastCheck + 2050L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (secondCacheValid) {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val checkClass = ClassTable.lookup(elapsedCpuTime.compareTo(0L) + 95,
                        ExpandableListView.getPackedPositionGroup(0L).toChar(), View.resolveSize(0, 0) + 18) as Class<*>
                val data = encodedData
                // The cached result comes from a field named by decodeMemberName(83, data[10],
                // data[49]), the same field the fresh branch writes on its way out.
                secondResult = checkClass.getField(decodeMemberName(83, data[10], data[49].toInt())).get(null) as Array<Any?>
            } else {
                // The fresh branch first needs an application context, fetched from a static
                // no-argument method whose class and method names are both rebuilt by
                // decodeString.
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val contextNameLength = elapsedRealtimeNanos.compareTo(0L) + 25
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val contextNameOffset = convertQuartSecToDecDegrees.compareTo(0.0) + 37
                val contextNameKey = (6789 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
                val contextClassHolder = arrayOfNulls<Any>(1)
                decodeString(contextNameLength, contextNameOffset, contextNameKey, contextClassHolder)
                val contextClass = Class.forName(contextClassHolder[0] as String)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val contextMethodLength = 19 - zoomControlsTimeout.compareTo(0L)
                val length = PointF.length(0.0f, 0.0f)
                val contextMethodOffset = length.compareTo(0.0f) + 63
                val contextMethodKey = (16098 - TextUtils.getTrimmedLength("")).toChar()
                val contextMethodHolder = arrayOfNulls<Any>(1)
                decodeString(contextMethodLength, contextMethodOffset, contextMethodKey, contextMethodHolder)
                // The reflected method may return null; only a non-null context is replaced by its
                // application context, and a null one ends this check through the label.
                var context = contextClass.getMethod(contextMethodHolder[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@secondCheck
                }
                // An Int code for this fragment instance comes from a static single-argument
                // method whose class and method names are rebuilt from remoteBytes; the third,
                // fourth and fifth checks repeat the same lookup.
                val instanceCode = try {
                    val args = arrayOf<Any?>(this)
                    val classKey = (-remoteBytes[32]).toByte()
                    val classLength = remoteBytes[25]
                    val hashClassHolder = arrayOfNulls<Any>(1)
                    decodeRemoteString(classKey.toInt(), (classKey.toInt() shl 2).toByte().toShort(), classLength.toInt(), hashClassHolder)
                    val hashClass = Class.forName(hashClassHolder[0] as String)
                    // 152 and 0x2e share only bit 3, so this key is 8.
                    val methodKey = (writeMask and 0x2e).toByte()
                    val methodLength = remoteBytes[25]
                    val hashMethodHolder = arrayOfNulls<Any>(1)
                    decodeRemoteString(methodKey.toInt(), 21.toShort(), methodLength.toInt(), hashMethodHolder)
                    hashClass.getMethod(hashMethodHolder[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Context and instance code go, in that order, to a static method declared with
                // Context and int parameters, which returns the whole result array instead of
                // having it built here.
                secondResult = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = instanceCode
                    args[0] = context
                    val checkClass = ClassTable.lookup(TextUtils.lastIndexOf("", '0', 0, 0) + 97,
                            (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            TextUtils.getTrimmedLength("") + 18) as Class<*>
                    val keyByte = encodedData[33]
                    checkClass.getMethod(decodeMemberName(nameByte.toInt(), keyByte, (keyByte.toInt() or 0x20).toByte().toInt()),
                            Context::class.java, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val storeClass = ClassTable.lookup((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 96,
                        (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                        18 - (ViewConfiguration.getLongPressTimeout() shr 16)) as Class<*>
                val data = encodedData
                // The result is stored before the timestamp, as in the first check, so both fields
                // describe the same run.
                storeClass.getField(decodeMemberName(83, data[10], data[49].toInt())).set(null, secondResult)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassTable.lookup(95 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        (ViewConfiguration.getEdgeSlop() shr 16) + 18) as Class<*>
                val keyByte = encodedData[33]
                // The stamp field is named with the same nameByte and keyByte arguments as the
                // read at the top of this check.
                timeClass.getField(decodeMemberName(nameByte.toInt(), keyByte, (keyByte.toInt() or 0x20).toByte().toInt()))
                        .set(null, now)
            }
            val checkValue = (secondResult[1] as IntArray)[0]
            val storedValue = (secondResult[0] as IntArray)[0]
            if (storedValue != checkValue) {
                // Report code 512 marks a mismatch in this check.
                CheckFailure(storedValue, checkValue, 512)
                // Unboxing the null Int with !! throws NullPointerException, so neither the
                // addition nor the toast happens.
                Toast.makeText(null, storedValue + (null as Int?)!!, 1).show()
            }
        }

        // Same shape as the second check: a 2009-unit window, a context lookup, the instance code,
        // and report code 4. Its stamp field uses the same decodeMemberName arguments as the first
        // check's stamp, but it is looked up through its own class expression.
        run thirdCheck@{
            val thirdResult: Array<Any?>
            val thirdCacheValid = try {
                val classIndex = 96 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                val maxVolume = AudioTrack.getMaxVolume()
                val checkClass = ClassTable.lookup(classIndex, (maxVolume.compareTo(0.0f) - 1).toChar(),
                        18 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>
                val nameByte = encodedData[6]
                val lastCheck = checkClass.getField(decodeMemberName(nameByte.toInt(), (nameByte.toInt() or 0x19).toByte(),
                        encodedData[17].toInt())).getLong(null)
                lastCheck != -1L && lastCheck + 2009L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (thirdCacheValid) {
                val classIndex = Color.green(0) + 96
                val complexToFloat = TypedValue.complexToFloat(0)
                // The cached result field is named by decodeMemberName(86, 30, encodedData[56]);
                // the fresh branch writes the same name, and the fifth check reads and writes that
                // name too.
                thirdResult = (ClassTable.lookup(classIndex, complexToFloat.compareTo(0.0f).toChar(),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 18) as Class<*>)
                        .getField(decodeMemberName(86, 30, encodedData[56].toInt())).get(null) as Array<Any?>
            } else {
                // Same context lookup as in the second check, with different zero-valued
                // expressions. For example, 26 minus a long-press timeout shifted by 16 stays 26
                // while that timeout is below 65536.
                val contextNameLength = 26 - (ViewConfiguration.getLongPressTimeout() shr 16)
                val contextNameOffset = 37 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                val length = PointF.length(0.0f, 0.0f)
                val contextNameKey = (6789 - length.compareTo(0.0f)).toChar()
                val contextClassHolder = arrayOfNulls<Any>(1)
                decodeString(contextNameLength, contextNameOffset, contextNameKey, contextClassHolder)
                val contextClass = Class.forName(contextClassHolder[0] as String)
                val contextMethodLength = (KeyEvent.getMaxKeyCode() shr 16) + 18
                val complexToFloat = TypedValue.complexToFloat(0)
                val contextMethodOffset = 63 - complexToFloat.compareTo(0.0f)
                val contextMethodKey = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 16098).toChar()
                val contextMethodHolder = arrayOfNulls<Any>(1)
                decodeString(contextMethodLength, contextMethodOffset, contextMethodKey, contextMethodHolder)
                var context = contextClass.getMethod(contextMethodHolder[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val instanceCode = try {
                    val args = arrayOf<Any?>(this)
                    val classKey = (-remoteBytes[32]).toByte()
                    val classLength = remoteBytes[25]
                    val hashClassHolder = arrayOfNulls<Any>(1)
                    decodeRemoteString(classKey.toInt(), (classKey.toInt() shl 2).toByte().toShort(), classLength.toInt(), hashClassHolder)
                    val hashClass = Class.forName(hashClassHolder[0] as String)
                    val methodKey = (writeMask and 0x2e).toByte()
                    val methodLength = remoteBytes[25]
                    val hashMethodHolder = arrayOfNulls<Any>(1)
                    decodeRemoteString(methodKey.toInt(), 21.toShort(), methodLength.toInt(), hashMethodHolder)
                    hashClass.getMethod(hashMethodHolder[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // As in the second check, a static method taking Context and int returns the
                // complete result array; here its name is rebuilt with the arguments the first
                // check uses for its stamp field.
                thirdResult = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = instanceCode
                    args[0] = context
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val checkClass = ClassTable.lookup(packedPositionForGroup.compareTo(0L) + 96,
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                            18 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>
                    val nameByte = encodedData[6]
                    checkClass.getMethod(decodeMemberName(nameByte.toInt(), (nameByte.toInt() or 0x19).toByte(), encodedData[17].toInt()),
                            Context::class.java, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassTable.lookup(Gravity.getAbsoluteGravity(0, 0) + 96,
                        (android.os.Process.myTid() shr 22).toChar(), 17 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>)
                        .getField(decodeMemberName(86, 30, encodedData[56].toInt())).set(null, thirdResult)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val complexToFloat1 = TypedValue.complexToFloat(0)
                val timeClassIndex = 96 - complexToFloat1.compareTo(0.0f)
                val timeClassKey = TextUtils.indexOf("", "", 0, 0).toChar()
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val timeClass = ClassTable.lookup(timeClassIndex, timeClassKey,
                        19 - currentThreadTimeMillis.compareTo(-1L)) as Class<*>
                val data = encodedData
                val nameByte = data[6]
                timeClass.getField(decodeMemberName(nameByte.toInt(), (nameByte.toInt() or 0x19).toByte(), data[17].toInt()))
                        .set(null, now)
            }
            val checkValue = (thirdResult[1] as IntArray)[0]
            val storedValue = (thirdResult[0] as IntArray)[0]
            if (storedValue != checkValue) {
                // Report code 4 marks a mismatch in this check; the following division throws just
                // as in the first check, because the divisor is always 0.
                CheckFailure(storedValue, checkValue, 4)
                Toast.makeText(null, storedValue / ((storedValue - 1) * storedValue % 2), 0).show()
            }
        }

        // The fourth check sits in no labelled block and needs no context, so once the check block
        // is entered it always runs; its window is 1892 units.
        val fourthResult: Array<Any?>
        val fourthCacheValid = try {
            val lastCheck = (ClassTable.lookup((ViewConfiguration.getLongPressTimeout() shr 16) + 96,
                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(), 17 - TextUtils.lastIndexOf("", '0')) as Class<*>)
                    .getField(decodeMemberName(encodedData[17].toInt(), encodedData[9], (-encodedData[55]).toByte().toInt()))
                    .getLong(null)
            lastCheck != -1L && lastCheck + 1892L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (fourthCacheValid) {
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val classIndex = 97 - currentThreadTimeMillis.compareTo(-1L)
            val classKey = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val checkClass = ClassTable.lookup(classIndex, classKey, complexToFraction.compareTo(0.0f) + 18) as Class<*>
            val data = encodedData
            // The cached array is read from the field named by decodeMemberName(56, data[17],
            // -data[55]), which the fresh branch also writes.
            fourthResult = checkClass.getField(decodeMemberName(56, data[17], (-data[55]).toByte().toInt())).get(null) as Array<Any?>
        } else {
            val instanceCode = try {
                val args = arrayOf<Any?>(this)
                val classKey = (-remoteBytes[32]).toByte()
                val classLength = remoteBytes[25]
                val hashClassHolder = arrayOfNulls<Any>(1)
                decodeRemoteString(classKey.toInt(), (classKey.toInt() shl 2).toByte().toShort(), classLength.toInt(), hashClassHolder)
                val hashClass = Class.forName(hashClassHolder[0] as String)
                val methodKey = (writeMask and 0x2e).toByte()
                val methodLength = remoteBytes[25]
                val hashMethodHolder = arrayOfNulls<Any>(1)
                decodeRemoteString(methodKey.toInt(), 21.toShort(), methodLength.toInt(), hashMethodHolder)
                hashClass.getMethod(hashMethodHolder[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Only the instance code is passed here, to a static method with a single int
            // parameter that returns the result array.
            fourthResult = try {
                val args = arrayOf<Any?>(instanceCode)
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val complexToFraction1 = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassTable.lookup(complexToFraction.compareTo(0.0f) + 96,
                        complexToFraction1.compareTo(0.0f).toChar(),
                        18 - TextUtils.getCapsMode("", 0, 0)) as Class<*>)
                        .getMethod(decodeMemberName(encodedData[17].toInt(), encodedData[9], (-encodedData[55]).toByte().toInt()),
                                Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val storeClass = ClassTable.lookup(ImageFormat.getBitsPerPixel(0) + 97,
                    (Color.rgb(0, 0, 0) + 16777216).toChar(), KeyEvent.getDeadChar(0, 0) + 18) as Class<*>
            val data = encodedData
            storeClass.getField(decodeMemberName(56, data[17], (-data[55]).toByte().toInt())).set(null, fourthResult)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeClass = ClassTable.lookup(((android.os.Process.getThreadPriority(0) + 20) shr 6) + 96,
                    View.MeasureSpec.makeMeasureSpec(0, 0).toChar(), 18 - (android.os.Process.myTid() shr 22)) as Class<*>
            val timeData = encodedData
            // The stamp name uses the same arguments as the stamp read at the top of this check,
            // so the next onCreate finds it.
            timeClass.getField(decodeMemberName(timeData[17].toInt(), timeData[9], (-timeData[55]).toByte().toInt())).set(null, now)
        }
        val fourthCheckValue = (fourthResult[1] as IntArray)[0]
        val fourthStoredValue = (fourthResult[0] as IntArray)[0]
        if (fourthStoredValue != fourthCheckValue) {
            // Element 2 is read and cast to String first, so a result with only two elements, or
            // with a non-String there, throws before the RuntimeException below.
            ArrayList<Any?>().add(fourthResult[2] as String)
            // Unlike the other checks, a mismatch here throws directly, with the stored value as
            // the message.
            throw RuntimeException(fourthStoredValue.toString())
        }

        // Fifth check: a 2043-unit window, with the stamp field named by decodeMemberName(83,
        // data[10], data[49]), the arguments the second check uses for its result field.
        run fifthCheck@{
            val fifthResult: Array<Any?>
            val nameByte: Byte = 83
            val fifthCacheValid = try {
                val checkClass = ClassTable.lookup(android.os.Process.getGidForName("") + 115,
                        (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                        24 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)) as Class<*>
                val lastCheck = checkClass.getField(decodeMemberName(nameByte.toInt(), encodedData[10], encodedData[49].toInt()))
                        .getLong(null)
                lastCheck != -1L && lastCheck + 2043L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (fifthCacheValid) {
                // Reads the result from the field named like the third check's result field,
                // through this check's own class lookup.
                fifthResult = (ClassTable.lookup(114 - Drawable.resolveOpacity(0, 0),
                        (-16777216 - Color.rgb(0, 0, 0)).toChar(), KeyEvent.keyCodeFromString("") + 24) as Class<*>)
                        .getField(decodeMemberName(86, 30, encodedData[56].toInt())).get(null) as Array<Any?>
            } else {
                val maxVolume = AudioTrack.getMaxVolume()
                val contextNameLength = maxVolume.compareTo(0.0f) + 25
                val contextNameOffset = android.os.Process.getGidForName("") + 38
                val contextNameKey = ((ViewConfiguration.getTapTimeout() shr 16) + 6789).toChar()
                val contextClassHolder = arrayOfNulls<Any>(1)
                decodeString(contextNameLength, contextNameOffset, contextNameKey, contextClassHolder)
                val contextClass = Class.forName(contextClassHolder[0] as String)
                val contextMethodLength = (ViewConfiguration.getLongPressTimeout() shr 16) + 18
                val contextMethodOffset = 63 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val contextMethodKey = (TextUtils.indexOf("", '0', 0) + 16099).toChar()
                val contextMethodHolder = arrayOfNulls<Any>(1)
                decodeString(contextMethodLength, contextMethodOffset, contextMethodKey, contextMethodHolder)
                var context = contextClass.getMethod(contextMethodHolder[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val instanceCode = try {
                    val args = arrayOf<Any?>(this)
                    val classKey = (-remoteBytes[32]).toByte()
                    val classLength = remoteBytes[25]
                    val hashClassHolder = arrayOfNulls<Any>(1)
                    decodeRemoteString(classKey.toInt(), (classKey.toInt() shl 2).toByte().toShort(), classLength.toInt(), hashClassHolder)
                    val hashClass = Class.forName(hashClassHolder[0] as String)
                    val methodKey = (writeMask and 0x2e).toByte()
                    val methodLength = remoteBytes[25]
                    val hashMethodHolder = arrayOfNulls<Any>(1)
                    decodeRemoteString(methodKey.toInt(), 21.toShort(), methodLength.toInt(), hashMethodHolder)
                    hashClass.getMethod(hashMethodHolder[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Three arguments are passed: the application context, the instance code and the
                // constant 4. They match parameter types of a type rebuilt from remoteBytes, then
                // int, then int; the target class and method names come from decodeReflectionName
                // over encodedText.
                fifthResult = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = instanceCode
                    args[0] = context
                    // The key and the length arguments both derive from encodedText[12];
                    // decodeReflectionName only gives a positive length when its first argument is
                    // 0 or 1.
                    val targetClassKey = (encodedText[12] - 1).toByte()
                    val targetClassLength = encodedText[12]
                    val targetClass = Class.forName(decodeReflectionName(targetClassKey.toInt(), targetClassLength,
                            (targetClassLength - 1).toByte().toShort()))
                    val targetMethodKey = encodedText[12]
                    val targetMethodName = decodeReflectionName(targetMethodKey.toInt(), (targetMethodKey - 1).toByte(),
                            encodedText[12].toShort())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeKey = remoteBytes[25]
                    val typeOffset = remoteBytes[7]
                    val typeLength = remoteBytes[9]
                    val typeNameHolder = arrayOfNulls<Any>(1)
                    decodeRemoteString(typeKey.toInt(), typeOffset.toShort(), typeLength.toInt(), typeNameHolder)
                    parameterTypes[0] = Class.forName(typeNameHolder[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    targetClass.getMethod(targetMethodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassTable.lookup(Drawable.resolveOpacity(0, 0) + 114,
                        TextUtils.indexOf("", "", 0, 0).toChar(), 24 - TextUtils.indexOf("", "", 0)) as Class<*>)
                        .getField(decodeMemberName(86, 30, encodedData[56].toInt())).set(null, fifthResult)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val timeClass = ClassTable.lookup(113 - packedPositionForChild.compareTo(0L),
                        (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                        ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 24) as Class<*>
                val data = encodedData
                timeClass.getField(decodeMemberName(nameByte.toInt(), data[10], data[49].toInt())).set(null, now)
            }
            val checkValue = (fifthResult[1] as IntArray)[0]
            val storedValue = (fifthResult[0] as IntArray)[0]
            if (storedValue != checkValue) {
                val list = ArrayList<Any?>()
                val readResult = try {
                    // Both static methods receive the whole result array; their return values are
                    // only gathered in the local list.
                    val args = arrayOf<Any?>(fifthResult)
                    (ClassTable.lookup(1187 - View.combineMeasuredStates(0, 0),
                            (Color.rgb(0, 0, 0) + 16793274).toChar(), TextUtils.indexOf("", '0', 0) + 49) as Class<*>)
                            .getMethod("read", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(readResult)
                val parcelResult = try {
                    val args = arrayOf<Any?>(fifthResult)
                    (ClassTable.lookup(1186 - android.os.Process.getGidForName(""),
                            (Color.blue(0) + 16058).toChar(), TextUtils.indexOf("", '0', 0, 0) + 49) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(parcelResult)
                // Traced with storedValue 5: the array has 5 slots and slot 4 is set. The index 5
                // * 4 % 2 - 1 is -1, because a product of consecutive integers is even, so the
                // read throws ArrayIndexOutOfBoundsException. A stored value of 0 already fails at
                // values[-1], and a negative one fails at IntArray with
                // NegativeArraySizeException.
                val values = IntArray(storedValue)
                val lastIndex = storedValue - 1
                values[lastIndex] = 1
                Toast.makeText(null, values[storedValue * lastIndex % 2 - 1], 1).show()
            }
        }
        }

        // Runs only after every check has passed or been skipped. setStyle must be called here in
        // onCreate, because the framework calls onCreateDialog later and that method reads theme.
        super.onCreate(savedInstanceState)
        setFullScreenDialogStyle()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is the value set by setStyle, so the plain Dialog opens full-screen without a
        // title bar.
        return object : Dialog(requireContext(), theme) {}
    }

    private fun setFullScreenDialogStyle() {
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    /**
     * Order matters here: initToolbar assigns toolbar and shareMenuItem, which initListeners then
     * uses, and the presenter is created before any listener can call it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_policy, container, false)

        presenter = PolicyPresenterImpl(this, arguments)
        initToolbar(view)
        initWebView(view)
        initListeners()

        view.requestFocus()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        themeToolbar()
        // From here on the presenter may call loadUrl, showToolbarTitle and the other view
        // methods, all of which need the fields set in onCreateView.
        presenter.policyViewCreated()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback goes away with the view. A back press first
        // steps back one page in the WebView history and only closes the dialog when there is
        // none.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            if (!showPreviousWebPageIfPossible()) {
                dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.onViewResumed(activity, view)
    }

    private fun initToolbar(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        // The icon is tinted before it becomes the navigation icon; a null drawable throws in
        // tintToolbarButton at its !!.
        val drawable = DrawableLoader.load(requireContext(), R.drawable.close)

        tintToolbarButton(toolbar, drawable)
        toolbar.navigationIcon = drawable
        // The inflated menu must contain R.id.policy_menu_share, because the share item is fetched
        // from it on the next line.
        toolbar.inflateMenu(2131689484)
        shareMenuItem = toolbar.menu.findItem(R.id.policy_menu_share)
    }

    private fun themeToolbar() {
        val themeModel = ThemeHelper.Companion.getInstance().getTheme().getDefault()
        // Runs from onViewCreated, so toolbar is already assigned, and applies the default variant
        // of the current theme under the navigation_bar key.
        Themer.applyToolbar("navigation_bar", toolbar, themeModel)
    }

    private fun tintToolbarButton(toolbar: Toolbar, buttonDrawable: Drawable?) {
        val attrs = intArrayOf(R.attr.colorControlNormal)
        // Only one attribute is requested, so index 0 is colorControlNormal; the TypedArray is
        // recycled once that colour has been read.
        val typedArray = toolbar.context.obtainStyledAttributes(attrs)
        val buttonColor = typedArray.getColor(0, -1) // Default is white.
        typedArray.recycle()

        DrawableCompat.setTint(DrawableCompat.wrap(buttonDrawable!!), buttonColor)
    }

    private fun initWebView(view: View) {
        webView = view.findViewById(R.id.webview)
        // JavaScript is enabled for loaded pages, and every navigation request goes through the
        // client from initWebViewClient.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = initWebViewClient()
    }

    /**
     * Must run after initToolbar. The navigation button dismisses the dialog, and the share item
     * forwards to the presenter and returns true to mark the click as handled.
     */
    fun initListeners() {
        toolbar.setNavigationOnClickListener { dismiss() }
        shareMenuItem.setOnMenuItemClickListener {
            presenter.shareMenuItemClicked()
            true
        }
    }

    /**
     * Both overloads defer to presenter.onOverrideUrlLoading: true stops the WebView from loading
     * the URL itself, false lets it load.
     */
    private fun initWebViewClient(): WebViewClient {
        return object : WebViewClient() {

            /**
             * Older platform versions call this String overload; newer ones call the request
             * overload below.
             */
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                return presenter.onOverrideUrlLoading(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request is left to the WebView by returning false.
                if (request == null) {
                    return false
                }
                val overrideUrl = request.url.toString()
                return presenter.onOverrideUrlLoading(overrideUrl)
            }

        }
    }

    override fun loadUrlInCustomTabs(url: String) {
        // The URL is set as the intent data and started from the host activity; the dialog then
        // dismisses itself.
        val builder = CustomTabsIntent.Builder().build()
        builder.intent.data = Uri.parse(url)

        requireActivity().startActivity(builder.intent)
        dismiss()
    }

    override fun showOfflineAlertDialog(title: String, message: String, buttonLabel: String) {
        // Shown through childFragmentManager, so the alert belongs to this dialog fragment and is
        // found by the NoInternetConnection tag.
        AlertDialogFragment()
                .apply {
                    setTitle(title)
                    setMessage(message)
                    setSingleButton(buttonLabel)
                }.show(childFragmentManager, "NoInternetConnection")
    }

    /**
     * Returns true only when a page was popped from the WebView history; the back callback
     * dismisses on false.
     */
    override fun showPreviousWebPageIfPossible(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    override fun loadUrlWithData(baseUrl: String, data: String) {
        // Relative links in the HTML resolve against baseUrl; the MIME type, encoding and empty
        // history URL come from the companion constants.
        webView.loadDataWithBaseURL(baseUrl, data, MIME_TYPE, ENCODING, HISTORY_URL_EMPTY)
    }

    override fun loadUrl(baseUrl: String) {
        webView.loadUrl(baseUrl)
    }

    override fun showToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun showPdfSharingIcon() {
        shareMenuItem.isVisible = true
    }

    override fun hidePdfSharingIcon() {
        shareMenuItem.isVisible = false
    }

    /**
     * The file is shared as a FileProvider content URI. getUriForFile throws when no provider with
     * this authority covers the file, and the read-grant flag lets the receiving app open the URI.
     * Assigning flags replaces any flags set before.
     */
    override fun sharePdfFile(pdfFile: File) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/pdf"

        val pdfUri = FileProvider.getUriForFile(ContextProvider.applicationContext(), "com.prirero.sisii16.fileprovider", pdfFile)
        intent.putExtra(Intent.EXTRA_STREAM, pdfUri)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        startActivity(Intent.createChooser(intent, "Share PDF file"))
    }

    companion object {
        const val ENCODING = "utf-8"
        const val HISTORY_URL_EMPTY = ""
        const val MIME_TYPE = "text/html; charset=utf-8"
        const val PRIRERO_POLICY_LINK_COLOR = ""

        /**
         * Read only by decodeReflectionName, and in the fifth check for the bytes that set its
         * arguments.
         */
        @JvmField
        val encodedText: ByteArray = byteArrayOf()

        @JvmField
        val encodedSize: Int = 134

        /**
         * Source bytes for decodeMemberName; onCreate also reads single bytes such as indices 6,
         * 9, 10, 17, 33, 49, 55 and 56 to build its arguments.
         */
        @JvmField
        val encodedData: ByteArray = byteArrayOf()

        @JvmField
        val encodedOffset: Int = 138

        /**
         * Read by decodeRemoteString, and by onCreate for the key and length bytes at indices 7,
         * 9, 25 and 32.
         */
        private var remoteBytes: ByteArray = byteArrayOf()

        /**
         * Masked with 0x2e to give the method-name key in each instance-code lookup.
         */
        @JvmField
        val writeMask: Int = 152

        /**
         * Multiplied into each character position by decodeString; assigned in initKeys.
         */
        private var longKey: Long = 0L
        /**
         * Read by decodeString and as the gate at the top of onCreate; as lateinit it would throw
         * if read before initKeys assigned it.
         */
        private lateinit var charTable: CharArray

        /**
         * Runs during class initialization, before any onCreate can read charTable or longKey.
         */
        init {
            initKeys()
        }

        /**
         * Builds a String of length chars from charTable[offset until offset + length]. Each
         * source code is XORed with a 64-bit constant and cut to 16 bits, then XORed with position
         * times (that constant XOR longKey) and with key. The low 16 bits become the output char.
         * A length of 0 gives an empty result; offset + length past the table throws.
         */
        private fun decodeString(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            // The counter object only carries the loop index shared by both passes.
            val counter = Counter()
            val values = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                values[counter.index] = (charTable[counter.index + offset].code.toLong() xor 0x903f6631dbd07407uL.toLong())
                        .toInt().toChar().code.toLong() xor
                        (counter.index * (0x903f6631dbd07407uL.toLong() xor longKey)) xor key.code.toLong()
                counter.index++
            }
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                chars[counter.index] = values[counter.index].toInt().toChar()
                counter.index++
            }
            out[0] = String(chars)
        }

        /**
         * Builds a 34 - lengthKey byte name. The first byte is 119 - valueKey, and each later byte
         * adds encodedData[index] - 1 to the previous one, starting at index 90 - offsetKey. For
         * example, (86, 30, v) gives 4 bytes and reads encodedData at 4, 5 and 6. The length must
         * be at least 1, because the first byte is written before the length test.
         */
        private fun decodeMemberName(offsetKey: Int, lengthKey: Byte, valueKey: Int): String {
            var value = 119 - valueKey
            val length = 34 - lengthKey
            val data = encodedData
            var index = 90 - offsetKey
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (data == null) {
                value = value + index++ - 1
            }
            while (true) {
                // Storing a byte keeps only the low 8 bits, so a running value beyond the byte
                // range wraps.
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                val step = data[index]
                index++
                value = value + step - 1
            }
        }

        /**
         * Length is 70 - lengthKey * 66, reading starts at offsetKey * 3 + 4, and the first byte
         * is valueKey * 15 + 99; each later byte subtracts encodedText[index] from the previous.
         * With (1, 2, 1) that is 4 bytes starting at 114, reading indices 10, 11 and 12. A
         * lengthKey above 1 makes the size negative and throws.
         */
        private fun decodeReflectionName(lengthKey: Int, offsetKey: Byte, valueKey: Short): String {
            val length = 70 - lengthKey * 66
            val data = encodedText
            var index = offsetKey * 3 + 4
            var value = valueKey * 15 + 99
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (data == null) {
                value = index + -value
                index++
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += -data[index]
                index++
            }
        }

        /**
         * Sets the two inputs decodeString reads besides its arguments.
         */
        private fun initKeys() {
            longKey = 3942840305927889648L
            charTable = charArrayOf()
        }

        /**
         * Length is lengthKey * 7 + 16, and the first byte is valueKey + 97. The index is advanced
         * before each read, so reading starts at offsetKey + 5, and each later byte is previous -
         * remoteBytes[index] - 4. With valueKey 8, offsetKey 21 and lengthKey 0, that is 16 bytes
         * starting at 105, reading indices 26 through 40. The result goes into out[0] rather than
         * being returned.
         */
        private fun decodeRemoteString(valueKey: Int, offsetKey: Short, lengthKey: Int, out: Array<Any?>) {
            var index = offsetKey + 4
            var value = valueKey + 97
            val data = remoteBytes
            val length = lengthKey * 7 + 16
            val bytes = ByteArray(length)
            var position: Int
            if (data == null) {
                value = value - index - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                index++
                if (next == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = value - data[index] - 4
                position = next
            }
        }
    }
}
