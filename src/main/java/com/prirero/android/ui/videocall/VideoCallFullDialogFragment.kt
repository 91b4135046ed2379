/*
 * Shows a dialog telling the user that a video call room is full, with one button that hands
 * control back to the hosting activity. Before the dialog is created, onCreate runs five checks in
 * a fixed order, but only when ClassResolver returns a class for the first lookup. Each check
 * reads a timestamp and a cached result array from static fields of classes found by
 * ClassResolver. When the stamp is unset or too old, it recomputes the array through reflective
 * static calls and stores the array, then a new stamp. If a result's first int differs from its
 * second, the code goes on to statements that throw. The companion's byte tables and decoding
 * helpers build the class, method and field names that these reflective calls use.
 */
package com.prirero.android.ui.videocall

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallFullBinding
import o.ClassResolver
import o.IntegrityViolation as DebugProbe
import common.DecoderState
import shared.LeaveListener
import o.TranslationProvider as StringSourceProvider
import java.util.ArrayList

/**
 * The dialog is created from the dialog_video_call_full layout. Its view binding is usable only
 * between onViewCreated and onDestroyView, and the dialog is made non-cancelable at the end of
 * onCreate.
 */
class VideoCallFullDialogFragment : DialogFragment(R.layout.dialog_video_call_full) {

    /**
     * Kept nullable so onDestroyView can drop the reference to the view hierarchy while the
     * fragment instance itself lives on.
     */
    private var _binding: DialogVideoCallFullBinding? = null
    /**
     * The getter throws NullPointerException if it is read before onViewCreated has bound the view
     * or after onDestroyView has cleared it.
     */
    private val binding: DialogVideoCallFullBinding
        get() = _binding!!

    /**
     * Every path through this method ends in super.onCreate followed by setCancelable(false),
     * unless a check throws first. The check code runs only inside the guard below, so a null
     * result from that first lookup goes straight to the closing two calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The checks' classes are looked up under hidden names that are gone (ClassResolver finds nothing): then they are passed by.
        if (ClassResolver.resolve(61, 0.toChar(), 2) != null) {
        // decodeChars does not return its result. It writes the decoded string into slot 0 of the
        // one-element array passed in. The time class and method names decoded here are reused by
        // all five checks, both to test staleness and to record new stamps.
        val timeClassOut = arrayOfNulls<Any>(1)
        decodeChars(
            ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 77).toByte(),
            charArrayOf(),
            (Process.myTid() shr 22) + 22,
            timeClassOut
        )
        val timeClassName = timeClassOut[0] as String
        val timeMethodOut = arrayOfNulls<Any>(1)
        decodeChars(
            (102 - TextUtils.lastIndexOf("", '0', 0, 0)).toByte(),
            charArrayOf(),
            View.MeasureSpec.getSize(0) + 15,
            timeMethodOut
        )
        val timeMethodName = timeMethodOut[0] as String

        // Each check reuses its cached result while the stored timestamp is set and recent enough
        val firstStale = try {
            val holder = ClassResolver.resolve(
                61 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                (1 - SystemClock.elapsedRealtime().compareTo(0L)).toChar(),
                2 - TextUtils.indexOf("", '0')
            ) as Class<*>
            val nameKey = keyTableA[17]
            val nameStep = keyTableA[6]
            val stamp = holder.getField(
                decryptA(nameKey.toInt(), nameStep.toShort(), (nameStep.toInt() or 0x19).toByte().toShort())
            ).getLong(null)
            // The value -1 marks a stamp that was never set. Otherwise the result counts as stale
            // once more than 1948 units have passed. For example, with stamp 10000 and a current
            // time of 11949, 11948 is less than 11949, so the result is recomputed. A current time
            // of 11948 would keep the cached result.
            stamp == -1L ||
                stamp + 1948L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflective failure while reading the stamp or the time becomes a bare
            // RuntimeException with no message and no cause.
            throw RuntimeException()
        }
        // Each state array holds an IntArray in slot 0 with the observed value and an IntArray in
        // slot 1 with the expected value. Only element 0 of each is compared.
        val firstState: Array<*>
        // The cached branch reads the array that an earlier recompute stored. This holds because
        // every recompute stores the state field before it writes the timestamp, so a fresh stamp
        // implies the state field was filled.
        if (!firstStale) {
            val holder = ClassResolver.resolve(
                KeyEvent.getDeadChar(0, 0) + 61,
                TextUtils.indexOf("", "").toChar(),
                2 - ImageFormat.getBitsPerPixel(0)
            ) as Class<*>
            firstState = holder.getField(
                decryptA((-keyTableA[55]).toByte().toInt(), keyTableA[17].toShort(), keyTableA[9].toShort())
            ).get(null) as Array<*>
        } else {
            // The instance is built with the class's no-argument constructor and is then passed as
            // the only argument of the static call below.
            val instance = try {
                (ClassResolver.resolve(
                    138 - (ViewConfiguration.getScrollBarSize() shr 8),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                    7 - Process.getGidForName("")
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflective calls wrap errors in InvocationTargetException, so the underlying
                // cause is rethrown when it exists. Constructor failures therefore surface as
                // their original exception type.
                throw e.cause ?: e
            }
            val code = try {
                val args = arrayOf<Any?>(instance)
                val owner = ClassResolver.resolve(
                    AudioTrack.getMaxVolume().compareTo(0.0f) + 60,
                    View.resolveSize(0, 0).toChar(),
                    PointF.length(0.0f, 0.0f).compareTo(0.0f) + 3
                ) as Class<*>
                // The lookup is for a static method with one parameter of a second resolved class,
                // invoked with a null receiver. Its return value is cast to Int and becomes the
                // expected value.
                owner.getMethod(
                    decryptA((-keyTableA[55]).toByte().toInt(), keyTableA[17].toShort(), keyTableA[9].toShort()),
                    ClassResolver.resolve(
                        View.resolveSizeAndState(0, 0, 0) + 64,
                        ExpandableListView.getPackedPositionGroup(0L).toChar(),
                        32 - (ViewConfiguration.getScrollBarSize() shr 8)
                    ) as Class<*>
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The observed slot is fixed at 0 and the expected slot takes the returned code, so
            // this check passes only when the code is 0. A code of 0 gives 0 against 0 and passes,
            // while a code of 5 gives 0 against 5 and takes the mismatch path.
            val built = arrayOf<Any?>(IntArray(1), IntArray(1))
            (built[0] as IntArray)[0] = 0
            (built[1] as IntArray)[0] = code
            (ClassResolver.resolve(
                TextUtils.indexOf("", "") + 61,
                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                2 - TextUtils.lastIndexOf("", '0', 0)
            ) as Class<*>).getField(
                decryptA((-keyTableA[55]).toByte().toInt(), keyTableA[17].toShort(), keyTableA[9].toShort())
            ).set(null, built)
            // The array was stored in its static field just before this point, and the timestamp
            // is written only after it.
            firstState = built
            // The clock is read after the work is done, so the stale window is counted from when
            // the stored result became available.
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val nameKey = keyTableA[17]
            val nameStep = keyTableA[6]
            (ClassResolver.resolve(
                62 - ViewConfiguration.getScrollFriction().compareTo(0.0f),
                (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                3 - View.MeasureSpec.getSize(0)
            ) as Class<*>).getField(
                decryptA(nameKey.toInt(), nameStep.toShort(), (nameStep.toInt() or 0x19).toByte().toShort())
            ).set(null, now)
        }
        // Element 0 of slot 1 is the expected value and element 0 of slot 0 is the observed value.
        val firstExpected = (firstState[1] as IntArray)[0]
        val firstActual = (firstState[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            DebugProbe(firstActual, firstExpected, 4096)
            // The divisor (n - 1) * n % 2 is 0 for every Int n, because a product of two
            // consecutive integers is even, and this stays true under Int overflow. The division
            // therefore throws ArithmeticException before any toast is made.
            Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show()
        }

        // The labeled run block lets return@second leave only this check and go on to the third,
        // with the rest of onCreate unaffected.
        run second@{
            val secondStale = try {
                val holder = ClassResolver.resolve(
                    96 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    (-1 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toChar(),
                    18 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                ) as Class<*>
                // The field name key is keyTableA[19] plus one, truncated to a byte. Its unsigned
                // right shift by one becomes the step argument of decryptA.
                val nameKey = (keyTableA[19] + 1).toByte()
                val stamp = holder.getField(
                    decryptA(nameKey.toInt(), (nameKey.toInt() ushr 1).toByte().toShort(), keyTableA[33].toShort())
                ).getLong(null)
                // This check uses a window of 2002 units, compared in the same way as the first
                // check.
                stamp == -1L ||
                    stamp + 2002L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val secondState: Array<*>
            // This check has its own holder class and field names, so its cache is separate from
            // the first check's.
            if (!secondStale) {
                val holder = ClassResolver.resolve(
                    (ViewConfiguration.getEdgeSlop() shr 16) + 96,
                    (1 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar(),
                    18 - (Process.myTid() shr 22)
                ) as Class<*>
                secondState = holder.getField(
                    decryptA(keyTableA[49].toInt(), 83, keyTableA[10].toShort())
                ).get(null) as Array<*>
            } else {
                // The recompute path needs an application Context. It gets one from a static
                // no-argument method whose class and method names are decoded here, and then calls
                // applicationContext on the result.
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(
                    (42 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toByte(),
                    charArrayOf(),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 26,
                    contextClassOut
                )
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(
                    (((Process.getThreadPriority(0) + 20) shr 6) + 36).toByte(),
                    charArrayOf(),
                    TypedValue.complexToFloat(0).compareTo(0.0f) + 18,
                    contextMethodOut
                )
                val appContext = (contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?)
                    ?.applicationContext
                // If no Context is available, this check is skipped without storing a state or a
                // stamp. The next onCreate therefore finds the stamp still stale and tries again.
                if (appContext == null) {
                    return@second
                }
                // This int comes from a static method with one Object parameter, called on this
                // fragment. It becomes the second argument of the state-producing call below.
                val hash = try {
                    val receiverArgs = arrayOf<Any?>(this)
                    val ownerKey = keyTableB[25]
                    val ownerStep = (-keyTableB[32]).toByte()
                    val ownerLength = keyTableB[9]
                    val ownerOut = arrayOfNulls<Any>(1)
                    decodeBytes(ownerKey.toInt(), ownerStep, ownerLength.toShort(), ownerOut)
                    val owner = Class.forName(ownerOut[0] as String)
                    val methodKey = (-keyTableB[31]).toByte()
                    val methodLength = keyTableB[9]
                    val methodOut = arrayOfNulls<Any>(1)
                    // The step argument keeps only bits 3 to 5 of the method key, so a key of 0x7F
                    // gives a step of 0x38, and a key of 0x07 gives 0.
                    decodeBytes(methodKey.toInt(), (methodKey.toInt() and 0x38).toByte(), methodLength.toShort(), methodOut)
                    owner.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *receiverArgs) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The state array comes from a static method with the parameters (Context, int).
                // That method alone decides both the observed and the expected values.
                secondState = try {
                    val args = arrayOf<Any?>(appContext, hash)
                    val owner = ClassResolver.resolve(
                        96 - View.MeasureSpec.getSize(0),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        Drawable.resolveOpacity(0, 0) + 18
                    ) as Class<*>
                    val nameKey = (keyTableA[19] + 1).toByte()
                    owner.getMethod(
                        decryptA(nameKey.toInt(), (nameKey.toInt() ushr 1).toByte().toShort(), keyTableA[33].toShort()),
                        Context::class.java,
                        Int::class.java
                    ).invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(
                    96 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f),
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    -16777198 - Color.rgb(0, 0, 0)
                ) as Class<*>).getField(
                    decryptA(keyTableA[49].toInt(), 83, keyTableA[10].toShort())
                ).set(null, secondState)
                // The stamp is written after the state field, which keeps the order that the
                // cached branch relies on.
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val nameKey = (keyTableA[19] + 1).toByte()
                (ClassResolver.resolve(
                    95 - TextUtils.indexOf("", '0'),
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                    18 - (Process.myTid() shr 22)
                ) as Class<*>).getField(
                    decryptA(nameKey.toInt(), (nameKey.toInt() ushr 1).toByte().toShort(), keyTableA[33].toShort())
                ).set(null, now)
            }
            val expected = (secondState[1] as IntArray)[0]
            val actual = (secondState[0] as IntArray)[0]
            if (actual != expected) {
                DebugProbe(actual, expected, 512)
                // Unwrapping a null Int with !! throws NullPointerException, so the toast is never
                // built.
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }

        // This check has the same structure as the second one, with a 1949-unit window and its own
        // field names. A missing Context likewise skips only this block.
        run third@{
            val thirdStale = try {
                val holder = ClassResolver.resolve(
                    TextUtils.lastIndexOf("", '0', 0, 0) + 97,
                    ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toChar(),
                    Color.blue(0) + 18
                ) as Class<*>
                val nameKey = keyTableA[17]
                val nameStep = keyTableA[6]
                val stamp = holder.getField(
                    decryptA(nameKey.toInt(), nameStep.toShort(), (nameStep.toInt() or 0x19).toByte().toShort())
                ).getLong(null)
                stamp == -1L ||
                    stamp + 1949L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val thirdState: Array<*>
            if (!thirdStale) {
                val holder = ClassResolver.resolve(
                    View.MeasureSpec.getSize(0) + 96,
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 19
                ) as Class<*>
                // Passing c = 30 to decryptA gives a name of 34 - 30 = 4 characters.
                thirdState = holder.getField(decryptA(keyTableA[56].toInt(), 86, 30)).get(null) as Array<*>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(
                    (41 - KeyEvent.getDeadChar(0, 0)).toByte(),
                    charArrayOf(),
                    TextUtils.getTrimmedLength("") + 26,
                    contextClassOut
                )
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(
                    (37 - AudioTrack.getMaxVolume().compareTo(0.0f)).toByte(),
                    charArrayOf(),
                    AudioTrack.getMinVolume().compareTo(0.0f) + 18,
                    contextMethodOut
                )
                val appContext = (contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?)
                    ?.applicationContext
                // A missing Context skips this check with nothing stored, in the same way as in
                // the second check.
                if (appContext == null) {
                    return@third
                }
                // The same fragment-based int used by the second check is computed again here
                // rather than shared.
                val hash = try {
                    val receiverArgs = arrayOf<Any?>(this)
                    val ownerKey = keyTableB[25]
                    val ownerStep = (-keyTableB[32]).toByte()
                    val ownerLength = keyTableB[9]
                    val ownerOut = arrayOfNulls<Any>(1)
                    decodeBytes(ownerKey.toInt(), ownerStep, ownerLength.toShort(), ownerOut)
                    val owner = Class.forName(ownerOut[0] as String)
                    val methodKey = (-keyTableB[31]).toByte()
                    val methodLength = keyTableB[9]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeBytes(methodKey.toInt(), (methodKey.toInt() and 0x38).toByte(), methodLength.toShort(), methodOut)
                    owner.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *receiverArgs) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The method name comes from the same decryptA arguments that name the first
                // check's timestamp field, looked up here on the class that this resolve call
                // returns.
                thirdState = try {
                    val args = arrayOf<Any?>(appContext, hash)
                    val owner = ClassResolver.resolve(
                        SystemClock.elapsedRealtimeNanos().compareTo(0L) + 95,
                        (Color.rgb(0, 0, 0) + 16777216).toChar(),
                        19 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)
                    ) as Class<*>
                    val nameKey = keyTableA[17]
                    val nameStep = keyTableA[6]
                    owner.getMethod(
                        decryptA(nameKey.toInt(), nameStep.toShort(), (nameStep.toInt() or 0x19).toByte().toShort()),
                        Context::class.java,
                        Int::class.java
                    ).invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(
                    97 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                    66 - AndroidCharacter.getMirror('0').code
                ) as Class<*>).getField(decryptA(keyTableA[56].toInt(), 86, 30)).set(null, thirdState)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val nameKey = keyTableA[17]
                val nameStep = keyTableA[6]
                (ClassResolver.resolve(
                    96 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                    18 - TextUtils.indexOf("", "")
                ) as Class<*>).getField(
                    decryptA(nameKey.toInt(), nameStep.toShort(), (nameStep.toInt() or 0x19).toByte().toShort())
                ).set(null, now)
            }
            val expected = (thirdState[1] as IntArray)[0]
            val actual = (thirdState[0] as IntArray)[0]
            // The mismatch handling matches the first check, and the same zero divisor throws
            // ArithmeticException.
            if (actual != expected) {
                DebugProbe(actual, expected, 4)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // This check uses a 1962-unit window and needs no Context, so it always either reads the
        // cache or recomputes.
        val fourthStale = try {
            val holder = ClassResolver.resolve(
                (ViewConfiguration.getTapTimeout() shr 16) + 96,
                (ViewConfiguration.getScrollFriction().compareTo(0.0f) - 1).toChar(),
                17 - TextUtils.indexOf("", '0')
            ) as Class<*>
            val stamp = holder.getField(
                decryptA((-keyTableA[55]).toByte().toInt(), keyTableA[17].toShort(), keyTableA[9].toShort())
            ).getLong(null)
            stamp == -1L ||
                stamp + 1962L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthState: Array<*>
        // The cached state field name is decrypted with a step of the negated keyTableA[55] plus
        // two, truncated to a byte.
        if (!fourthStale) {
            val holder = ClassResolver.resolve(
                96 - (ViewConfiguration.getTouchSlop() shr 8),
                Color.alpha(0).toChar(),
                Drawable.resolveOpacity(0, 0) + 18
            ) as Class<*>
            val nameKey = (-keyTableA[55]).toByte()
            fourthState = holder.getField(
                decryptA(nameKey.toInt(), (nameKey + 2).toByte().toShort(), keyTableA[17].toShort())
            ).get(null) as Array<*>
        } else {
            // The same fragment-based int is computed again and is the only input to this check's
            // state.
            val hash = try {
                val receiverArgs = arrayOf<Any?>(this)
                val ownerKey = keyTableB[25]
                val ownerStep = (-keyTableB[32]).toByte()
                val ownerLength = keyTableB[9]
                val ownerOut = arrayOfNulls<Any>(1)
                decodeBytes(ownerKey.toInt(), ownerStep, ownerLength.toShort(), ownerOut)
                val owner = Class.forName(ownerOut[0] as String)
                val methodKey = (-keyTableB[31]).toByte()
                val methodLength = keyTableB[9]
                val methodOut = arrayOfNulls<Any>(1)
                decodeBytes(methodKey.toInt(), (methodKey.toInt() and 0x38).toByte(), methodLength.toShort(), methodOut)
                owner.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *receiverArgs) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The state comes from a static method with a single int parameter, called with the
            // int computed above.
            fourthState = try {
                val args = arrayOf<Any?>(hash)
                (ClassResolver.resolve(
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 96,
                    Color.alpha(0).toChar(),
                    (ViewConfiguration.getEdgeSlop() shr 16) + 18
                ) as Class<*>).getMethod(
                    decryptA((-keyTableA[55]).toByte().toInt(), keyTableA[17].toShort(), keyTableA[9].toShort()),
                    Int::class.java
                ).invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // As in the other checks, the state is stored first and the timestamp second.
            val nameKey = (-keyTableA[55]).toByte()
            (ClassResolver.resolve(
                96 - ExpandableListView.getPackedPositionType(0L),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                18 - Color.alpha(0)
            ) as Class<*>).getField(
                decryptA(nameKey.toInt(), (nameKey + 2).toByte().toShort(), keyTableA[17].toShort())
            ).set(null, fourthState)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                (Process.myPid() shr 22) + 96,
                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                View.MeasureSpec.getSize(0) + 18
            ) as Class<*>).getField(
                decryptA((-keyTableA[55]).toByte().toInt(), keyTableA[17].toShort(), keyTableA[9].toShort())
            ).set(null, now)
        }
        val fourthExpected = (fourthState[1] as IntArray)[0]
        val fourthActual = (fourthState[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // On this path slot 2 is cast to String?, so any other non-null type there throws
            // ClassCastException before the RuntimeException below.
            ArrayList<String?>().add(fourthState[2] as String?)
            // A mismatch fails with the observed value as the exception message instead of a
            // toast.
            throw RuntimeException(fourthActual.toString())
        }

        // This check uses an 1875-unit window. Unlike the second and third checks, a missing
        // Context here ends onCreate early rather than skipping one block.
        val fifthStale = try {
            val holder = ClassResolver.resolve(
                PointF.length(0.0f, 0.0f).compareTo(0.0f) + 114,
                (AndroidCharacter.getMirror('0').code - 48).toChar(),
                24 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            ) as Class<*>
            val stamp = holder.getField(
                decryptA(keyTableA[49].toInt(), 83, keyTableA[10].toShort())
            ).getLong(null)
            stamp == -1L ||
                stamp + 1875L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fifthState: Array<*>
        if (!fifthStale) {
            val holder = ClassResolver.resolve(
                View.MeasureSpec.makeMeasureSpec(0, 0) + 114,
                (ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) - 1).toChar(),
                24 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)
            ) as Class<*>
            fifthState = holder.getField(decryptA(keyTableA[56].toInt(), 86, 30)).get(null) as Array<*>
        } else {
            val contextClassOut = arrayOfNulls<Any>(1)
            decodeChars(
                (41 - View.MeasureSpec.makeMeasureSpec(0, 0)).toByte(),
                charArrayOf(),
                ViewConfiguration.getScrollFriction().compareTo(0.0f) + 25,
                contextClassOut
            )
            val contextClass = Class.forName(contextClassOut[0] as String)
            val contextMethodOut = arrayOfNulls<Any>(1)
            decodeChars(
                (-16777180 - Color.rgb(0, 0, 0)).toByte(),
                charArrayOf(),
                18 - TextUtils.getOffsetBefore("", 0),
                contextMethodOut
            )
            val appContext = (contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?)
                ?.applicationContext
            // The early return still calls super.onCreate and setCancelable(false). The framework
            // requires super.onCreate to be called, and the dialog keeps its non-cancelable
            // setting.
            if (appContext == null) {
                super.onCreate(savedInstanceState)
                setCancelable(false)
                return
            }
            val hash = try {
                val receiverArgs = arrayOf<Any?>(this)
                val ownerKey = keyTableB[25]
                val ownerStep = (-keyTableB[32]).toByte()
                val ownerLength = keyTableB[9]
                val ownerOut = arrayOfNulls<Any>(1)
                decodeBytes(ownerKey.toInt(), ownerStep, ownerLength.toShort(), ownerOut)
                val owner = Class.forName(ownerOut[0] as String)
                val methodKey = (-keyTableB[31]).toByte()
                val methodLength = keyTableB[9]
                val methodOut = arrayOfNulls<Any>(1)
                decodeBytes(methodKey.toInt(), (methodKey.toInt() and 0x38).toByte(), methodLength.toShort(), methodOut)
                owner.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *receiverArgs) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The call takes three arguments: the Context, the fragment-based int and the literal
            // 4. The owner class and method name come from decryptD, and the first parameter type
            // comes from decodeBytes.
            fifthState = try {
                val args = arrayOf<Any?>(appContext, hash, 4)
                val owner = Class.forName(decryptD(keyTableD[60].toShort(), keyTableD[46].toShort(), keyTableD[60]))
                val methodName = decryptD(keyTableD[46].toShort(), keyTableD[60].toShort(), keyTableD[46])
                val paramKey = keyTableB[25]
                val paramOut = arrayOfNulls<Any>(1)
                // Passing the same key byte as both the step and the size argument gives a name of
                // 23 - 7 * key bytes.
                decodeBytes(37, paramKey, paramKey.toShort(), paramOut)
                val parameterTypes = arrayOf<Class<*>>(
                    Class.forName(paramOut[0] as String),
                    Int::class.java,
                    Int::class.java
                )
                owner.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (ClassResolver.resolve(
                114 - Color.green(0),
                (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 24
            ) as Class<*>).getField(decryptA(keyTableA[56].toInt(), 86, 30)).set(null, fifthState)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                115 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                (1 - Process.getElapsedCpuTime().compareTo(0L)).toChar(),
                TextUtils.getOffsetBefore("", 0) + 24
            ) as Class<*>).getField(
                decryptA(keyTableA[49].toInt(), 83, keyTableA[10].toShort())
            ).set(null, now)
        }
        val fifthExpected = (fifthState[1] as IntArray)[0]
        val fifthActual = (fifthState[0] as IntArray)[0]
        // On a mismatch, two static methods on resolved classes each receive the whole state
        // array. Their results are gathered into a local list before the final statement throws.
        if (fifthActual != fifthExpected) {
            val results = ArrayList<Any?>()
            val first = try {
                val args = arrayOf<Any?>(fifthState)
                (ClassResolver.resolve(
                    (KeyEvent.getMaxKeyCode() shr 16) + 1187,
                    (16059 - SystemClock.elapsedRealtime().compareTo(0L)).toChar(),
                    KeyEvent.getModifierMetaStateMask().toByte() + 49
                ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(first)
            val second = try {
                val args = arrayOf<Any?>(fifthState)
                (ClassResolver.resolve(
                    1187 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    (16058 - TextUtils.getTrimmedLength("")).toChar(),
                    48 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(second)
            // A negative observed value throws NegativeArraySizeException here. A value of 0 makes
            // values[-1] throw on the next line. For any positive n, the index n * (n - 1) % 2 - 1
            // works out to -1, so the toast line throws ArrayIndexOutOfBoundsException.
            val values = IntArray(fifthActual)
            val last = fifthActual - 1
            values[last] = 1
            Toast.makeText(null, values[fifthActual * last % 2 - 1], 1).show()
        }
        }
        // This is the normal end, reached when the first lookup returns null or when every check
        // that ran has matched.
        super.onCreate(savedInstanceState)
        // With this setting, a back press or an outside touch does not dismiss the dialog, so the
        // leave button is the intended exit.
        setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is created from the view that the layout constructor argument already
        // inflated, instead of being inflated again.
        _binding = DialogVideoCallFullBinding.bind(view)

        // All visible text comes from the translation provider by key. No string resources from
        // the layout are used.
        val source = StringSourceProvider.getInstance()

        binding.title.text = source.translate("video_calls.onboard.error_joining_title")
        binding.subtitle.text = source.translate("video_calls.errors.room_full")
        binding.leave.text = source.translate("general.ok")
        // The safe cast yields null when the fragment is detached or the activity does not
        // implement LeaveListener, and in that case the click does nothing.
        binding.leave.setOnClickListener {
            (activity as? LeaveListener)?.onLeave()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val width = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()
            dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is cleared before the binding is nulled, because the binding getter throws
        // once _binding is null.
        binding.leave.setOnClickListener(null)
        _binding = null
    }

    /**
     * The companion's init block fills charTable and charKey when the class is loaded, so
     * decodeChars can see them on the first onCreate.
     */
    companion object {
        // Unsigned value 0xf3ce17ea043ddb24
        private const val CHAR_MASK = -0x0C31E815FBC224DCL

        @JvmField
        val keyTableD: ByteArray = byteArrayOf()

        @JvmField
        val maskE: Int = 241

        /**
         * keyTableA supplies both the argument bytes read in onCreate and the per-character deltas
         * that decryptA adds.
         */
        @JvmField
        val keyTableA: ByteArray = byteArrayOf()

        @JvmField
        val maskB: Int = 163

        /**
         * keyTableB supplies argument bytes in onCreate and the deltas that decodeBytes subtracts.
         */
        private val keyTableB: ByteArray = byteArrayOf()

        @JvmField
        val maskC: Int = 242

        /**
         * The stored table stays masked, and decodeChars works on an unmasked copy for each call.
         */
        private var charTable: CharArray? = null
        private var charKey: Char = '\u0000'

        init {
            initCharTable()
        }

        /**
         * Reassigns the masked table and the key. It is called from the companion init and can be
         * called again to reset both.
         */
        internal fun initCharTable() {
            charTable = charArrayOf()
            charKey = '\udb21'
        }

        /**
         * Decodes count characters two at a time against a square lookup table, then XORs every
         * output character with 0x359a. The key byte is subtracted directly from pairs of equal
         * characters and from a trailing odd character, while other pairs are mapped through the
         * table. The result is written to out[0].
         */
        private fun decodeChars(key: Byte, chars: CharArray, count: Int, out: Array<Any?>) {
            val state = DecoderState()
            var table = charTable
            if (table != null) {
                val original = table
                // Each entry is XORed with the low 16 bits of CHAR_MASK, since the value is
                // truncated by toInt and then toChar.
                table = CharArray(original.size) { index ->
                    (original[index].code.toLong() xor CHAR_MASK).toInt().toChar()
                }
            }
            // The grid width comes from CHAR_MASK XORed with charKey and truncated to a 16-bit
            // char. A character code c then sits at row c / modulo and column c % modulo.
            val modulo = (CHAR_MASK xor charKey.code.toLong()).toInt().toChar().code
            val result = CharArray(count)
            // With an odd count, the last character is decoded by subtracting the key, and only
            // the even-length prefix is processed in pairs. A count of 7 handles pairs 0 to 5 and
            // subtracts the key from character 6.
            val size = if (count % 2 != 0) {
                val adjustedCount = count - 1
                result[adjustedCount] = (chars[adjustedCount].code - key).toChar()
                adjustedCount
            } else {
                count
            }
            if (size > 1) {
                state.index = 0
                while (state.index < size) {
                    state.charA = chars[state.index]
                    state.charB = chars[state.index + 1]
                    // A pair of equal characters is not looked up in the table. Both characters
                    // just have the key subtracted.
                    if (state.charA == state.charB) {
                        result[state.index] = (state.charA.code - key).toChar()
                        result[state.index + 1] = (state.charB.code - key).toChar()
                    } else {
                        state.rowA = state.charA.code / modulo
                        state.colA = state.charA.code % modulo
                        state.rowB = state.charB.code / modulo
                        state.colB = state.charB.code % modulo

                        when {
                            // When both characters share a column, each row moves up by one and
                            // wraps. With modulo 8, codes 19 and 27 are at rows 2 and 3 of column
                            // 3, so they become rows 1 and 2, which are table indices 11 and 19.
                            state.colA == state.colB -> {
                                state.rowA = (state.rowA + modulo - 1) % modulo
                                state.rowB = (state.rowB + modulo - 1) % modulo
                                val firstIndex = state.rowA * modulo + state.colA
                                val secondIndex = state.rowB * modulo + state.colB
                                result[state.index] = table!![firstIndex]
                                result[state.index + 1] = table[secondIndex]
                            }
                            // When both characters share a row, each column moves left by one and
                            // wraps. With modulo 8, codes 17 and 22 are at columns 1 and 6 of row
                            // 2, so they become columns 0 and 5, which are indices 16 and 21.
                            state.rowA == state.rowB -> {
                                state.colA = (state.colA + modulo - 1) % modulo
                                state.colB = (state.colB + modulo - 1) % modulo
                                val firstIndex = state.rowA * modulo + state.colA
                                val secondIndex = state.rowB * modulo + state.colB
                                result[state.index] = table!![firstIndex]
                                result[state.index + 1] = table[secondIndex]
                            }
                            else -> {
                                // Otherwise each character keeps its own row and takes the other's
                                // column. With modulo 8, codes 10 and 29 (row 1 col 2, row 3 col
                                // 5) give indices 13 and 26.
                                val firstIndex = state.rowA * modulo + state.colB
                                val secondIndex = state.rowB * modulo + state.colA
                                result[state.index] = table!![firstIndex]
                                result[state.index + 1] = table[secondIndex]
                            }
                        }
                    }
                    state.index += 2
                }
            }
            // The XOR also covers the odd trailing character that was set before the pair loop.
            for (index in 0 until count) {
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /**
         * Builds a name of 34 - c bytes. The first byte is 119 - a, and each later byte is the
         * previous one plus keyTableA[index] minus 1. The index starts at 89 - b + 1 and rises by
         * one per byte. Every value is truncated to 8 bits.
         */
        private fun decryptA(a: Int, b: Short, c: Short): String {
            var v1 = 119 - a
            var v2 = 89 - b
            val length = 34 - c
            val text = ByteArray(length)
            var i = 0
            if (keyTableA == null) {
                i = 0
                v1 = length - 1 + v1 - 1
            }
            // The index is incremented before each byte is written, so the first delta read comes
            // from position 90 - b, and only after the first byte is stored.
            while (true) {
                v2++
                text[i] = v1.toByte()
                if (i == length - 1) break
                i++
                v1 = v1 + keyTableA[v2] - 1
            }
            // ISO-8859-1 maps each byte to exactly one character, so the string length always
            // equals the byte count.
            return String(text, Charsets.ISO_8859_1)
        }

        /**
         * Builds a name of 65 - 61a bytes, where a = 1 gives 4 bytes. The first byte is 114 - 9b,
         * and each later byte adds keyTableD at an index that starts at 7 - 3c and rises by one,
         * minus 3.
         */
        private fun decryptD(a: Short, b: Short, c: Byte): String {
            val length = 65 - a * 61
            var v1 = 6 - c * 3
            var v2 = 114 - b * 9
            val text = ByteArray(length)
            var i = 0
            if (keyTableD == null) {
                i = 0
                v2 = length - 1 + v2 - 3
            }
            while (true) {
                text[i] = v2.toByte()
                v1++
                if (i == length - 1) break
                i++
                v2 = v2 + keyTableD[v1] - 3
            }
            return String(text, Charsets.ISO_8859_1)
        }

        /**
         * Builds a string of 23 - 7c bytes, where c = 2 gives 9 bytes and c = 3 gives 2. The first
         * byte is b + 97, and each later byte subtracts keyTableB at an index that starts at 41 -
         * a, plus 4.
         */
        private fun decodeBytes(a: Int, b: Byte, c: Short, out: Array<Any?>) {
            var v1 = b + 97
            var v2 = 40 - a
            val text = ByteArray(23 - c * 7)
            var i = 0
            if (keyTableB == null) {
                i = 0
                v1 = v2 - text.size - 4
            }
            while (true) {
                text[i++] = v1.toByte()
                v2++
                if (i == text.size) {
                    // The result is written only once the final byte is stored. The table is then
                    // no longer read, so no delta index past the last byte is used.
                    out[0] = String(text, Charsets.ISO_8859_1)
                    return
                }
                v1 -= keyTableB[v2] + 4
            }
        }
    }
}
