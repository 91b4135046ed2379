/*
 * Shows a live stream full screen inside a navigation host and ends the session when the stream is
 * closed through the picture-in-picture manager, or when a picture-in-picture change arrives after
 * the activity has stopped. onCreate reads the nav document and the stream id, preferring saved
 * state over intent extras. It builds the nav graph from them through updateNavHost, and
 * onNewIntent rebuilds that graph only when either value has changed. The lifecycle callbacks
 * share the isInPipMode flag: onStop sets it and onResume clears it. Before onCreate and onStop do
 * their normal work, guarded blocks run reflective checks that compare two ints from cached or
 * freshly computed arrays, using the companion's decoders to rebuild class and member names from
 * its byte tables.
 */
package o

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.Rational
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import common.CipherState
import shared.BaseActivity as BaseComposeActivity
import o.ClassResolver as ClassTable
import o.DatadogUserInfoProvider as DependencyProvider
import com.prirero.android.ui.livestream.LiveStreamScreenState
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.LiveStreamComposeFragment
import com.prirero.sisii16.R
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Full-page virtual session screen that hosts a live stream and supports picture-in-picture.
 */
class FullPageVirtualSessionActivity : BaseComposeActivity(), ViewNameProvider {
    /**
     * The session container view; assigned in onCreate and recolored there only when the contrast
     * appearance is not Default.
     */
    private lateinit var pointerInputFilter: SessionContainerView
    /**
     * Written only by onStop (true) and onResume (false), so it is true while the activity has
     * been stopped and not resumed since; onPictureInPictureModeChanged ends the session when it
     * is set.
     */
    private var isInPipMode: Boolean = false
    /**
     * Null when neither saved state nor intent holds a WebViewNavDoc under nav_doc;
     * findLiveStreamId reads this field as its last fallback, so it must be assigned before
     * liveStreamId.
     */
    private var navDoc: WebViewNavDoc? = null
    /**
     * Never null once onCreate has assigned it, but it may be empty when no source supplied an id;
     * it is passed to onLeaveLiveStream and written in onSaveInstanceState.
     */
    private lateinit var liveStreamId: String
    /**
     * The NavHostFragment inside the container; updateNavHost replaces its graph each time it
     * runs.
     */
    private lateinit var navHostHolder: NavHostFragment
    private var extraMap: HashMap<String, Any>? = null

    /**
     * Obtained once at construction from DependencyProvider; onCreate uses it only to choose the
     * container background.
     */
    private val contrastModeHelper: ContrastModeHelper = DependencyProvider.contrastModeHelper()

    /**
     * The guarded checks run before super.onCreate, so a failing check stops the activity before
     * any view or fragment exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runtime integrity checks; a detected mismatch crashes the app on purpose
        // The checks' names are hidden in tables the first commit left empty: with the table empty they are passed by.
        if (memberNameBytes.isNotEmpty()) {
        // The clock's class name and method name are both rebuilt at run time by decryptString;
        // currentTime below calls that static no-argument method and casts its result to Long.
        val timeClassName = decryptString(
            packageName.codePointAt(8) - 109, charArrayOf(),
            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(), charArrayOf(), charArrayOf()
        )
        // Its targetSdkVersion feeds the offset for the method name, so that name depends on the
        // installed app's metadata.
        val appInfo = reflectApplicationInfo()
        val timeMethodName = decryptString(
            appInfo.targetSdkVersion + 929899496, charArrayOf(),
            (packageName.codePointAt(4) + 474).toChar(), charArrayOf(), charArrayOf()
        )

        // Local helper shared by the five checks; it looks the method up again on every call, and
        // each caller turns a failure into a bare RuntimeException.
        fun currentTime(): Long =
            Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long

        // Fixed second argument to decodeMemberName for the stamp field shared by the first and
        // third checks.
        val timestampKey: Byte = 82

        // Each check follows one pattern: read a static long stamp, reuse a cached static array
        // while the stamp is fresh, otherwise compute a new array, store it and stamp it with the
        // current time, then compare element [1][0] with element [0][0].
        run {
            val isFresh = try {
                // The first argument is 61 while elapsedRealtime is positive; the other classAt
                // arguments are likewise built from platform calls rather than literals.
                val timestampClass = ClassTable.classAt(
                    SystemClock.elapsedRealtime().compareTo(0L) + 60,
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                    ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 4
                ) as Class<*>
                // The field name comes from decodeMemberName over memberNameBytes, and
                // getLong(null) requires that field to be a static long.
                val stamp = timestampClass
                    .getField(decodeMemberName(memberNameBytes[55], timestampKey, memberNameBytes[20]))
                    .getLong(null)
                // Example: with a stamp of 10000 the cached array is reused while the clock reads
                // up to 12030, and a stamp of -1 always forces a recompute.
                stamp != -1L && stamp + 2030L >= currentTime()
            } catch (e: Exception) {
                // Any reflection failure here, including a missing field or class, becomes a
                // RuntimeException with no cause, so the trace does not show which lookup failed.
                throw RuntimeException()
            }
            val result: Array<Any?>
            if (isFresh) {
                // The cached array is read from a static field whose name is rebuilt exactly as in
                // the else branch, so both branches use the same field.
                val resultClass = ClassTable.classAt(
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 61,
                    ExpandableListView.getPackedPositionType(0L).toChar(),
                    TextUtils.indexOf("", "") + 3
                ) as Class<*>
                result = resultClass.getField(
                    decodeMemberName(memberNameBytes[17], memberNameBytes[0], (-memberNameBytes[57]).toByte())
                ).get(null) as Array<Any?>
            } else {
                // Instantiates a class through its no-argument constructor; an exception thrown
                // inside the constructor arrives wrapped, and unwrapping e.cause rethrows the
                // original one.
                val instance = try {
                    (ClassTable.classAt(
                        View.MeasureSpec.getMode(0) + 138,
                        ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                        7 - TextUtils.lastIndexOf("", '0', 0)
                    ) as Class<*>).getDeclaredConstructor().newInstance()
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // A static method of another class receives that instance and returns the Int
                // stored below as the expected value.
                val value = try {
                    (ClassTable.classAt(
                        SystemClock.uptimeMillis().compareTo(0L) + 60,
                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                        3 - (Process.myTid() shr 22)
                    ) as Class<*>).getMethod(
                        decodeMemberName(memberNameBytes[17], memberNameBytes[0], (-memberNameBytes[57]).toByte()),
                        ClassTable.classAt(
                            (ViewConfiguration.getTouchSlop() shr 8) + 64,
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                            32 - TextUtils.indexOf("", "", 0)
                        ) as Class<*>
                    ).invoke(null, instance) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The array is assembled here rather than returned by a call: element 0 holds 0
                // and element 1 the computed value, so this branch passes only when that value is
                // 0.
                result = arrayOf<Any?>(IntArray(1), IntArray(1))
                (result[0] as IntArray)[0] = 0
                (result[1] as IntArray)[0] = value
                // The array is stored in the static field before the stamp is refreshed, so a
                // later fresh read finds this array.
                val resultClass = ClassTable.classAt(
                    Process.getGidForName("") + 62,
                    compareToZero(AudioTrack.getMinVolume()).toChar(),
                    3 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                ) as Class<*>
                resultClass.getField(
                    decodeMemberName(memberNameBytes[17], memberNameBytes[0], (-memberNameBytes[57]).toByte())
                ).set(null, result)
                // The clock is read after the computation, so the reuse window starts when the
                // array was stored, not when the check began.
                val now = try {
                    currentTime()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClass = ClassTable.classAt(
                    Color.rgb(0, 0, 0) + 16777277,
                    (1 - SystemClock.elapsedRealtime().compareTo(0L)).toChar(),
                    ((Process.getThreadPriority(0) + 20) shr 6) + 3
                ) as Class<*>
                timestampClass
                    .getField(decodeMemberName(memberNameBytes[55], timestampKey, memberNameBytes[20]))
                    .set(null, now)
            }
            // Index 1 is the expected value and index 0 the actual one, for both the cached and
            // the recomputed array.
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            if (actual != expected) {
                // IntegrityReport receives both values and a per-check number (4096 here, 512 and
                // 4 in later checks) before the crash below.
                IntegrityReport(actual, expected, 4096)
                // (actual - 1) * actual is a product of consecutive ints and stays even even after
                // overflow, so the divisor is 0 and the division throws ArithmeticException before
                // Toast.makeText runs; e.g. actual 3 gives 2 * 3 % 2 = 0.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // Unlike the first check, this one gets its whole result array from a static method that
        // takes an application Context and an Int.
        run secondCheck@{
            val isFresh = try {
                val timestampClass = ClassTable.classAt(
                    95 - TextUtils.lastIndexOf("", '0'),
                    (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                    18 - View.MeasureSpec.getSize(0)
                ) as Class<*>
                // For this stamp field, memberNameBytes[42] serves as the start value, and ORed
                // with 0x37 it serves as the table index.
                val key = memberNameBytes[42]
                val stamp = timestampClass
                    .getField(decodeMemberName(key, (key.toInt() or 0x37).toByte(), memberNameBytes[35]))
                    .getLong(null)
                // Same freshness rule as the first check, with a margin of 1869 instead of 2030.
                stamp != -1L && stamp + 1869L >= currentTime()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val result: Array<Any?>
            if (isFresh) {
                val resultClass = ClassTable.classAt(
                    95 - KeyEvent.getModifierMetaStateMask().toByte(),
                    View.resolveSize(0, 0).toChar(),
                    TextUtils.indexOf("", '0', 0, 0) + 19
                ) as Class<*>
                result = resultClass.getField(
                    decodeMemberName((memberNameBytes[35] + 1).toByte(), memberNameBytes[5], (memberNameBase - 2).toByte())
                ).get(null) as Array<Any?>
            } else {
                // baseContext is null before attachBaseContext has run; in that case a Context
                // comes from a static method whose class and name are rebuilt by decryptString.
                var context: Context? = baseContext
                if (context == null) {
                    val contextClassName = decryptString(
                        TextUtils.indexOf("", ""), charArrayOf(),
                        ((Process.myPid() shr 22) + 58195).toChar(), charArrayOf(), charArrayOf()
                    )
                    val contextClass = Class.forName(contextClassName)
                    val contextMethodName = decryptString(
                        packageName.length - 18, charArrayOf(),
                        (packageName.codePointAt(10) + 4971).toChar(), charArrayOf(), charArrayOf()
                    )
                    context = contextClass.getMethod(contextMethodName).invoke(null) as Context?
                }
                context = context?.applicationContext
                // Without an application context, the labeled return leaves only this run block:
                // nothing is cached or stamped, and the later checks still run.
                if (context == null) return@secondCheck
                // The Int from reflectInstanceValue becomes the second argument of the static
                // method below.
                val value = reflectInstanceValue()
                result = try {
                    val methodClass = ClassTable.classAt(
                        AndroidCharacter.getMirror('0').code + 48,
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                        ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 17
                    ) as Class<*>
                    val key = memberNameBytes[42]
                    // The method name here is the same decoded string as this check's stamp field
                    // name, looked up on another class.
                    methodClass.getMethod(
                        decodeMemberName(key, (key.toInt() or 0x37).toByte(), memberNameBytes[35]),
                        Context::class.java, Int::class.javaPrimitiveType
                    ).invoke(null, context, value) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val resultClass = ClassTable.classAt(
                    96 - (ViewConfiguration.getEdgeSlop() shr 16),
                    Color.argb(0, 0, 0, 0).toChar(),
                    18 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                ) as Class<*>
                resultClass.getField(
                    decodeMemberName((memberNameBytes[35] + 1).toByte(), memberNameBytes[5], (memberNameBase - 2).toByte())
                ).set(null, result)
                val now = try {
                    currentTime()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClass = ClassTable.classAt(
                    95 - KeyEvent.getModifierMetaStateMask().toByte(),
                    TextUtils.getCapsMode("", 0, 0).toChar(),
                    18 - TextUtils.getOffsetAfter("", 0)
                ) as Class<*>
                val key = memberNameBytes[42]
                timestampClass
                    .getField(decodeMemberName(key, (key.toInt() or 0x37).toByte(), memberNameBytes[35]))
                    .set(null, now)
            }
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityReport(actual, expected, 512)
                // Unboxing the null Int throws NullPointerException before the toast is created.
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }

        // The Context is resolved as in the second check, but the fallback's decryptString
        // arguments come from string resource 2132017205 and targetSdkVersion.
        run thirdCheck@{
            val isFresh = try {
                val timestampClass = ClassTable.classAt(
                    95 - TextUtils.indexOf("", '0', 0, 0),
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                    19 - SystemClock.currentThreadTimeMillis().compareTo(-1L)
                ) as Class<*>
                val stamp = timestampClass
                    .getField(decodeMemberName(memberNameBytes[55], timestampKey, memberNameBytes[20]))
                    .getLong(null)
                // Same freshness rule, with a margin of 1961.
                stamp != -1L && stamp + 1961L >= currentTime()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val result: Array<Any?>
            if (isFresh) {
                val resultClass = ClassTable.classAt(
                    96 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    compareToZero(AudioTrack.getMinVolume()).toChar(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 18
                ) as Class<*>
                // decodeMemberName(49, key, key) uses memberNameBytes[17] as both index and
                // length, so the name is that byte plus 4 chars long.
                val key = memberNameBytes[17]
                result = resultClass.getField(decodeMemberName(49, key, key)).get(null) as Array<Any?>
            } else {
                var context: Context? = baseContext
                if (context == null) {
                    // substring(0, 5) needs the resource string to be at least five chars long, or
                    // it throws StringIndexOutOfBoundsException.
                    val contextClassName = decryptString(
                        TextUtils.getCapsMode("", 0, 0), charArrayOf(),
                        (resources.getString(2132017205).substring(0, 5).codePointAt(3) + 58092).toChar(),
                        charArrayOf(), charArrayOf()
                    )
                    val contextClass = Class.forName(contextClassName)
                    val contextAppInfo = reflectApplicationInfo()
                    val contextMethodName = decryptString(
                        contextAppInfo.targetSdkVersion - 33, charArrayOf(),
                        (resources.getString(2132017205).substring(0, 5).codePointAt(2) + 4920).toChar(),
                        charArrayOf(), charArrayOf()
                    )
                    context = contextClass.getMethod(contextMethodName).invoke(null) as Context?
                }
                context = context?.applicationContext
                if (context == null) return@thirdCheck
                val value = reflectInstanceValue()
                result = try {
                    val methodClass = ClassTable.classAt(
                        96 - TextUtils.getOffsetBefore("", 0),
                        View.getDefaultSize(0, 0).toChar(),
                        SystemClock.elapsedRealtimeNanos().compareTo(0L) + 17
                    ) as Class<*>
                    // The method name is the same decoded string as the stamp field name in the
                    // first check.
                    methodClass.getMethod(
                        decodeMemberName(memberNameBytes[55], timestampKey, memberNameBytes[20]),
                        Context::class.java, Int::class.javaPrimitiveType
                    ).invoke(null, context, value) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val resultClass = ClassTable.classAt(
                    Color.green(0) + 96,
                    View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                    19 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)
                ) as Class<*>
                val key = memberNameBytes[17]
                resultClass.getField(decodeMemberName(49, key, key)).set(null, result)
                val now = try {
                    currentTime()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClass = ClassTable.classAt(
                    Color.argb(0, 0, 0, 0) + 96,
                    TextUtils.indexOf("", "").toChar(),
                    17 - TextUtils.lastIndexOf("", '0', 0)
                ) as Class<*>
                timestampClass
                    .getField(decodeMemberName(memberNameBytes[55], timestampKey, memberNameBytes[20]))
                    .set(null, now)
            }
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityReport(actual, expected, 4)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // This check needs no Context: its static method takes only the Int from
        // reflectInstanceValue.
        run {
            val isFresh = try {
                val timestampClass = ClassTable.classAt(
                    AndroidCharacter.getMirror('0').code + 48,
                    View.getDefaultSize(0, 0).toChar(),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 18
                ) as Class<*>
                val stamp = timestampClass.getField(
                    decodeMemberName(memberNameBytes[17], memberNameBytes[0], (-memberNameBytes[57]).toByte())
                ).getLong(null)
                // Same freshness rule, with a margin of 1966.
                stamp != -1L && stamp + 1966L >= currentTime()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val result: Array<Any?>
            if (isFresh) {
                val resultClass = ClassTable.classAt(
                    95 - TextUtils.lastIndexOf("", '0', 0),
                    (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                    18 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                ) as Class<*>
                // The field name's index and length are both memberNameBytes[17] ORed with 0x1e,
                // and the else branch writes the same name.
                val key = memberNameBytes[17]
                val nameKey = (key.toInt() or 0x1e).toByte()
                result = resultClass.getField(decodeMemberName(key, nameKey, nameKey)).get(null) as Array<Any?>
            } else {
                val value = reflectInstanceValue()
                result = try {
                    val methodClass = ClassTable.classAt(
                        96 - ExpandableListView.getPackedPositionType(0L),
                        (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                        18 - TextUtils.indexOf("", "", 0, 0)
                    ) as Class<*>
                    methodClass.getMethod(
                        decodeMemberName(memberNameBytes[17], memberNameBytes[0], (-memberNameBytes[57]).toByte()),
                        Int::class.javaPrimitiveType
                    ).invoke(null, value) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val resultClass = ClassTable.classAt(
                    Color.red(0) + 96,
                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                    Color.argb(0, 0, 0, 0) + 18
                ) as Class<*>
                val key = memberNameBytes[17]
                val nameKey = (key.toInt() or 0x1e).toByte()
                resultClass.getField(decodeMemberName(key, nameKey, nameKey)).set(null, result)
                val now = try {
                    currentTime()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClass = ClassTable.classAt(
                    96 - KeyEvent.normalizeMetaState(0),
                    View.combineMeasuredStates(0, 0).toChar(),
                    19 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)
                ) as Class<*>
                timestampClass.getField(
                    decodeMemberName(memberNameBytes[17], memberNameBytes[0], (-memberNameBytes[57]).toByte())
                ).set(null, now)
            }
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, result[2] is cast to String?, so the array needs a third element
                // of that type or the cast fails first; the RuntimeException carries the actual
                // value as its message.
                ArrayList<String?>().add(result[2] as String?)
                throw RuntimeException(actual.toString())
            }
        }

        // This check resolves its method's class and name through decodeReflectionName and
        // decodeLookupName instead of ClassTable, and passes 4 as a third argument.
        run fifthCheck@{
            val isFresh = try {
                val timestampClass = ClassTable.classAt(
                    115 - SystemClock.elapsedRealtime().compareTo(0L),
                    Gravity.getAbsoluteGravity(0, 0).toChar(),
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 24
                ) as Class<*>
                val stamp = timestampClass.getField(
                    decodeMemberName((memberNameBytes[35] + 1).toByte(), memberNameBytes[5], (memberNameBase - 2).toByte())
                ).getLong(null)
                // Same freshness rule, with a margin of 1987.
                stamp != -1L && stamp + 1987L >= currentTime()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val result: Array<Any?>
            if (isFresh) {
                val resultClass = ClassTable.classAt(
                    SystemClock.elapsedRealtime().compareTo(0L) + 113,
                    ExpandableListView.getPackedPositionType(0L).toChar(),
                    24 - (ViewConfiguration.getLongPressTimeout() shr 16)
                ) as Class<*>
                val key = memberNameBytes[17]
                result = resultClass.getField(decodeMemberName(49, key, key)).get(null) as Array<Any?>
            } else {
                var context: Context? = baseContext
                if (context == null) {
                    val contextClassName = decryptString(
                        View.MeasureSpec.getSize(0), charArrayOf(),
                        (packageName.codePointAt(4) + 58080).toChar(), charArrayOf(), charArrayOf()
                    )
                    val contextClass = Class.forName(contextClassName)
                    val contextMethodName = decryptString(
                        packageName.length - 18, charArrayOf(),
                        ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 5017).toChar(), charArrayOf(), charArrayOf()
                    )
                    context = contextClass.getMethod(contextMethodName).invoke(null) as Context?
                }
                context = context?.applicationContext
                if (context == null) return@fifthCheck
                val value = reflectInstanceValue()
                result = try {
                    // classKey and methodKey derive from reflectionNameBytes[12]; the Context
                    // parameter type comes from the same decodeLookupName call that
                    // reflectApplicationInfo uses, so both resolve one class.
                    val classKey = (reflectionNameBytes[12] + 1).toByte()
                    val targetClass = Class.forName(
                        decodeReflectionName(classKey, classKey, (-reflectionNameBytes[12]).toByte())
                    )
                    val methodKey = (-reflectionNameBytes[12]).toByte()
                    val methodName = decodeReflectionName(methodKey, methodKey, (methodKey - 1).toByte())
                    val contextType = Class.forName(decodeLookupName(lookupBytes[25], lookupBytes[25], lookupBytes[7]))
                    targetClass.getMethod(
                        methodName, contextType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                    ).invoke(null, context, value, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val resultClass = ClassTable.classAt(
                    TextUtils.indexOf("", '0') + 115,
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                    24 - compareToZero(PointF.length(0f, 0f))
                ) as Class<*>
                val key = memberNameBytes[17]
                resultClass.getField(decodeMemberName(49, key, key)).set(null, result)
                val now = try {
                    currentTime()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClass = ClassTable.classAt(
                    (Process.myPid() shr 22) + 114,
                    ExpandableListView.getPackedPositionType(0L).toChar(),
                    25 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)
                ) as Class<*>
                timestampClass.getField(
                    decodeMemberName((memberNameBytes[35] + 1).toByte(), memberNameBytes[5], (memberNameBase - 2).toByte())
                ).set(null, now)
            }
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, the results of the two static calls on the array are collected
                // before the crash below.
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    (ClassTable.classAt(
                        SystemClock.uptimeMillis().compareTo(0L) + 1186,
                        (16058 - (Process.myPid() shr 22)).toChar(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 48
                    ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, result)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport = try {
                    (ClassTable.classAt(
                        1187 - TextUtils.indexOf("", "", 0, 0),
                        (16057 - TextUtils.lastIndexOf("", '0')).toChar(),
                        compareToZero(AudioTrack.getMaxVolume()) + 47
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, result)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                // A negative actual makes IntArray throw NegativeArraySizeException; 0 makes the
                // write at index -1 throw; otherwise actual * (actual - 1) is even, so the read
                // index is -1. Example: 4 * 3 % 2 - 1 = -1.
                val crash = IntArray(actual)
                val last = actual - 1
                crash[last] = 1
                Toast.makeText(null, crash[actual * last % 2 - 1], 1).show()
            }
        }

        }
        // Reached only when none of the checks above has thrown.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_page_virtual_session)

        // Registers this screen as the VideoCall activity; the collector at the end of onCreate
        // treats any other value from callClosedManualFlow as a reason to leave.
        DependencyProvider.pictureInPictureManager().setCurrentActivity(PictureInPictureActivities.VideoCall)

        val bundle = intent.extras
        // navDoc must be set before findLiveStreamId runs, because its last fallback reads the
        // navDoc field.
        navDoc = findNavDoc(bundle, savedInstanceState)
        liveStreamId = findLiveStreamId(bundle, savedInstanceState)
        pointerInputFilter = findViewById(R.id.virtual_session_container)
        val navHostView: FragmentContainerView = findViewById(R.id.virtual_session_nav_host_fragment)
        // getFragment returns the NavHostFragment that the layout places in the container view;
        // updateNavHost depends on it.
        navHostHolder = navHostView.getFragment()

        // Only non-Default appearances change the background; Default keeps whatever the layout
        // sets.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            pointerInputFilter.setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background2))
        }
        // Runs on every creation, including recreation, so the fragment receives the restored id
        // and document as arguments.
        updateNavHost()

        // The collection lives in lifecycleScope and is cancelled when the activity is destroyed;
        // each emission other than VideoCall leaves the session and finishes the task.
        DependencyProvider.pictureInPictureManager().callClosedManualFlow
            .filter { it != PictureInPictureActivities.VideoCall }
            .onEach { exitDropped() }
            .launchIn(lifecycleScope)
    }

    /**
     * Called from the callClosedManualFlow collector; it leaves the live stream and removes the
     * task.
     */
    private fun exitDropped() {
        leaveSession(finish = true)
    }

    /**
     * An intent without extras is ignored, keeping the current stream.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val bundle: Bundle = intent.extras ?: return
        val doc = findNavDoc(bundle, null)
        // With no saved state, the id comes from the intent or else from the navDoc field, which
        // still holds the previous document here; intents from newIntent always carry the id key,
        // possibly empty, so they never reach that fallback.
        val liveStreamIdFromIntent = findLiveStreamId(bundle, null)
        // When both the doc (compared with equals) and the id are unchanged, the current graph is
        // kept; otherwise setGraph in updateNavHost resets the navigation.
        if (navDoc == doc && liveStreamId == liveStreamIdFromIntent) {
            return
        }
        navDoc = doc
        liveStreamId = liveStreamIdFromIntent
        updateNavHost()
    }

    /**
     * Saved state wins over the intent; a value of another type under nav_doc yields null through
     * as? instead of throwing.
     */
    private fun findNavDoc(bundle: Bundle?, savedInstanceState: Bundle?): WebViewNavDoc? =
        savedInstanceState?.getSerializable("nav_doc") as? WebViewNavDoc
            ?: bundle?.getSerializable("nav_doc") as? WebViewNavDoc

    /**
     * Lookup order: saved state, intent extras, the current navDoc field, then the empty string,
     * so the result is never null; an empty string stored under the key ends the chain early.
     */
    private fun findLiveStreamId(bundle: Bundle?, savedInstanceState: Bundle?): String =
        savedInstanceState?.getString("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY")
            ?: bundle?.getString("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY")
            ?: navDoc?.getLiveStreamId()
            ?: ""

    /**
     * Inflates nav_live_stream afresh and sets it with arguments from
     * LiveStreamComposeFragment.newArguments; NavController.setGraph clears the back stack and
     * opens the start destination, so the previous fragment is replaced.
     */
    private fun updateNavHost() {
        val holder = navHostHolder
        val doc = navDoc
        val livestreamId = liveStreamId
        val content = holder.navController.navInflater
        val args = LiveStreamComposeFragment.newArguments(doc, livestreamId)
        holder.navController.setGraph(content.inflate(R.navigation.nav_live_stream), args)
    }

    /**
     * Clearing isInPipMode here means that returning from picture-in-picture to a resumed screen
     * keeps the session alive.
     */
    override fun onResume() {
        super.onResume()
        isInPipMode = false
        LiveStreamScreenState.setVisible(true)
    }

    override fun onPause() {
        super.onPause()
        LiveStreamScreenState.setVisible(false)
    }

    /**
     * The current stream fragment, if any, is told the new mode through exitPipMode with the flag
     * exactly as received.
     */
    @SuppressLint("NewApi")
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        val currentFragment = getCurrentStreamFragment()
        currentFragment?.exitPipMode(isInPictureInPictureMode)

        // isInPipMode is true only after onStop without a later onResume, so a mode change
        // arriving while stopped ends the session and removes the task.
        if (isInPipMode) {
            leaveSession(finish = true)
        }
    }

    /**
     * Enters picture-in-picture only when the current stream fragment exists and its enterPipMode
     * returns true; a missing fragment yields null, which is not true.
     */
    @SuppressLint("NewApi")
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val currentFragment = getCurrentStreamFragment()

        if (currentFragment?.enterPipMode() == true) {
            // Requests a fixed 16:9 window shape.
            val params = PictureInPictureParams.Builder()
                .setAspectRatio(Rational(16, 9))
                .build()
            enterPictureInPictureMode(params)
        }
    }

    /**
     * Reads the primary navigation fragment of the nav host's child fragment manager; no fragment,
     * or a fragment of another type, gives null.
     */
    private fun getCurrentStreamFragment(): LiveStreamComposeFragment? =
        supportFragmentManager.findFragmentById(R.id.virtual_session_nav_host_fragment)
            ?.childFragmentManager
            ?.primaryNavigationFragment as? LiveStreamComposeFragment

    /**
     * Runs one more check before super.onStop, then sets isInPipMode and leaves the session unless
     * the stop comes from a configuration change.
     */
    override fun onStop() {
        // Runtime integrity check; a detected mismatch crashes the app on purpose
        // The check's names are hidden in tables the first commit left empty: with the table empty it is passed by.
        if (memberNameBytes.isNotEmpty()) {
        run stopCheck@{
            val isFresh = try {
                val timestampClass = ClassTable.classAt(
                    96 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    TextUtils.getCapsMode("", 0, 0).toChar(),
                    18 - View.MeasureSpec.makeMeasureSpec(0, 0)
                ) as Class<*>
                val key = memberNameBytes[42]
                val stamp = timestampClass
                    .getField(decodeMemberName(key, (key.toInt() or 0x37).toByte(), memberNameBytes[35]))
                    .getLong(null)
                // Same freshness rule as in onCreate, with a margin of 1935, but the clock's class
                // and method name are rebuilt inline from string resources instead of through a
                // shared helper.
                if (stamp == -1L) {
                    false
                } else {
                    val deadline = stamp + 1935L
                    // The substring calls need resources 2132017670, 2132017495 and 2132017679 to
                    // be long enough; otherwise they throw, and the catch turns that into a
                    // RuntimeException.
                    val timeClass = Class.forName(
                        decryptString(
                            resources.getString(2132017670).substring(2, 4).length - 2, charArrayOf(),
                            ((Process.getThreadPriority(0) + 20) shr 6).toChar(), charArrayOf(), charArrayOf()
                        )
                    )
                    val timeMethodName = decryptString(
                        resources.getString(2132017495).substring(0, 2).length + 929899527, charArrayOf(),
                        (resources.getString(2132017679).substring(1, 2).codePointAt(0) + 537).toChar(),
                        charArrayOf(), charArrayOf()
                    )
                    deadline >= timeClass.getDeclaredMethod(timeMethodName).invoke(null) as Long
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val result: Array<Any?>
            if (isFresh) {
                val resultClass = ClassTable.classAt(
                    96 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    (Process.myTid() shr 22).toChar(),
                    KeyEvent.getModifierMetaStateMask().toByte() + 19
                ) as Class<*>
                result = resultClass.getField(
                    decodeMemberName((memberNameBytes[35] + 1).toByte(), memberNameBytes[5], (memberNameBase - 2).toByte())
                ).get(null) as Array<Any?>
            } else {
                var context: Context? = baseContext
                if (context == null) {
                    val contextClass = Class.forName(
                        decryptString(
                            resources.getString(2132017672).substring(0, 4).codePointAt(0) - 37, charArrayOf(),
                            (58196 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar(),
                            charArrayOf(), charArrayOf()
                        )
                    )
                    val contextMethodName = decryptString(
                        (Process.getThreadPriority(0) + 20) shr 6, charArrayOf(),
                        (packageName.length + 4999).toChar(), charArrayOf(), charArrayOf()
                    )
                    context = contextClass.getMethod(contextMethodName).invoke(null) as Context?
                }
                context = context?.applicationContext
                if (context == null) return@stopCheck
                val value = reflectInstanceValue()
                result = try {
                    val methodClass = ClassTable.classAt(
                        96 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                        ExpandableListView.getPackedPositionChild(0L) + 19
                    ) as Class<*>
                    val key = memberNameBytes[42]
                    methodClass.getMethod(
                        decodeMemberName(key, (key.toInt() or 0x37).toByte(), memberNameBytes[35]),
                        Context::class.java, Int::class.javaPrimitiveType
                    ).invoke(null, context, value) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val resultClass = ClassTable.classAt(
                    Color.alpha(0) + 96,
                    (1 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar(),
                    (ViewConfiguration.getTapTimeout() shr 16) + 18
                ) as Class<*>
                resultClass.getField(
                    decodeMemberName((memberNameBytes[35] + 1).toByte(), memberNameBytes[5], (memberNameBase - 2).toByte())
                ).set(null, result)
                // The application info is read here only to derive the offset for the clock class
                // name below.
                val appInfo = try {
                    reflectApplicationInfo()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val now = try {
                    val timeClass = Class.forName(
                        decryptString(
                            appInfo.targetSdkVersion - 33, charArrayOf(),
                            (resources.getString(2132017672).substring(0, 4).codePointAt(1) - 49).toChar(),
                            charArrayOf(), charArrayOf()
                        )
                    )
                    val timeMethodName = decryptString(
                        resources.getString(2132017279).substring(0, 4).length + 929899525, charArrayOf(),
                        (packageName.codePointAt(5) + 477).toChar(), charArrayOf(), charArrayOf()
                    )
                    timeClass.getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampClass = ClassTable.classAt(
                    96 - compareToZero(PointF.length(0f, 0f)),
                    (1 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar(),
                    ExpandableListView.getPackedPositionGroup(0L) + 18
                ) as Class<*>
                val key = memberNameBytes[42]
                timestampClass
                    .getField(decodeMemberName(key, (key.toInt() or 0x37).toByte(), memberNameBytes[35]))
                    .set(null, now)
            }
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            if (actual != expected) {
                // Same crash as the fifth onCreate check: for a positive actual, the read index
                // actual * (actual - 1) % 2 - 1 is -1.
                IntegrityReport(actual, expected, 512)
                val crash = IntArray(actual)
                val last = actual - 1
                crash[last] = 1
                Toast.makeText(null, crash[actual * last % 2 - 1], 1).show()
            }
        }
        }
        super.onStop()
        // Set after super.onStop so that a later onPictureInPictureModeChanged finishes the task;
        // onResume clears it again.
        isInPipMode = true
        // During a configuration change such as rotation, the session is kept because the activity
        // is recreated.
        if (!isChangingConfigurations) {
            // leave the call without finishing the activity
            leaveSession(finish = false)
        }
    }

    /**
     * Notifies the listener with the current liveStreamId, which may be empty, clears
     * LiveSessionState's session and listener and calls update; with finish, finishAndRemoveTask
     * also removes the task from recents.
     */
    private fun leaveSession(finish: Boolean) {
        val manager = DependencyProvider.internalUserActionListener()
        manager.onLeaveLiveStream(liveStreamId)
        LiveSessionState.run {
            currentSession = null
            currentListener = null
            update()
        }
        if (finish) {
            finishAndRemoveTask()
        }
    }

    /**
     * Writes the id and the doc under the keys that findLiveStreamId and findNavDoc read first, so
     * a recreated activity restores them ahead of the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY", liveStreamId)
        // A null navDoc is not written, so findNavDoc falls back to the intent after recreation.
        navDoc?.let { doc ->
            outState.putSerializable("nav_doc", doc)
        }
        extraMap?.let { map ->
            outState.putSerializable("", map)
        }
        val intRes = 0
        outState.putLong("", intRes.toLong())
    }

    public override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context? = super.getApplicationContext()

    /**
     * The nullable return type lets the checks test baseContext for null before a context is
     * attached.
     */
    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    /**
     * Fixed name reported through ViewNameProvider.
     */
    override fun getViewName(): String = "livestream-screen"

    /** Reads the application info of this activity through reflection. */
    private fun reflectApplicationInfo(): ApplicationInfo = try {
        // The class and method name come from decodeLookupName over lookupBytes; invoking on this
        // requires this activity to be an instance of that class, otherwise invoke throws
        // IllegalArgumentException.
        val contextClass = Class.forName(decodeLookupName(lookupBytes[25], lookupBytes[25], lookupBytes[7]))
        val methodName = decodeLookupName(lookupBytes[5], lookupBytes[41], (-lookupBytes[59]).toByte())
        contextClass.getMethod(methodName).invoke(this) as ApplicationInfo
    } catch (e: Throwable) {
        throw e.cause ?: e
    }

    /** Computes an int value for this activity through a reflectively resolved static method. */
    private fun reflectInstanceValue(): Int = try {
        // lookupMask and 0x3c is 36 (0b11100111 and 0b00111100 give 0b00100100), so
        // decodeLookupName first reads the table at index 41, because it adds 4 and increments
        // once before its first read.
        val lookupClass = Class.forName(
            decodeLookupName((-lookupBytes[32]).toByte(), lookupBytes[30], (lookupMask and 0x3c).toByte())
        )
        val methodName = decodeLookupName((lookupBytes[30] + 1).toByte(), lookupBytes[30], 21)
        // The static method receives this activity as its only argument, and its result is cast to
        // Int.
        lookupClass.getMethod(methodName, Any::class.java).invoke(null, this) as Int
    } catch (e: Throwable) {
        throw e.cause ?: e
    }

    companion object {
        /**
         * These start at zero and are overwritten by initCipherKeys in the init block, which runs
         * after these initializers because Kotlin runs property initializers and init blocks in
         * textual order.
         */
        private var cipherCharKey: Char = '\u0000'
        private var cipherLongKey: Long = 0L
        private var cipherIntKey: Int = 0

        @JvmField
        val reflectionNameBytes = byteArrayOf()

        @JvmField
        val memberNameSeed = 136

        /**
         * Read by decodeMemberName and indexed directly by every check; the checks in onCreate and
         * onStop run only when this table is non-empty.
         */
        @JvmField
        val memberNameBytes = byteArrayOf()

        /**
         * Used as memberNameBase - 2 = 24 for decodeMemberName's length, which yields 28-byte
         * names.
         */
        @JvmField
        val memberNameBase = 26

        /**
         * Read by decodeLookupName and indexed by reflectApplicationInfo, reflectInstanceValue and
         * the fifth check.
         */
        private val lookupBytes = byteArrayOf()

        @JvmField
        val lookupMask = 231

        init {
            initCipherKeys()
        }

        /**
         * Delegates to the three-argument form with a null id.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            doc: WebViewNavDoc?
        ): Intent = newIntent(context, doc, null)

        @JvmStatic
        fun newIntent(context: Context, doc: WebViewNavDoc?, liveStreamId: String?): Intent =
            Intent(context, FullPageVirtualSessionActivity::class.java)
                .putExtras(buildExtras(doc, liveStreamId))

        @JvmStatic
        private fun buildExtras(doc: WebViewNavDoc?, liveStreamId: String?): Bundle {
            // The doc's own id wins over the explicit liveStreamId; with neither, the id is the
            // empty string, so the key is always present.
            val id = doc?.getLiveStreamId() ?: liveStreamId ?: ""
            // nav_doc is stored even when null; the fullscreen flag is not read anywhere in this
            // class.
            return bundleOf(
                "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY" to id,
                "nav_doc" to doc,
                "fullscreen" to true
            )
        }

        private fun initCipherKeys() {
            cipherCharKey = '\udefa'
            cipherLongKey = 1665293076745092260L
            cipherIntKey = -296813404
        }

        /**
         * Returns the sign of a float; NaN fails both tests and gives -1, and PointF.length(0f,
         * 0f) is 0f, which gives 0.
         */
        private fun compareToZero(value: Float): Int = if (value > 0f) 1 else if (value == 0f) 0 else -1

        /**
         * Runs a four-slot generator over the two seed arrays, cloned so the callers' arrays stay
         * unchanged, and xors each input char with the generator output and the three companion
         * keys, each first xored with one 64-bit mask; the output is as long as the input.
         */
        private fun decryptString(
            offset: Int,
            input: CharArray,
            key: Char,
            seedLow: CharArray,
            seedHigh: CharArray
        ): String {
            val state = CipherState()
            val low = seedLow.clone()
            val high = seedHigh.clone()
            // key is mixed into low slot 0 and offset is added to high slot 2 before generation
            // starts.
            low[0] = (key.code xor low[0].code).toChar()
            high[2] = (high[2].code + offset.toChar().code).toChar()
            val length = input.size
            val output = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val second = (state.index + 2) % 4
                val third = (state.index + 3) % 4
                // Each step multiplies a low slot by 32718 and adds a high slot, keeping the
                // remainder mod 65535 as the new low value and the quotient as the new high value
                // for slot (index + 3) % 4; at index 0 it reads low[0] and high[2] and writes slot
                // 3.
                state.value = ((low[state.index % 4].code * 32718 + high[second].code) % 65535).toChar()
                high[third] = ((low[third].code * 32718 + high[second].code) / 65535).toChar()
                low[third] = state.value
                val position = state.index
                val encoded = input[state.index]
                // The xor is done on Long values and then narrowed to Int and Char, so only the
                // low 16 bits of the combined value reach the output.
                output[position] = (low[third].code.toLong()
                        xor encoded.code.toLong()
                        xor (cipherLongKey xor 0x171c4f3aee4efca4L)
                        xor (cipherIntKey.toLong() xor 0x171c4f3aee4efca4L).toInt().toLong()
                        xor (cipherCharKey.code.toLong() xor 0x171c4f3aee4efca4L).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index++
            }
            return String(output)
        }

        /**
         * Builds length + 4 bytes: the first is initial + 65, and each next byte subtracts the
         * table entry plus 1, starting at index + 4. Example: initial 0, length 0 and entries 1,
         * 2, 3 give bytes 65, 63, 60, 56; a length of -4 gives size 0, and the first write throws.
         */
        private fun decodeMemberName(initial: Byte, index: Byte, length: Byte): String {
            var value = initial + 65
            val size = length + 4
            var position = index + 4
            val table = memberNameBytes
            val output = ByteArray(size)
            if (table == null) {
                val remaining = size - position
                position++
                value = remaining - 1
            }
            var count = 0
            while (true) {
                // Bytes wrap on toByte, and ISO_8859_1 maps every byte to exactly one char, so the
                // string is exactly size chars long.
                output[count] = value.toByte()
                if (++count == size) {
                    return String(output, Charsets.ISO_8859_1)
                }
                val step = table[position]
                position++
                value = value - step - 1
            }
        }

        /**
         * Builds length * 66 + 4 bytes starting from initial * 15 + 99, adding table entries from
         * position 7 - index * 3 onward; length 0 gives 4 bytes built from 3 entries.
         */
        private fun decodeReflectionName(index: Byte, initial: Byte, length: Byte): String {
            val size = length * 66 + 4
            val table = reflectionNameBytes
            var position = 7 - index * 3
            var value = initial * 15 + 99
            val output = ByteArray(size)
            val last = size - 1
            if (table == null) {
                value += last
                position++
            }
            var count = 0
            while (true) {
                output[count] = value.toByte()
                val nextCount = count + 1
                if (count == last) {
                    return String(output, Charsets.ISO_8859_1)
                }
                value = table[position] + value
                position++
                count = nextCount
            }
        }

        /**
         * Builds 23 - lengthKey bytes starting from initial + 97, subtracting each table entry
         * plus 4; e.g. lengthKey 21, initial 0 and entry 6 give 97 then 87. A lengthKey of 23 or
         * more makes the size zero or negative, and creating or first writing the array throws.
         */
        private fun decodeLookupName(initial: Byte, lengthKey: Byte, index: Byte): String {
            var value = initial + 97
            val size = 23 - lengthKey
            var position = index + 4
            val table = lookupBytes
            val output = ByteArray(size)
            if (table == null) {
                value = size - value - 4
            }
            var count = 0
            while (true) {
                position++
                val nextCount = count + 1
                output[count] = value.toByte()
                if (nextCount == size) {
                    return String(output, Charsets.ISO_8859_1)
                }
                value = value - table[position] - 4
                count = nextCount
            }
        }
    }
}
