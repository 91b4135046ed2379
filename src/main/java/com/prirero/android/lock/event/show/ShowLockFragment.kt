/*
 * Shows a full-screen dialog that holds back an event behind a password, over a blurred
 * background, with the event's name and image and a toolbar menu for a forgotten-password note,
 * the event list and fingerprint unlock. Before anything else, onCreate runs a chain of reflective
 * consistency checks. Each check keeps an array of values plus a timestamp in static fields on
 * classes found through ClassResolver, and ends the process when the array's first two ints
 * differ. Then a presenter is built that receives every entered password and calls back through
 * hideView, showError and the fingerprint methods. onCreateView binds the views and saves the
 * window's soft input mode, which hideView puts back before dismissing. onStart and onStop add and
 * remove a layout listener that keeps the activity's action bar hidden while the lock is up.
 */
package com.prirero.android.lock.event.show

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.renderscript.RenderScript
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.lock.event.fingerprint.FingerprintDialog
import com.prirero.android.lock.event.view.LockBottomSheet
import com.prirero.sisii16.R
import shared.BaseActivity
import o.BlurKit as BlurHelper
import o.BlurTransformation
import o.ClassResolver
import common.DecoderState
import androidx.appcompat.app.AlertDialog.Builder
import app.EventLockHelper as EventLockRepository
import o.IntegrityViolation
import o.AppContext as MainApplication
import o.PasswordEditText as PasswordInputEditText
import o.DatadogUserInfoProvider as ServiceLocator
import o.LockContract as ShowLockContract
import o.VitalExecutorService
import o.LockPresenter as ShowLockPresenter
import o.DeviceUtils as SystemUtils
import o.TranslationProvider as Translations
import java.util.ArrayList

/**
 * Serves as the presenter's view: the presenter calls hideView, showError,
 * showFingerprintDialogOnResume, disableFingerprintAuth and showEventList on it. Every view field
 * below is nullable, is set in onCreateView and is read with !!, so these callbacks need the view
 * to exist.
 */
class ShowLockFragment : DialogFragment(), VitalExecutorService.FingerprintView {
      /**
       * Set only by the presenter through showFingerprintDialogOnResume and read only in onResume.
       * It is not cleared after use, so the dialog reopens on each resume until the presenter
       * passes false.
       */
      private var showFingerprintDialogOnResume: Boolean = false
      private var blurredBackground: ImageView? = null
      private var toolbar: Toolbar? = null
      private var subtitle: TextView? = null
      private var passwordTextInputLayout: TextInputLayout? = null
      private var passwordTextInputEditText: PasswordInputEditText? = null
      private var okButton: FloatingActionButton? = null
      private var bottom: RelativeLayout? = null
      private var eventName: TextView? = null
      private var eventImage: ImageView? = null
      private var title: TextView? = null
      private var mainToolbarView: View? = null
      /**
       * The three menu items are looked up in initToolbar, and initValues then sets their
       * translated titles, so initToolbar has to run first.
       */
      private var eventListItem: MenuItem? = null
      private var forgotPasswordItem: MenuItem? = null
      private var fingerprintItem: MenuItem? = null
      /**
       * Created at the end of onCreate. The OK button, the IME action and onResume all dereference
       * it with !!, so none of them may run before onCreate.
       */
      private var presenter: ShowLockContract.LockController? = null
      /**
       * Holds the activity window's input mode from before this dialog changed it, so that
       * hideView can restore it. The initial value only matters if hideView runs before
       * onCreateView.
       */
      private var currentSoftInputMode: Int = android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
      /**
       * Kept in a field so that onStop removes the very instance onStart registered. A new lambda
       * would not match in removeOnGlobalLayoutListener.
       */
      private var hideMainToolbarListener: ViewTreeObserver.OnGlobalLayoutListener? = null
      /**
       * Holds the most recent fingerprint dialog created by showFingerprintDialog; it is replaced
       * on each new show.
       */
      private var fingerprintView: FingerprintDialog? = null
    /**
     * Runs the guarded checks before super.onCreate, so a failing check throws before the dialog
     * style or the presenter exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The checks' classes are looked up under hidden names that are gone (the resolver finds nothing): then they are passed by.
        if (ClassResolver.resolve(60, 0.toChar(), 3) != null) {
        // decodeChars returns its result through a one-slot array. The two decoded names give a
        // class and a static no-argument method that returns a Long. Each check uses that Long
        // both as the reading compared against its stored timestamp and as the new timestamp it
        // stores.
        val timeClassResult = arrayOfNulls<Any>(1)
        decodeChars(22 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), charArrayOf(), timeClassResult)
        val timeClassName = timeClassResult[0] as String
        val timeMethodResult = arrayOfNulls<Any>(1)
        decodeChars((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 15, charArrayOf(), timeMethodResult)
        val timeMethodName = timeMethodResult[0] as String

        // Each integrity check reuses its stored values while the stored timestamp is recent and
        // recomputes them otherwise; a mismatch between the stored pair ends in a deliberate crash.
        val firstValues: Array<Any?>
        // A stored timestamp of -1 counts as never set. Otherwise the cached values count as fresh
        // while timestamp + 1950 is at least the current reading. For example, with a stored 10000
        // a reading of 11500 is fresh (11950 >= 11500), while a reading of 12000 is stale and
        // everything is computed again. Any exception during the lookup turns into a bare
        // RuntimeException.
        val firstFresh = try {
            val timestamp = (ClassResolver.resolve(60 - TextUtils.lastIndexOf("", '0', 0, 0),
                View.MeasureSpec.getSize(0).toChar(), (Process.myPid() shr 22) + 3) as Class<*>)
                .getField(decodeName(cipherBytes[40].toShort(), cipherBytes[6].toShort(), (-cipherBytes[55]).toByte()))
                .getLong(null)
            timestamp != -1L && timestamp + 1950L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // Fresh path: takes the cached array straight from a static field. The field name is
        // decoded from the same cipherBytes positions used when it is written on the stale path,
        // so both paths address one field.
        if (firstFresh) {
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val valuesClass = ClassResolver.resolve(61 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                (TextUtils.lastIndexOf("", '0') + 1).toChar(), AndroidCharacter.getMirror('0').code - 45) as Class<*>
            val first = cipherBytes[57]
            val second = cipherBytes[17]
            firstValues = valuesClass.getField(decodeName(first.toShort(), second.toShort(), second)).get(null) as Array<Any?>
        } else {
            // Stale path: builds an instance of a resolved class through its no-argument
            // constructor. A reflective failure is rethrown as its cause, so an
            // InvocationTargetException gives way to the exception actually raised inside.
            val instance: Any = try {
                (ClassResolver.resolve(137 - TextUtils.lastIndexOf("", '0', 0, 0),
                    (1 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 8) as Class<*>)
                    .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Passes that instance to a static method of another resolved class, whose parameter
            // type is itself resolved, and takes back an Int.
            val checkValue: Int = try {
                val checkClass = ClassResolver.resolve(61 - (ViewConfiguration.getEdgeSlop() shr 16),
                    (-1 - Process.getGidForName("")).toChar(), 3 - (ViewConfiguration.getWindowTouchSlop() shr 8)) as Class<*>
                val first = cipherBytes[57]
                val second = cipherBytes[17]
                checkClass.getMethod(decodeName(first.toShort(), second.toShort(), second),
                    ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0, 0) + 65,
                        (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                        32 - TextUtils.getTrimmedLength("")) as Class<*>).invoke(null, instance) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The new pair puts 0 in slot 0 and checkValue in slot 1, so the comparison below
            // passes only when checkValue is 0. For example, checkValue 0 gives 0 == 0, while 7
            // gives 0 != 7 and triggers the violation branch.
            firstValues = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstValues[0] as IntArray)[0] = 0
            (firstValues[1] as IntArray)[0] = checkValue
            // The array is stored before the timestamp. That way a later onCreate that finds a
            // fresh timestamp also finds the array that belongs to it.
            val valuesClass = ClassResolver.resolve(61 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                4 - SystemClock.currentThreadTimeMillis().compareTo(-1L)) as Class<*>
            val first = cipherBytes[57]
            val second = cipherBytes[17]
            valuesClass.getField(decodeName(first.toShort(), second.toShort(), second)).set(null, firstValues)
            // Takes a fresh reading rather than reusing the one from the freshness test, so the
            // stored timestamp marks when the values were saved.
            val now: Long = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val minVolume = AudioTrack.getMinVolume()
            (ClassResolver.resolve(61 - (ViewConfiguration.getTapTimeout() shr 16),
                (48 - AndroidCharacter.getMirror('0').code).toChar(),
                3 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)) as Class<*>)
                .getField(decodeName(cipherBytes[40].toShort(), cipherBytes[6].toShort(), (-cipherBytes[55]).toByte()))
                .set(null, now)
        }
        // Slot 1 is the expected value and slot 0 the actual one; both are one-element IntArrays.
        val firstExpected = (firstValues[1] as IntArray)[0]
        val firstActual = (firstValues[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // IntegrityViolation receives the actual value, the expected value and a code that
            // differs per check (4096 here).
            IntegrityViolation(firstActual, firstExpected, 4096)
            // (firstActual - 1) * firstActual multiplies two consecutive ints, so the product is
            // even even after overflow, and % 2 gives 0. For example, firstActual 3 gives (2 * 3)
            // % 2 = 0 and then 3 / 0, so an ArithmeticException is thrown before the Toast is
            // built.
            Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show()
        }

        // Wrapped in a labeled run so that return@secondCheck leaves only this check when no
        // Context can be found; the later checks still run.
        run secondCheck@{
            val secondValues: Array<Any?>
            // Same freshness rule as the first check, with a window of 1931 instead of 1950.
            val secondFresh = try {
                val stampClass = ClassResolver.resolve(97 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(), 18 - TextUtils.getOffsetAfter("", 0)) as Class<*>
                val key = (-cipherBytes[35]).toByte()
                val timestamp = stampClass.getField(decodeName(key.toShort(), (key.toInt() or 7).toByte().toShort(), cipherBytes[29]))
                    .getLong(null)
                timestamp != -1L && timestamp + 1931L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (secondFresh) {
                val valuesClass = ClassResolver.resolve((ViewConfiguration.getEdgeSlop() shr 16) + 96,
                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(), 17 - TextUtils.lastIndexOf("", '0')) as Class<*>
                val key: Byte = 83
                secondValues = valuesClass.getField(decodeName(24, key.toShort(), (key.toInt() and 0x3d).toByte())).get(null) as Array<Any?>
            } else {
                // Gets a Context from a static no-argument method whose class and method names
                // come from decodeChars, then moves to its application context.
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeChars((ViewConfiguration.getScrollBarSize() shr 8) + 26, charArrayOf(), contextClassResult)
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeChars(KeyEvent.getModifierMetaStateMask().toByte() + 19, charArrayOf(), contextMethodResult)
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no Context, nothing is stored, so the timestamp stays as it was and the
                // next onCreate takes the stale path again.
                if (context == null) {
                    return@secondCheck
                }
                // Hands this fragment, typed as Any, to a static method found by decoded names and
                // takes back an Int. The later checks repeat this same lookup.
                val instanceCode: Int = try {
                    val first = tableBytes[32]
                    val second = tableBytes[25]
                    val classResult = arrayOfNulls<Any>(1)
                    decodeBytes(first.toShort(), second.toShort(), (second.toInt() or 0x25).toByte().toShort(), classResult)
                    val codeClass = Class.forName(classResult[0] as String)
                    val third = (tableBytes[32] - 1).toByte()
                    val fourth = tableBytes[25]
                    val fifth = tableBytes[35]
                    val methodResult = arrayOfNulls<Any>(1)
                    decodeBytes(third.toShort(), fourth.toShort(), fifth.toShort(), methodResult)
                    codeClass.getMethod(methodResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The arguments are placed by index (context first, then instanceCode) to match
                // the Context and Int parameter types given to getMethod.
                secondValues = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = instanceCode
                    args[0] = context
                    val computeClass = ClassResolver.resolve(96 - Color.alpha(0),
                        (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                        (ViewConfiguration.getTapTimeout() shr 16) + 18) as Class<*>
                    val key = (-cipherBytes[35]).toByte()
                    computeClass.getMethod(decodeName(key.toShort(), (key.toInt() or 7).toByte().toShort(), cipherBytes[29]),
                        Context::class.java, Int::class.java).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val valuesClass = ClassResolver.resolve(TextUtils.indexOf("", '0') + 97,
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                    18 - (ViewConfiguration.getKeyRepeatDelay() shr 16)) as Class<*>
                val key: Byte = 83
                // As in the first check, the values are written before the timestamp that makes
                // them count as fresh.
                valuesClass.getField(decodeName(24, key.toShort(), (key.toInt() and 0x3d).toByte())).set(null, secondValues)
                val now: Long = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve(96 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    TextUtils.getOffsetAfter("", 0).toChar(), Gravity.getAbsoluteGravity(0, 0) + 18) as Class<*>
                val stampKey = (-cipherBytes[35]).toByte()
                stampClass.getField(decodeName(stampKey.toShort(), (stampKey.toInt() or 7).toByte().toShort(), cipherBytes[29]))
                    .set(null, now)
            }
            val secondExpected = (secondValues[1] as IntArray)[0]
            val secondActual = (secondValues[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                IntegrityViolation(secondActual, secondExpected, 512)
                // (null as Int?)!! throws NullPointerException while the addition is evaluated, so
                // a mismatch ends here and no Toast is shown.
                Toast.makeText(null, secondActual + (null as Int?)!!, 1).show()
            }
        }

        // Same shape as the second check, with a 1941 window, violation code 4 and the same
        // division by a zero remainder on mismatch.
        run thirdCheck@{
            val thirdValues: Array<Any?>
            val thirdFresh = try {
                val timestamp = (ClassResolver.resolve(TextUtils.indexOf("", "", 0, 0) + 96,
                    Gravity.getAbsoluteGravity(0, 0).toChar(), View.MeasureSpec.getSize(0) + 18) as Class<*>)
                    .getField(decodeName(cipherBytes[40].toShort(), cipherBytes[6].toShort(), (-cipherBytes[55]).toByte()))
                    .getLong(null)
                timestamp != -1L && timestamp + 1941L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (thirdFresh) {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val classOffset = 96 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                val classKey = TextUtils.indexOf("", "").toChar()
                val complexToFraction1 = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val valuesClass = ClassResolver.resolve(classOffset, classKey,
                    18 - (if (complexToFraction1 > 0.0f) 1 else if (complexToFraction1 == 0.0f) 0 else -1)) as Class<*>
                val key = cipherBytes[17]
                // The field name is built from the same cipherBytes positions on the read path and
                // the write path, so both address one static field.
                thirdValues = valuesClass.getField(decodeName(key.toShort(), (key.toInt() or 0x56).toByte().toShort(),
                    (cipherBytes[0] + 1).toByte())).get(null) as Array<Any?>
            } else {
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeChars((ViewConfiguration.getTapTimeout() shr 16) + 26, charArrayOf(), contextClassResult)
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeChars(ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 17, charArrayOf(), contextMethodResult)
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val instanceCode: Int = try {
                    val first = tableBytes[32]
                    val second = tableBytes[25]
                    val classResult = arrayOfNulls<Any>(1)
                    decodeBytes(first.toShort(), second.toShort(), (second.toInt() or 0x25).toByte().toShort(), classResult)
                    val codeClass = Class.forName(classResult[0] as String)
                    val third = (tableBytes[32] - 1).toByte()
                    val fourth = tableBytes[25]
                    val fifth = tableBytes[35]
                    val methodResult = arrayOfNulls<Any>(1)
                    decodeBytes(third.toShort(), fourth.toShort(), fifth.toShort(), methodResult)
                    codeClass.getMethod(methodResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The compute method takes the Context and the Int from the lookup above. Its name
                // comes from the same cipherBytes positions as this check's timestamp field.
                thirdValues = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = instanceCode
                    args[0] = context
                    (ClassResolver.resolve(96 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        View.MeasureSpec.getSize(0).toChar(), ExpandableListView.getPackedPositionChild(0L) + 19) as Class<*>)
                        .getMethod(decodeName(cipherBytes[40].toShort(), cipherBytes[6].toShort(), (-cipherBytes[55]).toByte()),
                            Context::class.java, Int::class.java).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val valuesClass = ClassResolver.resolve((KeyEvent.getMaxKeyCode() shr 16) + 96, Color.blue(0).toChar(),
                    18 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)) as Class<*>
                val key = cipherBytes[17]
                valuesClass.getField(decodeName(key.toShort(), (key.toInt() or 0x56).toByte().toShort(),
                    (cipherBytes[0] + 1).toByte())).set(null, thirdValues)
                val now: Long = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve(96 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    Gravity.getAbsoluteGravity(0, 0).toChar(), 18 - Drawable.resolveOpacity(0, 0)) as Class<*>
                stampClass.getField(decodeName(cipherBytes[40].toShort(), cipherBytes[6].toShort(), (-cipherBytes[55]).toByte()))
                    .set(null, now)
            }
            val thirdExpected = (thirdValues[1] as IntArray)[0]
            val thirdActual = (thirdValues[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                IntegrityViolation(thirdActual, thirdExpected, 4)
                // As in the first check, the remainder of a product of consecutive ints is 0, so
                // the division throws ArithmeticException.
                Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show()
            }
        }

        // Not wrapped in a labeled run because it needs no Context: the compute method takes only
        // instanceCode, so this check cannot be skipped.
        val fourthValues: Array<Any?>
        val fourthFresh = try {
            val classOffset = 96 - Color.red(0)
            val length = PointF.length(0.0f, 0.0f)
            val stampClass = ClassResolver.resolve(classOffset,
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(), 18 - Color.argb(0, 0, 0, 0)) as Class<*>
            val first = cipherBytes[57]
            val second = cipherBytes[17]
            val timestamp = stampClass.getField(decodeName(first.toShort(), second.toShort(), second)).getLong(null)
            // The timestamp field here is named from the same cipherBytes[57] and cipherBytes[17]
            // pair the first check used for its values field, but it is read from a class resolved
            // with other arguments.
            timestamp != -1L && timestamp + 1941L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // Fresh path: the values field name is built from two fixed numbers and cipherBytes[17],
        // the same arguments used on the write path.
        if (fourthFresh) {
            val length = PointF.length(0.0f, 0.0f)
            fourthValues = (ClassResolver.resolve((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 96,
                Color.red(0).toChar(), ((Process.getThreadPriority(0) + 20) shr 6) + 18) as Class<*>)
                .getField(decodeName(30, 56, cipherBytes[17])).get(null) as Array<Any?>
        } else {
            val instanceCode: Int = try {
                val first = tableBytes[32]
                val second = tableBytes[25]
                val classResult = arrayOfNulls<Any>(1)
                decodeBytes(first.toShort(), second.toShort(), (second.toInt() or 0x25).toByte().toShort(), classResult)
                val codeClass = Class.forName(classResult[0] as String)
                val third = (tableBytes[32] - 1).toByte()
                val fourth = tableBytes[25]
                val fifth = tableBytes[35]
                val methodResult = arrayOfNulls<Any>(1)
                decodeBytes(third.toShort(), fourth.toShort(), fifth.toShort(), methodResult)
                codeClass.getMethod(methodResult[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            fourthValues = try {
                val computeClass = ClassResolver.resolve(KeyEvent.getDeadChar(0, 0) + 96,
                    (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 18) as Class<*>
                val first = cipherBytes[57]
                val second = cipherBytes[17]
                computeClass.getMethod(decodeName(first.toShort(), second.toShort(), second), Int::class.java)
                    .invoke(null, instanceCode) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val classOffset = 96 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            (ClassResolver.resolve(classOffset, packedPositionForGroup.compareTo(0L).toChar(),
                18 - (ViewConfiguration.getScrollBarSize() shr 8)) as Class<*>)
                .getField(decodeName(30, 56, cipherBytes[17])).set(null, fourthValues)
            val now: Long = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClass = ClassResolver.resolve(96 - Color.green(0), KeyEvent.getDeadChar(0, 0).toChar(),
                Color.green(0) + 18) as Class<*>
            val first = cipherBytes[57]
            val second = cipherBytes[17]
            stampClass.getField(decodeName(first.toShort(), second.toShort(), second)).set(null, now)
        }
        // This check expects the array to carry a third slot as well as the two IntArrays.
        val fourthExpected = (fourthValues[1] as IntArray)[0]
        val fourthActual = (fourthValues[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // On mismatch, slot 2 is cast to String, which throws ClassCastException if it is not
            // one. Otherwise the RuntimeException below ends onCreate with the actual value as its
            // message.
            ArrayList<Any?>().add(fourthValues[2] as String)
            throw RuntimeException(fourthActual.toString())
        }

        // The three parts of the timestamp field name are kept in locals because the freshness
        // read and the final write use the same name.
        run fifthCheck@{
            val fifthValues: Array<Any?>
            val stampFirst: Byte = 24
            val stampSecond: Byte = 83
            val stampThird = (stampSecond.toInt() and 0x3d).toByte()
            val fifthFresh = try {
                val stampClass = ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 114,
                    (ViewConfiguration.getTouchSlop() shr 8).toChar(), KeyEvent.keyCodeFromString("") + 24) as Class<*>
                val timestamp = stampClass.getField(decodeName(stampFirst.toShort(), stampSecond.toShort(), stampThird)).getLong(null)
                // Uses the widest window of the checks, 1981.
                timestamp != -1L && timestamp + 1981L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (fifthFresh) {
                val valuesClass = ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0) + 114,
                    (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                    25 - SystemClock.uptimeMillis().compareTo(0L)) as Class<*>
                val key = cipherBytes[17]
                fifthValues = valuesClass.getField(decodeName(key.toShort(), (key.toInt() or 0x56).toByte().toShort(),
                    (cipherBytes[0] + 1).toByte())).get(null) as Array<Any?>
            } else {
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeChars(View.MeasureSpec.makeMeasureSpec(0, 0) + 26, charArrayOf(), contextClassResult)
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeChars(18 - TextUtils.getOffsetAfter("", 0), charArrayOf(), contextMethodResult)
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val instanceCode: Int = try {
                    val first = tableBytes[32]
                    val second = tableBytes[25]
                    val classResult = arrayOfNulls<Any>(1)
                    decodeBytes(first.toShort(), second.toShort(), (second.toInt() or 0x25).toByte().toShort(), classResult)
                    val codeClass = Class.forName(classResult[0] as String)
                    val third = (tableBytes[32] - 1).toByte()
                    val fourth = tableBytes[25]
                    val fifth = tableBytes[35]
                    val methodResult = arrayOfNulls<Any>(1)
                    decodeBytes(third.toShort(), fourth.toShort(), fifth.toShort(), methodResult)
                    codeClass.getMethod(methodResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Unlike the other checks, this compute method takes three arguments: the Context,
                // instanceCode and the fixed Int 4. Its class and method names come from
                // decodeText, and its first parameter type is a class named by decodeBytes.
                fifthValues = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = instanceCode
                    args[0] = context
                    val classKey = nameBytes[23]
                    val computeClass = Class.forName(decodeText(classKey.toInt(), classKey.toShort(), (-nameBytes[5]).toByte().toShort()))
                    val methodKey = (-nameBytes[5]).toByte()
                    val methodName = decodeText(methodKey.toInt(), methodKey.toShort(), nameBytes[23].toShort())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val first = tableBytes[25]
                    val second = tableBytes[7]
                    val third = tableBytes[25]
                    val typeResult = arrayOfNulls<Any>(1)
                    decodeBytes(first.toShort(), second.toShort(), third.toShort(), typeResult)
                    parameterTypes[0] = Class.forName(typeResult[0] as String)
                    parameterTypes[1] = Int::class.java
                    parameterTypes[2] = Int::class.java
                    computeClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val classOffset = View.resolveSize(0, 0) + 114
                val maxVolume = AudioTrack.getMaxVolume()
                val valuesClass = ClassResolver.resolve(classOffset,
                    (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                    24 - TextUtils.indexOf("", "", 0, 0)) as Class<*>
                val key = cipherBytes[17]
                valuesClass.getField(decodeName(key.toShort(), (key.toInt() or 0x56).toByte().toShort(),
                    (cipherBytes[0] + 1).toByte())).set(null, fifthValues)
                val now: Long = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(ImageFormat.getBitsPerPixel(0) + 115, View.resolveSizeAndState(0, 0, 0).toChar(),
                    25 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)) as Class<*>)
                    .getField(decodeName(stampFirst.toShort(), stampSecond.toShort(), stampThird)).set(null, now)
            }
            val fifthExpected = (fifthValues[1] as IntArray)[0]
            val fifthActual = (fifthValues[0] as IntArray)[0]
            // On mismatch, the values are first passed to two reflective static methods named read
            // and RemoteActionCompatParcelizer, and their results are collected into a list.
            if (fifthActual != fifthExpected) {
                val list: MutableList<Any?> = ArrayList()
                val firstReport: Any? = try {
                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (ClassResolver.resolve(ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 1186,
                        ((if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 16058).toChar(),
                        TextUtils.indexOf("", "") + 48) as Class<*>)
                        .getMethod("read", Array<Any>::class.java).invoke(null, fifthValues)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(firstReport)
                val secondReport: Any? = try {
                    (ClassResolver.resolve(Color.argb(0, 0, 0, 0) + 1187,
                        (16058 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                        SystemClock.elapsedRealtime().compareTo(0L) + 47) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, fifthValues)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(secondReport)
                // markers gets fifthActual slots and its last slot is set to 1. fifthActual *
                // lastIndex is again a product of consecutive ints, so % 2 is 0 and the index is
                // -1. For example, 3 gives a size of 3 and markers[-1], which throws
                // ArrayIndexOutOfBoundsException. A value of 0 already fails at markers[-1] one
                // line earlier, and a negative value fails at the array size.
                val markers = IntArray(fifthActual)
                val lastIndex = fifthActual - 1
                markers[lastIndex] = 1
                Toast.makeText(null, markers[fifthActual * lastIndex % 2 - 1], 1).show()
            }
        }
        }

      // setStyle in setDialogFullScreen has to run here in onCreate, before DialogFragment creates
      // its dialog, or the full-screen theme would not apply.
      super.onCreate(savedInstanceState)
      setDialogFullScreen()
        // The presenter gets the lock helper object, the event currently held by the event session
        // and this fragment as its view. It is built once per onCreate.
        presenter = ShowLockPresenter(
            EventLockRepository,
            ServiceLocator.eventSession().event,
            this
        )
  }
    
    private fun setDialogFullScreen() {
      setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
  }
    
    /**
     * Binds every field before the init methods run, because each of them reads fields with !!.
     * The order after that matters: initToolbar finds the menu items that initValues titles, and
     * saveCurrentSoftKeyboardInputMode runs before the mode is changed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.show_lock_fragment, container, true)
        blurredBackground = view.findViewById(R.id.blurred_view)
        toolbar = view.findViewById(R.id.header_layout)
        eventImage = view.findViewById(R.id.event_icon)
        eventName = view.findViewById(R.id.event_name)
        title = view.findViewById(R.id.lock_title)
        subtitle = view.findViewById(R.id.lock_description)
        passwordTextInputLayout = view.findViewById(R.id.passwordTextInputLayout)
        passwordTextInputEditText = view.findViewById(R.id.password)
        okButton = view.findViewById(R.id.ok_button)
        bottom = view.findViewById(R.id.bottom_sheet)
        // Taken from the activity rather than this layout. It may be null, which the add and
        // remove helpers check before using it.
        mainToolbarView = activity!!.findViewById(R.id.main_toolbar)
      initBlurredBackground()
      initToolbar()
      initListeners()
      initValues()
      saveCurrentSoftKeyboardInputMode()
      setSoftKeyboardInputMode()
      return view
    }
    
    /**
     * Reads the theme's navigation-bar colour first, so a fallback is ready if loading the blurred
     * image fails.
     */
    private fun initBlurredBackground() {
        val bg: String = ThemeHelper.getInstance().getTheme().getDefault()
            .get(NAVIGATION_BAR)
            .get(BACKGROUND_COLOR)
            .asText()
        try {
          val application = MainApplication.instance
          // Creates the shared BlurHelper only once and gives it a RenderScript built on the
          // application. Later calls reuse the stored instance.
          if (BlurHelper.instance == null) {
              val blurHelper = BlurHelper()
              BlurHelper.instance = blurHelper
              blurHelper.renderScript = RenderScript.create(application)
          }
          // Chooses the tablet or phone background asset from the application's isTablet flag.
          val backgroundUri = if (MainApplication.instance.isTablet)
              "file:///android_asset/theme/background_tablet.png" else
              "file:///android_asset/theme/background_phone.png"
          Glide.with(requireContext()).asDrawable()
            .load(Uri.parse(backgroundUri))
            .transform(BlurTransformation(requireContext()))
            .into(blurredBackground!!)
      } catch (exception: IllegalArgumentException) {
          // The fallback is a plain colour parsed by Color.parseColor, which throws its own
          // IllegalArgumentException for a string it cannot read; nothing catches that one.
          blurredBackground!!.background = ColorDrawable(Color.parseColor(bg))
      }
    }

    /**
     * Clears the menu before inflating it, so a second onCreateView does not add the items twice.
     */
    private fun initToolbar() {
        toolbar!!.menu.clear()
        toolbar!!.inflateMenu(R.menu.show_lock_toolbar_menu)
        forgotPasswordItem= toolbar!!.menu.findItem(R.id.forgotten_password_menu)
        // The fingerprint item is fetched before it may be removed, so fingerprintItem is non-null
        // in initValues even on devices without a sensor.
        fingerprintItem= toolbar!!.menu.findItem(R.id.fingerprint_menu)
        if (!SystemUtils.hasFingerprintSensor(activity)) {
            toolbar!!.menu.removeItem(R.id.fingerprint_menu)
        }
        eventListItem= toolbar!!.menu.findItem(R.id.events_list_menu)
        toolbar!!.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.forgotten_password_menu -> showForgottenPasswordDialog()
                R.id.events_list_menu -> showEventList()
                R.id.fingerprint_menu -> showFingerprintDialog()
            }
            // Returns false for every item, so the click is not reported as consumed.
            false
        }
    }

    /**
     * Sends the field's current text to the presenter from two places: the OK button and the
     * keyboard action.
     */
    private fun initListeners() {
        okButton!!.setOnClickListener {
          val password = passwordTextInputEditText!!.text.toString()
          presenter!!.onPasswordEntered(password)
      }
        passwordTextInputEditText!!.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                val password = passwordTextInputEditText!!.text.toString()
                presenter!!.onPasswordEntered(password)
            }
            false
        })
        // Hides the keyboard once the password field loses focus.
        passwordTextInputEditText!!.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }
    }

    /**
     * Fills the labels with translations looked up by the companion's keys, and the header from
     * the event held by the session.
     */
    private fun initValues() {
        val event: PrireRoEvent = ServiceLocator.eventSession().event
        val strings: Translations = ServiceLocator.localization()
        setEventImage(event.imgUrl)
        eventName!!.text = event.eventName
        title!!.text = strings.translate(LOCK_TITLE_TEXT)
        subtitle!!.text = strings.translate(LOCK_SUBTITLE_TEXT)
        eventListItem!!.title = strings.translate(EVENT_LIST_TEXT)
        forgotPasswordItem!!.title = strings.translate(FORGOT_PASSWORD_TEXT)
        fingerprintItem!!.title = strings.translate(FINGERPRINT_TEXT)
        passwordTextInputLayout!!.hint = strings.translate(PASSWORD_HINT_TEXT)
    }
    
    private fun saveCurrentSoftKeyboardInputMode() {
        currentSoftInputMode = activity!!.window.attributes.softInputMode
    }
    
    /**
     * Reads the mode a second time just before replacing it, so the saved value is the one in
     * force at that moment. The new mode resizes the window for the keyboard and keeps the
     * keyboard hidden when the dialog opens.
     */
    private fun setSoftKeyboardInputMode() {
      currentSoftInputMode = activity!!.window.attributes.softInputMode
        activity!!.window.setSoftInputMode(
          WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
          WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
    }
    
    private fun setEventImage(url: String) {
      // Glide.with(view) ties the request to that view, so the load follows the view's lifecycle.
      Glide.with(eventImage!!).load(url).into(eventImage!!)
    }
    
    /**
     * Registers the toolbar listener and closes other known dialogs, so the lock dialog is not
     * left beneath them.
     */
    override fun onStart() {
      super.onStart()
      addHideMainToolbarListener()
      dismissUnwantedDialogs()
    }
    
    private fun addHideMainToolbarListener() {
        if (mainToolbarView != null) {
      // Runs on every global layout of the main toolbar's tree and hides the action bar each time
      // the toolbar is found visible.
      hideMainToolbarListener = ViewTreeObserver.OnGlobalLayoutListener {
          if (mainToolbarView!!.getVisibility() == View.VISIBLE) {
              hideToolbar()
          }
      }
      mainToolbarView!!.viewTreeObserver.addOnGlobalLayoutListener(
          hideMainToolbarListener
      )
        }
  }
    
    /**
     * Each helper looks up a fragment by its tag and closes it if found. The cast to
     * DialogFragment throws ClassCastException if a fragment with that tag has another type.
     */
    private fun dismissUnwantedDialogs() {
      dismissAlertDialogIfPresent()
      dismissRemoveInstalledEventDialogIfPresent()
      dismissPdfAnnotationEditorIfPresent()
      dismissEditLockDialogIfPresent()
      dismissWarningPhotoDialogFilterIfPresent()
      dismissEventPolicyDialogIfPresent()
      dismissScannerBottomSheetIfPresent()
      dismissFullVideoFeedDialogIfPresent()
  }

    /**
     * The first two use dismissAllowingStateLoss, so they do not throw when the manager's state
     * has already been saved; the rest use dismiss.
     */
    private fun dismissAlertDialogIfPresent() {
        val alertDialog = parentFragmentManager.findFragmentByTag("alert_dialog")
      if (alertDialog != null) {
        (alertDialog as DialogFragment).dismissAllowingStateLoss()
       }
    }

    private fun dismissRemoveInstalledEventDialogIfPresent() {
        val removeInstalledEventDialog = parentFragmentManager.findFragmentByTag("remove_installed_event_dialog")
        if (removeInstalledEventDialog != null) {
            (removeInstalledEventDialog as DialogFragment).dismissAllowingStateLoss()
        }
    }

    private fun dismissPdfAnnotationEditorIfPresent() {
        val dialog = parentFragmentManager.findFragmentByTag("PSPDFKit.AnnotationEditor")
        if (dialog != null) {
            (dialog as DialogFragment).dismiss()
        }
    }

    private fun dismissEditLockDialogIfPresent() {
        val dialog = parentFragmentManager.findFragmentByTag("event_lock_settings")
      if (dialog != null) {
        (dialog as DialogFragment).dismiss()
      }
    }

    private fun dismissWarningPhotoDialogFilterIfPresent() {
        val dialog = parentFragmentManager.findFragmentByTag("warning_photo_dialog")
      if (dialog != null) {
        (dialog as DialogFragment).dismiss()
      }
    }

     /**
      * Unlike the others, this looks up the tag in fragmentManager!! and uses a nullable cast, so
      * a missing sheet is skipped through the safe call.
      */
     private fun dismissScannerBottomSheetIfPresent() {
        val dialog = fragmentManager!!.findFragmentByTag("ScannerDialogBottomSheet") as LockBottomSheet?
        dialog?.dismiss()
    }

    private fun dismissEventPolicyDialogIfPresent() {
        val dialog = parentFragmentManager.findFragmentByTag("event_policy_dialog")
        if (dialog != null) {
          (dialog as DialogFragment).dismiss()
        }
    }

  private fun dismissFullVideoFeedDialogIfPresent() {
      val dialog = parentFragmentManager.findFragmentByTag("FeedExpandedVideoDialog")
      if (dialog != null) {
        (dialog as DialogFragment).dismiss()
      }
  }
    
    /**
     * Plays the entry animation, then lets the presenter resume fingerprint handling and load the
     * remaining attempts. The fingerprint dialog opens only if the presenter set the flag before
     * this point.
     */
    override fun onResume() {
      super.onResume()
        slideInBottomAndScaleUpFab()
      presenter!!.onFingerprintResume()
      presenter!!.loadAttemptsLeft()
      if (showFingerprintDialogOnResume) {
          showFingerprintDialog()
      }
    }
    
    override fun onStop() {
        super.onStop()
        removeHideMainToolbarListener()
    }
    
    /**
     * Removes the listener only when both it and the toolbar exist, which mirrors the check made
     * when it was added.
     */
    private fun removeHideMainToolbarListener() {
        if (hideMainToolbarListener != null && mainToolbarView != null) {
        mainToolbarView!!.viewTreeObserver.removeOnGlobalLayoutListener(
            hideMainToolbarListener
        )
        }
    }
    
    /**
     * Hides the OK button as the bottom sheet starts sliding and hands over to scaleUpFab when the
     * slide ends, so the button appears only after the sheet is in place.
     */
    private fun slideInBottomAndScaleUpFab() {
        val anim: Animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left)
        anim.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                okButton!!.setVisibility(View.GONE)
            }

            override fun onAnimationEnd(animation: Animation) {
                scaleUpFab()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        bottom!!.startAnimation(anim)
    }
    
    /**
     * Makes the button visible when the scale animation starts, so it grows in from that
     * animation's starting scale.
     */
    private fun scaleUpFab() {
        val anim: Animation = AnimationUtils.loadAnimation(activity, R.anim.scale_up)
        anim.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                okButton!!.setVisibility(View.VISIBLE)
            }
            
            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        okButton!!.startAnimation(anim)
    }
    
    /**
     * Works only while the fragment is attached. The cast throws ClassCastException if the host
     * activity is not a PrireRoActivity. The steps restore the input mode, hide the keyboard, tell
     * the activity the lock is gone and dismiss the dialog.
     */
    override fun hideView() {
        val activity: PrireRoActivity? = super.getActivity() as PrireRoActivity?
        if (activity != null) {
            restoreSoftInputMode(activity)
            hideKeyboard()
            activity.onLockDismissed()
            dismiss()
        }
    }

    private fun restoreSoftInputMode(activity: PrireRoActivity) {
        activity.window.setSoftInputMode(currentSoftInputMode)
    }
    
    /**
     * Turns on error display in the layout before setting the message, so the text is shown under
     * the field.
     */
    override fun showError(errorMessage: String) {
        passwordTextInputLayout!!.isErrorEnabled = true
        passwordTextInputLayout!!.error = errorMessage
    }

    override fun showFingerprintDialogOnResume(showFingerprintDialogOnResume: Boolean) {
        this.showFingerprintDialogOnResume = showFingerprintDialogOnResume
    }

    /**
     * Only removes the menu entry. fingerprintItem still refers to the removed item.
     */
    override fun disableFingerprintAuth() {
        toolbar!!.menu.removeItem(R.id.fingerprint_menu)
    }
    
    private fun hideKeyboard() {
        SystemUtils.hideKeyboard(activity, view)
    }
    
    private fun hideToolbar() {
      // The activity is cast to PrireRoActivity and held as BaseActivity. The action bar is hidden
      // only if one exists.
      val activity: BaseActivity? = super.getActivity() as PrireRoActivity?
        if (activity != null && activity.getSupportActionBar() != null) {
        activity.supportActionBar!!.hide()
        }
    }

    /**
     * Does nothing once the view is gone. Otherwise it posts the Toast to the view's queue and
     * builds it with the application context, so the Toast does not hold on to this fragment.
     */
    fun showToastMessage(errorMessage: String) {
        if (view != null) {
            view!!.post(Runnable {
                Toast.makeText(
                    MainApplication.instance.applicationContext,
                    errorMessage, Toast.LENGTH_SHORT
                ).show()
            })
        }
    }
    
    private fun showForgottenPasswordDialog() {
        val strings: Translations = ServiceLocator.localization()
        // The positive button has a null listener, so tapping OK only closes the alert.
        Builder(requireActivity())
            .setTitle(strings.translate("event_lock.forgot_password.title"))
            .setMessage(
                strings.translate(
                    "event_lock.forgot_password.info"
                )
            )
            .setPositiveButton(
                strings.translate("general.ok"),
                null
            )
            .create().show()
    }
    
    /**
     * Hides the keyboard and dismisses the lock before navigating. The destination's arguments
     * carry OPEN_EVENT_LIST_FROM_EVENT_LOCK set to true.
     */
    override fun showEventList() {
      SystemUtils.hideKeyboard(activity, view)
      hideView()
      val arguments = EventListFragment.navDirection()
      arguments.arguments.putBoolean(OPEN_EVENT_LIST_FROM_EVENT_LOCK, true)
       NavHostFragment.findNavController(this).navigate(arguments)
    }
    
    /**
     * Skips creating a dialog when a fragment tagged fingerprint_dialog is already in the child
     * manager, so the menu and onResume cannot stack two dialogs.
     */
    private fun showFingerprintDialog() {
        if (!isFingerprintDialogDisplayed) {
            SystemUtils.hideKeyboard(activity, view)
            fingerprintView = FingerprintDialog.newInstance()
            fingerprintView!!.show(childFragmentManager)
        }
    }
    
    private val isFingerprintDialogDisplayed: Boolean
        private get() = childFragmentManager.findFragmentByTag("fingerprint_dialog") != null
    /**
     * Detaches the editor and focus listeners and empties the field, so the typed password is not
     * kept.
     */
    override fun onDestroyView() {
      super.onDestroyView()
        passwordTextInputEditText!!.setOnEditorActionListener(null)
        passwordTextInputEditText!!.onFocusChangeListener = null
        passwordTextInputEditText!!.setText(null)
    }
  
  /**
   * Holds the translation and theme keys, the argument key read by the event list, the byte tables
   * and the three decoders that build the names the checks in onCreate look up.
   */
  companion object {
      private const val BACKGROUND_COLOR = "background_color"
      private const val EVENT_LIST_TEXT = "eventslist.title"
      private const val FINGERPRINT_TEXT = "event_lock.label.fingerprint"
      private const val FORGOT_PASSWORD_TEXT = "event_lock.label.forgotten_password"
      private const val LOCK_SUBTITLE_TEXT = "event_lock.label.login_subtitle"
      private const val LOCK_TITLE_TEXT = "event_lock.label.title"
      private const val NAVIGATION_BAR = "navigation_bar"
      private const val PASSWORD_HINT_TEXT = "event_lock.label.enter_master_password"
  
    const val OPEN_EVENT_LIST_FROM_EVENT_LOCK = "openEventListFromEventLock"
      private const val BLUR_RADIUS = 25
      const val cipherKey = 42
      const val cipherKeyAlt = 225
      const val cipherBase = 48
      /**
       * keyCharA to keyCharD are each XORed with one fixed long and cut to a char inside
       * decodeChars, where they serve as that routine's four round keys.
       */
      private val keyCharA = '\u054b'
      private val keyCharB = '\u5976'
      private val keyCharC = '\u2f0a'
      private val keyCharD = '\ud34d'
        @JvmStatic
        fun newInstance(): ShowLockFragment {
      return ShowLockFragment()
    }
    @JvmField
    val nameBytes = byteArrayOf()
    @JvmField
    val cipherBytes = byteArrayOf()
      private val tableBytes = byteArrayOf()
    /**
     * Works on src two chars at a time, so src must have an even length. Each pair goes through 16
     * rounds: in each round the second char is reduced by a mix of the first char, the running sum
     * and two keys, then the first char is reduced the same way from the second. The sum starts at
     * 58224 and drops by 40503 per round. Only the first keyLength chars are returned, so
     * keyLength may not exceed src.size.
     */
    private fun decodeChars(keyLength: Int, src: CharArray, buffer: Array<Any?>) {
        val state = DecoderState()
        val dst = CharArray(src.size)
        state.position = 0
        val dstChars = CharArray(2)
        while (state.position < src.size) {
            dstChars[0] = src[state.position]
            dstChars[1] = src[state.position + 1]
            var sum = 58224
            for (round in 0 until 16) {
                dstChars[1] = (dstChars[1].code - ((dstChars[0].code + sum)
                    xor ((dstChars[0].code shl 4) + (keyCharD.code.toLong() xor -0x71f9e448829bf74cL).toInt().toChar().code)
                    xor ((dstChars[0].code ushr 5) + (keyCharB.code.toLong() xor -0x71f9e448829bf74cL).toInt().toChar().code))).toChar()
                dstChars[0] = (dstChars[0].code - ((dstChars[1].code + sum)
                    xor ((dstChars[1].code shl 4) + (keyCharC.code.toLong() xor -0x71f9e448829bf74cL).toInt().toChar().code)
                    xor ((dstChars[1].code ushr 5) + (keyCharA.code.toLong() xor -0x71f9e448829bf74cL).toInt().toChar().code))).toChar()
                sum -= 40503
            }
            dst[state.position] = dstChars[0]
            dst[state.position + 1] = dstChars[1]
            state.position += 2
        }
        buffer[0] = String(dst, 0, keyLength)
    }
    /**
     * Builds lengthKey + 4 bytes. The first byte is valueKey + 65, and each later byte is the
     * previous one plus cipherBytes[90 - startKey + i] - 1. For example, lengthKey 0 gives 4 bytes
     * and reads three table entries starting at 90 - startKey.
     */
    private fun decodeName(lengthKey: Short, startKey: Short, valueKey: Byte): String {
        val length = lengthKey + 4
        var value = valueKey + 65
        var start = 89 - startKey
        val src = cipherBytes
        val out = ByteArray(length)
        val last = length - 1
        var index: Int
        if (src == null) {
            index = 0
            value = last + value - 1
        } else {
            index = 0
        }
        while (true) {
            start++
            out[index] = value.toByte()
            if (index == last) {
                // The String(bytes, hibyte) constructor with hibyte 0 turns each byte into a char
                // of value 0 to 255.
                return java.lang.String(out, 0).toString()
            }
            index++
            value = value + src[start] - 1
        }
    }
    /**
     * Builds 36 - lengthKey * 32 bytes, so lengthKey 1 gives 4 and lengthKey 2 or more gives a
     * negative size and NegativeArraySizeException. The first byte is 114 - valueKey * 3, and each
     * later byte is the previous one minus nameBytes[7 - startKey * 3 + i] minus 5.
     */
    private fun decodeText(lengthKey: Int, startKey: Short, valueKey: Short): String {
        val src = nameBytes
        var value = 114 - valueKey * 3
        val length = 36 - lengthKey * 32
        var start = 6 - startKey * 3
        val out = ByteArray(length)
        val last = length - 1
        var index: Int
        if (src == null) {
            index = 0
            value = start + -value - 5
        } else {
            index = 0
        }
        while (true) {
            out[index] = value.toByte()
            start++
            if (index == last) {
                return java.lang.String(out, 0).toString()
            }
            index++
            value = value + -src[start] - 5
        }
    }
    /**
     * Builds lengthKey * 7 + 16 bytes, for example 16 when lengthKey is 0, and returns the string
     * through buffer[0]. The first byte is valueKey + 97, and each later byte adds
     * tableBytes[startKey + 4 + i] - 4 to the previous one.
     */
    private fun decodeBytes(valueKey: Short, lengthKey: Short, startKey: Short, buffer: Array<Any?>) {
        var value = valueKey + 97
        var start = startKey + 4
        val src = tableBytes
        val length = lengthKey * 7 + 16
        val out = ByteArray(length)
        var index: Int
        if (src == null) {
            start++
            value = value + length - 4
            index = 0
        } else {
            index = 0
        }
        while (true) {
            out[index] = value.toByte()
            if (++index == length) {
                buffer[0] = java.lang.String(out, 0).toString()
                return
            }
            val next = src[start]
            start++
            value = value + next - 4
        }
    }
  }
}
