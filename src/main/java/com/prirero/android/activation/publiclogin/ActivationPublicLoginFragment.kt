/*
 * Shows the public-login step of activation: a form built at runtime from field descriptions, a
 * policy list, an HTML notice and a login button that hands control to the presenter. Before the
 * usual lifecycle work, onCreate and onCreateView run integrity checks. Each check caches its
 * result in static fields of classes looked up by ClassResolver, next to a timestamp, so a recent
 * result is reused instead of recomputed. A check whose actual and expected values differ ends in
 * a thrown exception. The presenter is created at the end of onCreate and used from onCreateView
 * onward. The companion holds the tables and decoders that build the class, field and method names
 * the checks use.
 */
package com.prirero.android.activation.publiclogin

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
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
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.sisii16.R

import java.lang.reflect.Field

import o.PublicLoginPresenter as ActivationPresenterImpl
import com.google.android.material.textfield.TextInputEditText
import o.BlowfishHelper as BlockCipher
import o.showErrorDialog
import o.ClassResolver
import o.IntegrityViolation as IntegrityCheck
import o.PublicLoginContract
import o.ValueSpinnerAdapter

/**
 * Implements PublicLoginContract.View, so the presenter adds fields, policies and notices through
 * these methods and reads or flags field values by tag.
 */
open class ActivationPublicLoginFragment : ActivationPageFragment(), PublicLoginContract.View {

    /**
     * Assigned only at the end of onCreate; onCreateView and the listeners read it, so that order
     * must hold or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: PublicLoginContract.Presenter
    /**
     * Receives every generated input row; tag lookups in getValueFromViewWithTag and the error
     * methods search only inside this container.
     */
    private lateinit var formContainer: LinearLayout
    /**
     * Hidden until showNoticesHtml makes it visible and fills it.
     */
    private lateinit var noticesHtml: TextView
    /**
     * Gets one policy view per addPrireRoPolicies call, appended in call order.
     */
    private lateinit var prireRoPolicyContainer: LinearLayout

    /**
     * The unchecked-cast suppression covers the reflected fields and method results cast to
     * Array<Any?>. The five checks run in a fixed order, and each one must finish or exit before
     * super.onCreate and the presenter setup below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The checks below read classes looked up under hidden names, whose tables the first commit left empty:
        // when the first lookup finds nothing, they are passed by.
        if (ClassResolver.resolve(62, 0.toChar(), 3) != null) {
        // Integrity checks: each result is cached in a static field together with a timestamp,
        // and a mismatch deliberately crashes the app
        val clockClassOut = arrayOfNulls<Any>(1)
        // Produces the name of the class whose static method supplies the current time for every
        // freshness test below; the length argument is a literal plus a shifted platform value.
        decryptString((ViewConfiguration.getScrollDefaultDelay() shr 16) + 22, intArrayOf(), clockClassOut)
        val clockClass = clockClassOut[0] as String
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val clockMethodOut = arrayOfNulls<Any>(1)
        // The sign of complexToFraction is mapped to -1, 0 or 1 and added to 15, giving the length
        // of the clock method's name.
        decryptString((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 15,
            intArrayOf(), clockMethodOut)
        val clockMethod = clockMethodOut[0] as String

        // timestampKey is shared: the first and third checks use it for their timestamp field
        // names, and the third check also uses it for its check method's name.
        val timestampKey: Byte = 29
        val firstState: Array<Any?>
        // The cached result counts as fresh only if the stored timestamp is not the -1 sentinel
        // and is at most 1945 clock units old. For example, a stored 10000 is reused while the
        // clock reads up to 11945; at 11946 the state is recomputed.
        val firstCached = try {
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val checkClass = ClassResolver.resolve(packedPositionForChild.compareTo(0L) + 62,
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                TextUtils.getCapsMode("", 0, 0) + 3) as Class<*>
            val timestamp = checkClass.getField(decodeFieldName(timestampKey, (-fieldNameData[55]).toByte(),
                fieldNameData[6])).getLong(null)
            timestamp != -1L && timestamp + 1945L >=
                (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflection failure while testing freshness becomes a bare RuntimeException,
            // which aborts onCreate before super.onCreate runs.
            throw RuntimeException()
        }
        // On a fresh timestamp the state array is read back from a second static field instead of
        // being recomputed.
        if (firstCached) {
            val lastIndex = TextUtils.lastIndexOf("", '0', 0) + 62
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val checkClass = ClassResolver.resolve(lastIndex, (-1 - packedPositionForChild.compareTo(0L)).toChar(),
                Gravity.getAbsoluteGravity(0, 0) + 3) as Class<*>
            firstState = checkClass.getField(decodeFieldName(fieldNameData[9], fieldNameData[17],
                fieldNameData[17])).get(null) as Array<Any?>
        } else {
            // A new instance of a resolved class is built through its no-argument constructor and
            // then handed to the checksum method.
            val instance = try {
                val uptimeMillis = SystemClock.uptimeMillis()
                val typeChar = (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(139 - uptimeMillis.compareTo(0L), typeChar,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 8) as Class<*>)
                    .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps a thrown exception in InvocationTargetException; rethrowing the
                // cause surfaces the original exception instead.
                throw e.cause ?: e
            }
            // The checksum comes from a static method whose single parameter type is itself looked
            // up through ClassResolver.
            val checksum = try {
                val complexToFloat = TypedValue.complexToFloat(0)
                val checkClass = ClassResolver.resolve(((android.os.Process.getThreadPriority(0) + 20) shr 6) + 61,
                    TextUtils.getCapsMode("", 0, 0).toChar(),
                    3 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)) as Class<*>
                checkClass.getMethod(decodeFieldName(fieldNameData[9], fieldNameData[17], fieldNameData[17]),
                    ClassResolver.resolve(64 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        View.MeasureSpec.getSize(0).toChar(),
                        ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 32) as Class<*>)
                    .invoke(null, instance) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // State layout shared by all checks: slot 0 holds the actual value and slot 1 the
            // expected value, each in a one-element IntArray. Here the actual value is fixed at 0
            // and the checksum is the expected value, so this check passes only when the checksum
            // is 0.
            firstState = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstState[0] as IntArray)[0] = 0
            (firstState[1] as IntArray)[0] = checksum
            (ClassResolver.resolve(109 - AndroidCharacter.getMirror('0').code,
                (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(), 2 - ImageFormat.getBitsPerPixel(0)) as Class<*>)
                .getField(decodeFieldName(fieldNameData[9], fieldNameData[17], fieldNameData[17]))
                .set(null, firstState)
            // The timestamp is written after the state array, so a reader that sees a fresh
            // timestamp finds the matching state already stored.
            val checkedAt = try {
                Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(61 - (android.os.Process.myTid() shr 22), TextUtils.getOffsetAfter("", 0).toChar(),
                TextUtils.indexOf("", "", 0) + 3) as Class<*>)
                .getField(decodeFieldName(timestampKey, (-fieldNameData[55]).toByte(), fieldNameData[6]))
                .set(null, checkedAt)
        }
        val firstExpected = (firstState[1] as IntArray)[0]
        val firstActual = (firstState[0] as IntArray)[0]
        // Unequal values mean the check failed, whether the state was cached or freshly computed.
        if (firstActual != firstExpected) {
            IntegrityCheck(firstActual, firstExpected, 4096)
            // (x - 1) * x multiplies two consecutive integers, so it is always even, even after
            // overflow, and the modulo is 0. The division therefore throws ArithmeticException
            // before the Toast is built. For example, x = 3 gives 2 * 3 % 2 = 0, so 3 / 0.
            Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show()
        }

        // The run label lets the check stop early with return@secondCheck when no Context is
        // available; comparing is then skipped, and onCreate goes on to the next check.
        run secondCheck@{
            val secondKey: Byte = 23
            val secondState: Array<Any?>
            // Same freshness rule as the first check, with a window of 1994 clock units and a
            // field name built from secondKey.
            val secondCached = try {
                val checkClass = ClassResolver.resolve(96 - KeyEvent.normalizeMetaState(0),
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(), Color.blue(0) + 18) as Class<*>
                val timestamp = checkClass.getField(decodeFieldName(fieldNameData[33], fieldNameData[29], secondKey))
                    .getLong(null)
                timestamp != -1L && timestamp + 1994L >=
                    (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The state field name here is built from the same key triple that the fifth check
            // uses for its timestamp field, but on a class resolved with different arguments.
            if (secondCached) {
                val opacityOffset = Drawable.resolveOpacity(0, 0) + 96
                val typeChar = (Color.rgb(0, 0, 0) + 16777216).toChar()
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val checkClass = ClassResolver.resolve(opacityOffset, typeChar,
                    19 - elapsedCpuTime.compareTo(0L)) as Class<*>
                // The table entry minus one is the second key, and OR-ing it with 0x42 gives the
                // third; the later store uses the same pair.
                val arrayKey = (fieldNameData[14] - 1).toByte()
                secondState = checkClass.getField(decodeFieldName(fieldNameData[10], arrayKey,
                    (arrayKey.toInt() or 0x42).toByte())).get(null) as Array<Any?>
            } else {
                // A Context comes from a static no-argument method of a class whose name is
                // decrypted at runtime. It is replaced by its applicationContext so that no
                // shorter-lived context is held.
                val contextClassOut = arrayOfNulls<Any>(1)
                decryptString(26 - ((android.os.Process.getThreadPriority(0) + 20) shr 6), intArrayOf(), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val contextMethodOut = arrayOfNulls<Any>(1)
                decryptString(elapsedRealtime.compareTo(0L) + 17, intArrayOf(), contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no Context the check cannot be computed, so it is abandoned rather than
                // failed.
                if (context == null) {
                    return@secondCheck
                }
                // The hash comes from a static method of a decoded class, called with this
                // fragment as its only argument, and is passed on to the check method.
                val selfHash = try {
                    val hashClassOut = arrayOfNulls<Any>(1)
                    decodeReflectName((reflectNameSeed and 0x36).toByte(), reflectNameData[25], reflectNameData[25],
                        hashClassOut)
                    val hashClass = Class.forName(hashClassOut[0] as String)
                    val hashMethodOut = arrayOfNulls<Any>(1)
                    decodeReflectName((reflectNameData[35] - 1).toByte(), reflectNameData[7], reflectNameData[25],
                        hashMethodOut)
                    hashClass.getMethod(hashMethodOut[0] as String, Any::class.java)
                        .invoke(null, this@ActivationPublicLoginFragment) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The check method takes a Context and an int and returns the state array
                // directly, with actual and expected values already filled in.
                secondState = try {
                    val resolveSizeOffset = 96 - View.resolveSize(0, 0)
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    (ClassResolver.resolve(resolveSizeOffset,
                        (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 18) as Class<*>)
                        .getMethod(decodeFieldName(fieldNameData[33], fieldNameData[29], secondKey),
                            Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, selfHash) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The state is stored before the timestamp, in the same order as the first check.
                val storeClass = ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 96,
                    Gravity.getAbsoluteGravity(0, 0).toChar(), 18 - TextUtils.getTrimmedLength("")) as Class<*>
                val arrayKey = (fieldNameData[14] - 1).toByte()
                storeClass.getField(decodeFieldName(fieldNameData[10], arrayKey, (arrayKey.toInt() or 0x42).toByte()))
                    .set(null, secondState)
                val checkedAt = try {
                    Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(95 - TextUtils.lastIndexOf("", '0', 0, 0), KeyEvent.getDeadChar(0, 0).toChar(),
                    Gravity.getAbsoluteGravity(0, 0) + 18) as Class<*>)
                    .getField(decodeFieldName(fieldNameData[33], fieldNameData[29], secondKey))
                    .set(null, checkedAt)
            }
            // Read from whichever array was chosen above, cached or new.
            val secondExpected = (secondState[1] as IntArray)[0]
            val secondActual = (secondState[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                IntegrityCheck(secondActual, secondExpected, 512)
                // (null as Int?)!! always throws NullPointerException, so a mismatch ends here
                // before the sum or the Toast is formed.
                Toast.makeText(null, secondActual + (null as Int?)!!, 1).show()
            }
        }

        // Has the same shape as the second check, with a window of 1992 units. Its timestamp field
        // name uses the first check's key triple, on a class resolved with different arguments.
        run thirdCheck@{
            val thirdState: Array<Any?>
            val thirdCached = try {
                val jumpTapOffset = (ViewConfiguration.getJumpTapTimeout() shr 16) + 96
                val length = PointF.length(0.0f, 0.0f)
                val timestamp = (ClassResolver.resolve(jumpTapOffset,
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                    18 - (ViewConfiguration.getJumpTapTimeout() shr 16)) as Class<*>)
                    .getField(decodeFieldName(timestampKey, (-fieldNameData[55]).toByte(), fieldNameData[6]))
                    .getLong(null)
                // Example: a stored 5000 stays fresh while the clock reads up to 6992.
                timestamp != -1L && timestamp + 1992L >=
                    (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The state field name is built from fieldNameSeed masks; see the note on
            // fieldNameSeed for the resulting length and start index.
            if (thirdCached) {
                val checkClass = ClassResolver.resolve(95 - KeyEvent.getModifierMetaStateMask().toByte(),
                    TextUtils.getOffsetBefore("", 0).toChar(),
                    18 - (ViewConfiguration.getJumpTapTimeout() shr 16)) as Class<*>
                thirdState = checkClass.getField(decodeFieldName((fieldNameSeed and 0x1f).toByte(),
                    (fieldNameData[1] + 1).toByte(), (fieldNameSeed and 0x157).toByte())).get(null) as Array<Any?>
            } else {
                // The Context is looked up the same way as in the second check, with the name
                // lengths computed from different platform calls.
                val uptimeMillis = SystemClock.uptimeMillis()
                val contextClassOut = arrayOfNulls<Any>(1)
                decryptString(uptimeMillis.compareTo(0L) + 25, intArrayOf(), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decryptString((ViewConfiguration.getKeyRepeatDelay() shr 16) + 18, intArrayOf(), contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // As in the second check, a missing Context skips the comparison entirely.
                if (context == null) {
                    return@thirdCheck
                }
                val selfHash = try {
                    val hashClassOut = arrayOfNulls<Any>(1)
                    decodeReflectName((reflectNameSeed and 0x36).toByte(), reflectNameData[25], reflectNameData[25],
                        hashClassOut)
                    val hashClass = Class.forName(hashClassOut[0] as String)
                    val hashMethodOut = arrayOfNulls<Any>(1)
                    decodeReflectName((reflectNameData[35] - 1).toByte(), reflectNameData[7], reflectNameData[25],
                        hashMethodOut)
                    hashClass.getMethod(hashMethodOut[0] as String, Any::class.java)
                        .invoke(null, this@ActivationPublicLoginFragment) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The check method's name is decoded from the same triple as this check's
                // timestamp field; it takes a Context and an int.
                thirdState = try {
                    (ClassResolver.resolve((ViewConfiguration.getJumpTapTimeout() shr 16) + 96,
                        (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                        18 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)) as Class<*>)
                        .getMethod(decodeFieldName(timestampKey, (-fieldNameData[55]).toByte(), fieldNameData[6]),
                            Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, selfHash) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(ExpandableListView.getPackedPositionGroup(0L) + 96,
                    TextUtils.indexOf("", "", 0).toChar(), AndroidCharacter.getMirror('0').code - 30) as Class<*>)
                    .getField(decodeFieldName((fieldNameSeed and 0x1f).toByte(), (fieldNameData[1] + 1).toByte(),
                        (fieldNameSeed and 0x157).toByte()))
                    .set(null, thirdState)
                val checkedAt = try {
                    Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // globalActionKeyTimeout.compareTo(0L) is -1, 0 or 1, shifting the resolver's
                // first argument around 97.
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassResolver.resolve(97 - globalActionKeyTimeout.compareTo(0L),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 18) as Class<*>)
                    .getField(decodeFieldName(timestampKey, (-fieldNameData[55]).toByte(), fieldNameData[6]))
                    .set(null, checkedAt)
            }
            // Reads slots 1 and 0 the same way as the earlier checks.
            val thirdExpected = (thirdState[1] as IntArray)[0]
            val thirdActual = (thirdState[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                IntegrityCheck(thirdActual, thirdExpected, 4)
                // The same consecutive-integer trick as the first check guarantees a division by
                // zero.
                Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show()
            }
        }

        // Needs no Context, so this check has no early exit and no run label. Its window is 2000
        // units, and its check method takes only the hash.
        val fourthState: Array<Any?>
        val fourthCached = try {
            val checkClass = ClassResolver.resolve(96 - KeyEvent.keyCodeFromString(""),
                Drawable.resolveOpacity(0, 0).toChar(), 17 - TextUtils.indexOf("", '0')) as Class<*>
            val timestamp = checkClass.getField(decodeFieldName(fieldNameData[9], fieldNameData[17], fieldNameData[17]))
                .getLong(null)
            timestamp != -1L && timestamp + 2000L >=
                (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (fourthCached) {
            val checkClass = ClassResolver.resolve(96 - TextUtils.getOffsetBefore("", 0),
                (-1 - TextUtils.lastIndexOf("", '0')).toChar(), KeyEvent.getDeadChar(0, 0) + 18) as Class<*>
            // Both the length and start keys are the same table entry; OR-ing with 0x38 gives the
            // offset key. onCreateView builds its state field name from the same triple.
            val arrayKey = fieldNameData[17]
            fourthState = checkClass.getField(decodeFieldName(arrayKey, arrayKey, (arrayKey.toInt() or 0x38).toByte()))
                .get(null) as Array<Any?>
        } else {
            // Inside onCreate itself `this` is already the fragment, so no label is needed, unlike
            // in the run blocks.
            val selfHash = try {
                val hashClassOut = arrayOfNulls<Any>(1)
                decodeReflectName((reflectNameSeed and 0x36).toByte(), reflectNameData[25], reflectNameData[25],
                    hashClassOut)
                val hashClass = Class.forName(hashClassOut[0] as String)
                val hashMethodOut = arrayOfNulls<Any>(1)
                decodeReflectName((reflectNameData[35] - 1).toByte(), reflectNameData[7], reflectNameData[25],
                    hashMethodOut)
                hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The int-only overload is looked up through Int::class.javaPrimitiveType, which
            // matches a primitive int parameter rather than Integer.
            fourthState = try {
                val checkClass = ClassResolver.resolve(96 - KeyEvent.normalizeMetaState(0),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(), 17 - TextUtils.indexOf("", '0')) as Class<*>
                checkClass.getMethod(decodeFieldName(fieldNameData[9], fieldNameData[17], fieldNameData[17]),
                    Int::class.javaPrimitiveType).invoke(null, selfHash) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val storeClass = ClassResolver.resolve(96 - TextUtils.indexOf("", ""), Gravity.getAbsoluteGravity(0, 0).toChar(),
                android.os.Process.getGidForName("") + 19) as Class<*>
            val arrayKey = fieldNameData[17]
            storeClass.getField(decodeFieldName(arrayKey, arrayKey, (arrayKey.toInt() or 0x38).toByte()))
                .set(null, fourthState)
            val checkedAt = try {
                Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(96 - TextUtils.indexOf("", "", 0), (android.os.Process.getGidForName("") + 1).toChar(),
                (ViewConfiguration.getTapTimeout() shr 16) + 18) as Class<*>)
                .getField(decodeFieldName(fieldNameData[9], fieldNameData[17], fieldNameData[17]))
                .set(null, checkedAt)
        }
        val fourthExpected = (fourthState[1] as IntArray)[0]
        val fourthActual = (fourthState[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            ArrayList<String?>().add(fourthState[2] as String?)
            // A mismatch ends onCreate with a RuntimeException whose message is the actual value.
            throw RuntimeException(fourthActual.toString())
        }

        // Window of 1906 units. The check class and method names come from decodeClassName instead
        // of the resolver, and the method takes three arguments.
        run fifthCheck@{
            val fifthState: Array<Any?>
            val fifthCached = try {
                val deadCharOffset = 114 - KeyEvent.getDeadChar(0, 0)
                val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val checkClass = ClassResolver.resolve(deadCharOffset,
                    (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1).toChar(),
                    TextUtils.getTrimmedLength("") + 24) as Class<*>
                // The timestamp field is named by the triple the second check uses for its state
                // field.
                val arrayKey = (fieldNameData[14] - 1).toByte()
                val timestamp = checkClass.getField(decodeFieldName(fieldNameData[10], arrayKey,
                    (arrayKey.toInt() or 0x42).toByte())).getLong(null)
                timestamp != -1L && timestamp + 1906L >=
                    (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (fifthCached) {
                // The state field name reuses the third check's seed-masked triple.
                val checkClass = ClassResolver.resolve(113 - TextUtils.lastIndexOf("", '0', 0), Color.red(0).toChar(),
                    (ViewConfiguration.getEdgeSlop() shr 16) + 24) as Class<*>
                fifthState = checkClass.getField(decodeFieldName((fieldNameSeed and 0x1f).toByte(),
                    (fieldNameData[1] + 1).toByte(), (fieldNameSeed and 0x157).toByte())).get(null) as Array<Any?>
            } else {
                // Context lookup identical in form to the second and third checks.
                val contextClassOut = arrayOfNulls<Any>(1)
                decryptString(26 - Gravity.getAbsoluteGravity(0, 0), intArrayOf(), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decryptString(17 - TextUtils.indexOf("", '0'), intArrayOf(), contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // A missing Context skips the fifth comparison, and onCreate continues to
                    // super.onCreate.
                    return@fifthCheck
                }
                val selfHash = try {
                    val hashClassOut = arrayOfNulls<Any>(1)
                    decodeReflectName((reflectNameSeed and 0x36).toByte(), reflectNameData[25], reflectNameData[25],
                        hashClassOut)
                    val hashClass = Class.forName(hashClassOut[0] as String)
                    val hashMethodOut = arrayOfNulls<Any>(1)
                    decodeReflectName((reflectNameData[35] - 1).toByte(), reflectNameData[7], reflectNameData[25],
                        hashMethodOut)
                    hashClass.getMethod(hashMethodOut[0] as String, Any::class.java)
                        .invoke(null, this@ActivationPublicLoginFragment) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                fifthState = try {
                    // The same table byte serves as the start, length and offset key, so the class
                    // name's length is 65 - key * 61.
                    val classKey = classNameData[60]
                    val checkClass = Class.forName(decodeClassName(classKey, classKey, classKey))
                    val methodKey = classNameData[5]
                    val methodName = decodeClassName(methodKey, methodKey, methodKey)
                    // The three parameter types must match the arguments passed below, in order: a
                    // decoded type for the Context, then two primitive ints for the hash and the
                    // literal 4.
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val parameterTypeOut = arrayOfNulls<Any>(1)
                    decodeReflectName(reflectNameData[9], reflectNameData[32], reflectNameData[7], parameterTypeOut)
                    parameterTypes[0] = Class.forName(parameterTypeOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    checkClass.getMethod(methodName, *parameterTypes).invoke(null, context, selfHash, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // currentThreadTimeMillis is never negative, so comparing it with -1 gives 1, and
                // the first argument comes out as 114.
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(115 - currentThreadTimeMillis.compareTo(-1L),
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                    Color.blue(0) + 24) as Class<*>)
                    .getField(decodeFieldName((fieldNameSeed and 0x1f).toByte(), (fieldNameData[1] + 1).toByte(),
                        (fieldNameSeed and 0x157).toByte()))
                    .set(null, fifthState)
                // The timestamp is read after the state has been stored.
                val checkedAt = try {
                    Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val storeClass = ClassResolver.resolve(114 - View.resolveSizeAndState(0, 0, 0),
                    (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(), 24 - TextUtils.indexOf("", "", 0)) as Class<*>
                val arrayKey = (fieldNameData[14] - 1).toByte()
                storeClass.getField(decodeFieldName(fieldNameData[10], arrayKey, (arrayKey.toInt() or 0x42).toByte()))
                    .set(null, checkedAt)
            }
            val fifthExpected = (fifthState[1] as IntArray)[0]
            val fifthActual = (fifthState[0] as IntArray)[0]
            // On mismatch the whole state array is passed to two static methods, named read and
            // RemoteActionCompatParcelizer, and their results are gathered in a list. The spread
            // of a one-element array passes the state array as the single Object[] argument.
            if (fifthActual != fifthExpected) {
                val list = ArrayList<Any?>()
                val firstReport = try {
                    (ClassResolver.resolve(KeyEvent.keyCodeFromString("") + 1187,
                        (16058 - TextUtils.getTrimmedLength("")).toChar(),
                        48 - (android.os.Process.myTid() shr 22)) as Class<*>)
                        .getMethod("read", Array<Any>::class.java).invoke(null, *arrayOf<Any?>(fifthState))
                } catch (e: Throwable) {
                    // Each call's own exception is rethrown unwrapped, as with the other
                    // reflective calls.
                    throw e.cause ?: e
                }
                list.add(firstReport)
                val secondReport = try {
                    (ClassResolver.resolve(1187 - View.resolveSize(0, 0),
                        ((ViewConfiguration.getJumpTapTimeout() shr 16) + 16058).toChar(),
                        TextUtils.getOffsetAfter("", 0) + 48) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(fifthState))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(secondReport)
                // An array of size x with its last slot set, followed by a read at x * (x - 1) % 2
                // - 1, which is always -1. For example, x = 4 sets crash[3], then reads crash[4 *
                // 3 % 2 - 1] = crash[-1]. A negative x already throws when the array is allocated.
                val crash = IntArray(fifthActual)
                val last = fifthActual - 1
                crash[last] = 1
                Toast.makeText(null, crash[fifthActual * last % 2 - 1], 1).show()
            }
        }
        }

        // Runs only after every check has passed or exited early; a failed check throws before the
        // framework's onCreate is reached.
        super.onCreate(savedInstanceState)
        // The presenter receives this view; every later lifecycle method depends on it existing.
        presenter = ActivationPresenterImpl(this)
    }

    /**
     * Runs one cached check before inflating, with a window of 1940 units. It decrypts its own
     * clock names instead of reusing onCreate's locals.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The checks below read classes looked up under hidden names, whose tables the first commit left empty:
        // when the first lookup finds nothing, they are passed by.
        if (ClassResolver.resolve(96, 0.toChar(), 18) != null) {
        val viewState: Array<Any?>
        val viewCached = try {
            val checkClass = ClassResolver.resolve(96 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                Color.blue(0).toChar(), AndroidCharacter.getMirror('0').code - 30) as Class<*>
            val field: Field = checkClass.getField(decodeFieldName(fieldNameData[9], fieldNameData[17], fieldNameData[17]))
            val timestamp = field.getLong(null)
            // -1 marks a timestamp that was never written, forcing a fresh computation.
            if (timestamp == -1L) {
                false
            } else {
                val clockClassOut = arrayOfNulls<Any>(1)
                decryptString(((android.os.Process.getThreadPriority(0) + 20) shr 6) + 22, intArrayOf(), clockClassOut)
                val clockClass = Class.forName(clockClassOut[0] as String)
                val clockMethodOut = arrayOfNulls<Any>(1)
                decryptString(15 - View.MeasureSpec.getSize(0), intArrayOf(), clockMethodOut)
                timestamp + 1940L >= (clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // The cached state comes from the field named by the same triple as the fourth check's
        // state field.
        if (viewCached) {
            val checkClass = ClassResolver.resolve(TextUtils.lastIndexOf("", '0') + 97,
                (ViewConfiguration.getLongPressTimeout() shr 16).toChar(), Color.argb(0, 0, 0, 0) + 18) as Class<*>
            val arrayKey = fieldNameData[17]
            viewState = checkClass.getField(decodeFieldName(arrayKey, arrayKey, (arrayKey.toInt() or 0x38).toByte()))
                .get(null) as Array<Any?>
        } else {
            // Hashes the fragment the same way as onCreate's checks.
            val selfHash = try {
                val hashClassOut = arrayOfNulls<Any>(1)
                decodeReflectName((reflectNameSeed and 0x36).toByte(), reflectNameData[25], reflectNameData[25],
                    hashClassOut)
                val hashClass = Class.forName(hashClassOut[0] as String)
                val hashMethodOut = arrayOfNulls<Any>(1)
                decodeReflectName((reflectNameData[35] - 1).toByte(), reflectNameData[7], reflectNameData[25],
                    hashMethodOut)
                hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Like the fourth check, calls the int-only overload with the hash.
            viewState = try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val checkClass = ClassResolver.resolve(elapsedRealtimeNanos.compareTo(0L) + 95,
                    TextUtils.getOffsetAfter("", 0).toChar(),
                    18 - (ViewConfiguration.getFadingEdgeLength() shr 16)) as Class<*>
                checkClass.getMethod(decodeFieldName(fieldNameData[9], fieldNameData[17], fieldNameData[17]),
                    Int::class.javaPrimitiveType).invoke(null, selfHash) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val storeClass = ClassResolver.resolve(96 - Color.argb(0, 0, 0, 0), Color.green(0).toChar(),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 18) as Class<*>
            val arrayKey = fieldNameData[17]
            storeClass.getField(decodeFieldName(arrayKey, arrayKey, (arrayKey.toInt() or 0x38).toByte()))
                .set(null, viewState)
            // The clock class and method are decrypted again here, with lengths computed from
            // different platform calls.
            val checkedAt = try {
                val clockClassOut = arrayOfNulls<Any>(1)
                decryptString(MotionEvent.axisFromString("") + 23, intArrayOf(), clockClassOut)
                val clockClass = Class.forName(clockClassOut[0] as String)
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val clockMethodOut = arrayOfNulls<Any>(1)
                decryptString(currentThreadTimeMillis.compareTo(-1L) + 14, intArrayOf(), clockMethodOut)
                clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val indexOffset = TextUtils.indexOf("", '0', 0) + 97
            val typeChar = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            (ClassResolver.resolve(indexOffset, typeChar, 19 - elapsedRealtimeNanos.compareTo(0L)) as Class<*>)
                .getField(decodeFieldName(fieldNameData[9], fieldNameData[17], fieldNameData[17]))
                .set(null, checkedAt)
        }
        val viewExpected = (viewState[1] as IntArray)[0]
        val viewActual = (viewState[0] as IntArray)[0]
        // A mismatch ends in the same out-of-bounds read at index -1 that the fifth check uses.
        if (viewActual != viewExpected) {
            ArrayList<String?>().add(viewState[2] as String?)
            val crash = IntArray(viewActual)
            val last = viewActual - 1
            crash[last] = 1
            Toast.makeText(null, crash[viewActual * last % 2 - 1], 1).show()
        }
        }

        // Inflating with a null root means the layout's root params are not resolved against
        // container; the fragment manager attaches the returned view itself.
        val inflate: View = inflater.inflate(R.layout.fragment_activation_public_login, null)
        formContainer = inflate.findViewById(R.id.formContainer)
        prireRoPolicyContainer = inflate.findViewById(R.id.prireRoPolicyContainer)
        // button, titleTextView and descriptionTextView are not declared in this class; they are
        // only assigned here.
        button = inflate.findViewById<MaterialButton>(R.id.button)
        titleTextView = inflate.findViewById<TextView>(R.id.titleTextView)
        descriptionTextView = inflate.findViewById<TextView>(R.id.descriptionTextView)
        noticesHtml = inflate.findViewById(R.id.noticesHtml)
        // Called only after every view reference is set, so any view method reached from
        // showScreen finds them initialized.
        presenter.showScreen()
        return inflate
    }

    /**
     * The click listener is set on each start; a new one replaces the old, so repeated starts do
     * not stack handlers.
     */
    override fun onStart() {
        super.onStart()
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // Clicks are ignored unless isButtonEnabled reports true, so the login only starts
            // from an enabled state.
            if (isButtonEnabled()) {
                presenter.onLoginClicked()
            }
        }
    }

    /**
     * The deprecation suppression covers the one-argument Html.fromHtml used on older platforms.
     */
    @Suppress("DEPRECATION")
    override fun showNoticesHtml(html: String) {
        val noticesHtml: TextView = noticesHtml
        noticesHtml.visibility = View.VISIBLE
        // FROM_HTML_MODE_COMPACT exists from API 24; older versions fall back to the one-argument
        // form.
        noticesHtml.text = if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(html)
        }
        // Without LinkMovementMethod, links in the rendered HTML would show but not respond to
        // taps.
        noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Each call appends another view built from the whole list; nothing is cleared first.
     */
    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        val view: View = createPrireRoPolicyView(legalRequirements)
        prireRoPolicyContainer.addView(view)
    }

    override fun onPolicyCheckBoxClicked() {
        // Any policy checkbox change asks the presenter to recompute the button state.
        presenter.refreshButtonState()
    }

    override fun addTextInputField(
        fieldType: ActivationInfo.Field.FieldType,
        id: String,
        label: String,
        placeholder: String
    ) {
        // The returned row contains an edit text tagged with id. The cast below throws if no view
        // carries that tag or if it is not a TextInputEditText.
        val textInputFieldWithLabel: View = createTextInputFieldWithLabel(fieldType, id, label, placeholder)
        val textInputField: View = textInputFieldWithLabel.findViewWithTag(id)
        // The listener is attached before the row joins formContainer, so every edit, including
        // the first, reaches the presenter.
        addTextInputListener(textInputField as TextInputEditText)
        formContainer.addView(textInputFieldWithLabel)
    }

    private fun addTextInputListener(textInputField: TextInputEditText) {
        textInputField.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Fires on every text change, including deletions, so the form state is
                // re-evaluated per keystroke.
                presenter.onFormChanged()
            }

            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
    }

    override fun addSpinnerInputField(
        id: String,
        values: List<ActivationInfo.Value>,
        label: String
    ) {
        val spinnerInputField: View = createSpinnerInputField(id, values, label)
        // Unlike text fields, spinners get no change listener here.
        formContainer.addView(spinnerInputField)
    }

    /**
     * Returns the typed text for an edit text, or the selected value's identifier for a spinner.
     * Any other case gives "". For example, a spinner at position 2 returns values[2].identifier
     * from the adapter registered under the same id.
     */
    override fun getValueFromViewWithTag(id: String): String {
        var value = ""
        var identifier: String? = null
        val findViewWithTag: View? = formContainer.findViewWithTag(id)
        if (findViewWithTag is TextInputEditText) {
            value = findViewWithTag.text.toString()
        } else if (findViewWithTag is Spinner) {
            // Adapters are looked up by the same id as the tag; a spinner with no registered
            // adapter yields "".
            val spinnerDataAdapter: ValueSpinnerAdapter? = activationSpinnerDataAdapters[id]
            if (spinnerDataAdapter != null) {
                val selectedItemPosition = findViewWithTag.selectedItemPosition
                val selectedValue: ActivationInfo.Value? = spinnerDataAdapter.values[selectedItemPosition]
                if (selectedValue != null) {
                    identifier = selectedValue.identifier
                }
            }
            if (identifier != null) {
                value = identifier
            }
        }
        return value
    }

    // The tag sits on the edit text, which its TextInputLayout holds in an inner frame.
    open fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String) {
        // A missing tag yields null and the call does nothing. The cast throws ClassCastException
        // if the grandparent exists but is not a TextInputLayout.
        val textInputLayout = formContainer.findViewWithTag<View>(id)?.parent?.parent as TextInputLayout?
        textInputLayout?.isErrorEnabled = true
        // Enabling the error first makes the layout reserve space for the message.
        textInputLayout?.error = errorMessage
    }

    open fun clearErrorOnTextInputFieldWithId(id: String) {
        // Finds the layout the same way as showErrorOnTextInputFieldWithTag, with the same null
        // and cast behaviour.
        val textInputLayout = formContainer.findViewWithTag<View>(id)?.parent?.parent as TextInputLayout?
        textInputLayout?.isErrorEnabled = false
        // An empty error string is assigned after disabling, leaving no stale text behind.
        textInputLayout?.error = ""
    }

    override fun showActivationError() {
        // The dialog is shown in the child fragment manager, so it belongs to this fragment.
        showErrorDialog(childFragmentManager, 1601, "instantiation.activation_assistance", null, null)
    }

    override fun showActivationSuccess(bundle: Bundle) {
        // Navigates with the presenter's bundle; the two flags pass through to showFragment
        // unchanged.
        showFragment(R.id.to_fragment_email_success, bundle, true, false)
    }

    companion object {
        @JvmField
        val classNameData: ByteArray = byteArrayOf()
        const val classNameSeed: Int = 6
        @JvmField
        val fieldNameData: ByteArray = byteArrayOf()
        /**
         * Masked to form keys: 254 and 0x1f = 30, and 254 and 0x157 = 86. In decodeFieldName these
         * give a length of 34 - 30 = 4 and a start index of 90 - 86 = 4.
         */
        const val fieldNameSeed: Int = 254
        private var reflectNameData: ByteArray = byteArrayOf()
        /**
         * 237 and 0x36 = 36, so decodeReflectName starts at index 40 and reads from 41.
         */
        const val reflectNameSeed: Int = 237
        /**
         * Masked round keys; decryptString unmasks a copy and never changes this array.
         */
        private var cipherKey: IntArray? = null

        /**
         * Runs on first use of the companion, before any decryptString call can reach cipherKey.
         */
        init {
            initCipherKey()
        }

        internal fun initCipherKey() {
            cipherKey = intArrayOf()
        }

        // Decrypts the packed characters in data with the masked round keys and keeps the first length chars
        private fun decryptString(length: Int, data: IntArray, out: Array<Any?>) {
            // Each pair of data ints forms one 64-bit block that goes through a 16-round Feistel
            // network with 18 subkeys; every block yields four chars. Preconditions: data has an
            // even size, the keys hold at least 18 entries, and length is at most twice data.size.
            val cipher = BlockCipher()
            val block = CharArray(4)
            val chars = CharArray(data.size shl 1)
            var maskedKeys = cipherKey
            if (maskedKeys != null) {
                val size = maskedKeys.size
                val unmasked = IntArray(size)
                for (i in 0 until size) {
                    // The Long XOR followed by toInt keeps only the low 32 bits, so each key is
                    // XORed with the constant's low word.
                    unmasked[i] = (maskedKeys[i].toLong() xor 0x728e68dfe813df46L).toInt()
                }
                maskedKeys = unmasked
            }
            // The !! throws if cipherKey is null. The clone keeps the in-place reversals below off
            // any shared array.
            val keys = maskedKeys!!.clone()
            cipher.count = 0
            // cipher.count indexes data and advances by two, one block per pass.
            while (cipher.count < data.size) {
                // Splitting each int into high and low 16-bit chars and recombining them below
                // reproduces the original int, so left and right start as the two data words.
                block[0] = (data[cipher.count] shr 16).toChar()
                block[1] = data[cipher.count].toChar()
                block[2] = (data[cipher.count + 1] shr 16).toChar()
                block[3] = data[cipher.count + 1].toChar()
                cipher.left = (block[0].code shl 16) + block[1].code
                cipher.right = (block[2].code shl 16) + block[3].code
                // Reversing before the rounds applies the subkeys in reverse order, as Feistel
                // decryption requires. The reversal after the block restores the order for the
                // next block.
                BlockCipher.reverse(keys)
                for (round in 0 until 16) {
                    cipher.left = cipher.left xor keys[round]
                    cipher.right = BlockCipher.roundFunction(cipher.left) xor cipher.right
                    val swap = cipher.left
                    cipher.left = cipher.right
                    cipher.right = swap
                }
                // The last round's swap is undone, then subkeys 16 and 17 are XORed onto the
                // halves.
                val swap = cipher.left
                cipher.left = cipher.right
                cipher.right = swap
                cipher.right = cipher.right xor keys[16]
                cipher.left = cipher.left xor keys[17]
                block[0] = (cipher.left ushr 16).toChar()
                block[1] = cipher.left.toChar()
                block[2] = (cipher.right ushr 16).toChar()
                block[3] = cipher.right.toChar()
                BlockCipher.reverse(keys)
                // Output position is count * 2 because each data int yields two chars; ints 2 and
                // 3 fill chars 4 through 7.
                chars[cipher.count shl 1] = block[0]
                chars[(cipher.count shl 1) + 1] = block[1]
                chars[(cipher.count shl 1) + 2] = block[2]
                chars[(cipher.count shl 1) + 3] = block[3]
                cipher.count += 2
            }
            // Only the first length chars are kept. For example, 4 data ints give 8 chars, and a
            // length of 6 drops the last two.
            out[0] = String(chars, 0, length)
        }

        /**
         * Builds a name of 34 - lengthKey bytes. The first byte is startKey + 65, and each later
         * byte is the previous one plus the next table entry minus one, starting at index 90 -
         * offsetKey.
         */
        private fun decodeFieldName(lengthKey: Byte, startKey: Byte, offsetKey: Byte): String {
            var index = 90 - offsetKey
            val length = 34 - lengthKey
            var value = startKey + 65
            val data = fieldNameData
            val decoded = ByteArray(length)
            var pos = 0
            if (data == null) {
                value = value + index - 1
                index++
            }
            while (true) {
                // toByte keeps the low 8 bits, so the running value wraps modulo 256.
                decoded[pos] = value.toByte()
                if (++pos == length) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // length.
                    return String(decoded, Charsets.ISO_8859_1)
                }
                // Example: a previous byte of 70 and a table entry of 3 give 72 next.
                value = value + data[index] - 1
                index++
            }
        }

        /**
         * Length is 65 - lengthKey * 61, so lengthKey 1 gives 4 bytes. The first byte is startKey
         * * 9 + 105, and each later byte subtracts the table entry plus 3.
         */
        private fun decodeClassName(startKey: Byte, lengthKey: Byte, offsetKey: Byte): String {
            var index = 6 - offsetKey * 3
            val length = 65 - lengthKey * 61
            val data = classNameData
            var value = startKey * 9 + 105
            val decoded = ByteArray(length)
            if (data == null) {
                value = index + -value - 3
            }
            var pos = 0
            while (true) {
                // The index advances before each write, so with offsetKey 0 the first table read
                // is at index 7, not 6.
                index++
                val next = pos + 1
                decoded[pos] = value.toByte()
                if (next == length) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                // Example: a previous byte of 110 and a table entry of 2 give 110 - 2 - 3 = 105.
                value = value + -data[index] - 3
                pos = next
            }
        }

        /**
         * Writes a name of lengthKey * 7 + 16 bytes into out[0]: lengthKey 0 gives 16 and 1 gives
         * 23. The first byte is 106 - startKey, and each later byte adds the next table entry
         * minus 4.
         */
        private fun decodeReflectName(offsetKey: Byte, startKey: Byte, lengthKey: Byte, out: Array<Any?>) {
            var value = 106 - startKey
            val data = reflectNameData
            var index = offsetKey + 4
            val length = lengthKey * 7 + 16
            val decoded = ByteArray(length)
            if (data == null) {
                value = value + length - 4
            }
            var pos = 0
            while (true) {
                val next = pos + 1
                decoded[pos] = value.toByte()
                if (next == length) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                // The index advances before the read, so the first entry used is at offsetKey + 5.
                index++
                value = value + data[index] - 4
                pos = next
            }
        }
    }
}
