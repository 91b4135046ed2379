/*
 * Shows a pre-call dialog where the user previews the front camera, chooses whether to start with
 * camera and microphone, and joins a video call identified by a conversation id and an optional
 * session id. onCreate first runs a chain of reflective integrity checks, each comparing an
 * expected and an actual integer held in a cached array, and only then restores the two ids from
 * saved state or from the arguments built by dialogArgs. onViewCreated creates the view binding
 * and a permissions launcher and wires the buttons, and onStart fires that launcher; granted
 * permissions lead through setupCamera to bindPreview, which attaches a CameraX preview. The
 * selected state of the mute and camera buttons is the shared record of what the user chose, and
 * join turns it into navigation arguments. onDestroyView releases the binding, the camera provider
 * future and the view-scoped launcher, so these are only usable between onViewCreated and
 * onDestroyView.
 */
package com.prirero.android.ui.videocall

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.prirero.android.databinding.DialogVideoCallOnboardingBinding
import com.prirero.sisii16.R
import com.google.common.util.concurrent.ListenableFuture
import common.ClassLookup
import androidx.core.content.ContextCompat
import common.DecoderState as DecryptCursor
import common.DisplayConfig
import o.UserInfoDeserializer as EventRepository
import o.IntegrityViolation as IntegrityFailure
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultLauncher
import o.DatadogUserInfoProvider as ServiceLocator
import androidx.camera.core.impl.utils.Threads
import common.UiUtils
import o.VideoCallSession as VideoCallConfigLoader
import common.PermissionUtils as VideoCallPermissions
import androidx.camera.lifecycle.ProcessCameraProvider
import o.gone as hide
import o.show
import common.visibleOrInvisible as showIf

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * the fragment framework needs to re-create this dialog. The repository supplies the name for the
 * video placeholder, and videoCallCoordinator receives the join callback.
 */
class OnBoardingDialogFragment(
    private val repository: EventRepository = ServiceLocator.eventRepository(),
    private val videoCallCoordinator: VideoCallConfigLoader = ServiceLocator.videoCallCoordinator()
) : DialogFragment(R.layout.dialog_video_call_onboarding) {

    /**
     * Holds the key characters, byte tables and name decoders used by the checks in onCreate, plus
     * the argument keys shared by dialogArgs, onCreate and onSaveInstanceState.
     */
    companion object {
        /**
         * The four key characters start as the null char and get their working values from
         * initStringKeys in the init block below; decryptString reads all four, so its output
         * depends on that block having run first.
         */
        private var shiftLeftKeyFirst = '\u0000'
        private var shiftRightKeyFirst = '\u0000'
        private var shiftLeftKeySecond = '\u0000'
        private var shiftRightKeySecond = '\u0000'

        @JvmField
        val EXTRA_NAME_BYTES = byteArrayOf()

        @JvmField
        val EXTRA_TABLE_TAG = 121

        @JvmField
        val REFLECTION_NAME_BYTES = byteArrayOf()

        @JvmField
        val REFLECTION_TABLE_TAG = 160

        private var lookupNameBytes = byteArrayOf()

        @JvmField
        val LOOKUP_TABLE_TAG = 106

        /**
         * The same two keys name the arguments bundle entries, the saved state entries and the
         * lookups in onCreate; spelling one differently on only one side would make conversationId
         * fail to restore.
         */
        private const val SESSION_ID_PARAM = "VideoCallActivity.SESSION_ID_KEY"
        private const val CONVERSATION_ID_PARAM = "VideoCallActivity.CONVERSATION_ID_KEY"

        init {
            initStringKeys()
        }

        /**
         * Builds the arguments this dialog expects. conversationId is required because onCreate
         * force-unwraps it when no saved state exists, while a null sessionId is simply stored and
         * later passed on as null.
         */
        @JvmStatic
        fun dialogArgs(
            sessionId: String?,
            conversationId: String
        ) = UiUtils.bundleFromPairs(
            SESSION_ID_PARAM to sessionId,
            CONVERSATION_ID_PARAM to conversationId
        )

        /**
         * Called only from the companion init block; each assignment sets one of the four key
         * characters that decryptString mixes into its rounds.
         */
        private fun initStringKeys() {
            shiftRightKeySecond = '\ubfbf'
            shiftRightKeyFirst = '\ufd72'
            shiftLeftKeySecond = '\u2269'
            shiftLeftKeyFirst = '\u122f'
        }

        // Block cipher over pairs of chars, 16 rounds per pair
        private fun decryptString(length: Int, encrypted: CharArray, out: Array<Any?>) {
            // The cursor object only carries the read position. Input is consumed two chars at a
            // time, reading index and index + 1, so the encrypted array must have an even length.
            val cursor = DecryptCursor()
            val decrypted = CharArray(encrypted.size)
            cursor.index = 0
            val block = CharArray(2)
            while (cursor.index < encrypted.size) {
                block[0] = encrypted[cursor.index]
                block[1] = encrypted[cursor.index + 1]
                // Each pair restarts from the same sum, and each of the 16 rounds lowers it by
                // 40503 in Int arithmetic, so round 0 uses 58224 and round 1 uses 58224 - 40503 =
                // 17721.
                var sum = 58224
                for (round in 0 until 16) {
                    // Each half is reduced by a mix of the other half: its value plus the sum, its
                    // value shifted left by 4 plus one key, and its value shifted right by 5 plus
                    // another key, combined with XOR. Every key char is XORed with the 64-bit
                    // literal and cut back to a char, and toChar keeps the low 16 bits, so a
                    // subtraction below zero wraps modulo 65536 instead of going negative.
                    block[1] = (block[1].code - (((block[0].code + sum) xor
                            ((block[0].code shl 4) + (shiftLeftKeyFirst.code.toLong() xor 0x8e061bb77d6408b4uL.toLong()).toInt().toChar().code)) xor
                            ((block[0].code ushr 5) + (shiftRightKeyFirst.code.toLong() xor 0x8e061bb77d6408b4uL.toLong()).toInt().toChar().code))).toChar()
                    block[0] = (block[0].code - (((block[1].code + sum) xor
                            ((block[1].code shl 4) + (shiftLeftKeySecond.code.toLong() xor 0x8e061bb77d6408b4uL.toLong()).toInt().toChar().code)) xor
                            ((block[1].code ushr 5) + (shiftRightKeySecond.code.toLong() xor 0x8e061bb77d6408b4uL.toLong()).toInt().toChar().code))).toChar()
                    sum -= 40503
                }
                decrypted[cursor.index] = block[0]
                decrypted[cursor.index + 1] = block[1]
                cursor.index += 2
            }
            // Only the first length chars become the result, so extra trailing chars from the last
            // pair are dropped; a length larger than the decrypted array makes the String
            // constructor throw.
            out[0] = String(decrypted, 0, length)
        }

        /**
         * Each key is subtracted from a fixed constant: lengthKey gives the output size, valueKey
         * the first byte, and indexKey the table position just before the first read. Each later
         * byte is the previous value minus the next table byte minus one, which equals the
         * previous value plus that byte's bitwise complement, and toByte keeps the low 8 bits. For
         * example lengthKey 4 gives 34 - 4 = 30 output bytes, and indexKey 80 gives 89 - 80 = 9,
         * so reads begin at table index 10.
         */
        private fun decodeReflectionName(indexKey: Byte, valueKey: Byte, lengthKey: Byte): String {
            val length = 34 - lengthKey
            var value = 119 - valueKey
            var index = 89 - indexKey
            val bytes = REFLECTION_NAME_BYTES
            val decoded = ByteArray(length)
            val last = length - 1
            var position: Int
            if (bytes == null) {
                position = -1
                value = index + -value - 1
            } else {
                position = -1
            }
            while (true) {
                position++
                decoded[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length always
                    // equals the decoded length.
                    return String(decoded, Charsets.ISO_8859_1)
                }
                index++
                value = value + -bytes[index] - 1
            }
        }

        /**
         * Same stepping as decodeReflectionName but keyed by multiplication: length is lengthKey *
         * 33 + 4, the first value is 114 - valueKey * 7, and the first read is at indexKey * 3 + 4
         * because here the index advances after each read. With all three keys equal to 1 the
         * result has 37 bytes, starts from value 107 and reads EXTRA_NAME_BYTES from index 7
         * onward.
         */
        private fun decodeExtraName(lengthKey: Byte, indexKey: Byte, valueKey: Byte): String {
            var index = indexKey * 3 + 4
            var value = 114 - valueKey * 7
            val bytes = EXTRA_NAME_BYTES
            val length = lengthKey * 33 + 4
            val decoded = ByteArray(length)
            val last = length - 1
            var position: Int
            if (bytes == null) {
                index++
                position = 0
                value = value + -last - 1
            } else {
                position = 0
            }
            while (true) {
                decoded[position] = value.toByte()
                if (position == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                val next = bytes[index]
                position++
                index++
                value = value + -next - 1
            }
        }

        /**
         * Delivers its result through out[0] instead of a return value. Length is lengthKey * 7 +
         * 16, the first value is valueKey + 97, and the first read is at indexKey + 5; each later
         * byte subtracts the table byte plus 4. For lengthKey 2, valueKey 3 and indexKey 0 the
         * output is 30 bytes, starts at value 100 and reads lookupNameBytes from index 5.
         */
        private fun decodeLookupName(indexKey: Byte, lengthKey: Byte, valueKey: Byte, out: Array<Any?>) {
            val length = lengthKey * 7 + 16
            var value = valueKey + 97
            var index = indexKey + 4
            val bytes = lookupNameBytes
            val decoded = ByteArray(length)
            var position: Int
            if (bytes == null) {
                value = length - value - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                decoded[position] = value.toByte()
                if (next == length) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                index++
                value = value - bytes[index] - 4
                position = next
            }
        }
    }

    /**
     * Backing field for binding; set in onViewCreated and cleared in onDestroyView, so the binding
     * getter throws a NullPointerException outside that window, including in callbacks that arrive
     * after the view is gone.
     */
    private var _binding: DialogVideoCallOnboardingBinding? = null
    private val binding: DialogVideoCallOnboardingBinding
        get() = _binding!!

    /**
     * Set by setupCamera and cleared in onDestroyView; its getter follows the same window rule as
     * binding.
     */
    private var _cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
        get() = _cameraProviderFuture!!

    /**
     * Registered anew in each onViewCreated and unregistered in onDestroyView, so onStart can
     * launch it only while a view exists, which the fragment lifecycle order provides.
     */
    private var _permissionsRequest: ActivityResultLauncher<Array<String>>? = null
    private val permissionsRequest: ActivityResultLauncher<Array<String>>
        get() = _permissionsRequest!!

    /**
     * Nullable: a call may start without a session id, and null is saved and handed to the
     * coordinator as is.
     */
    private var sessionId: String? = null
    /**
     * lateinit because its value is only known in onCreate, which either sets it or throws, so
     * later readers such as join and onSaveInstanceState find it initialized.
     */
    private lateinit var conversationId: String

    /**
     * Registered as a property initializer, while the fragment is constructed, which meets the
     * Activity Result API rule that launchers be registered before the fragment is created. all on
     * the result map requires every requested permission to be granted, and an empty map also
     * counts as granted because all is true when there are no entries.
     */
    private val cameraPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsGranted ->
            val cameraAccessGranted = permissionsGranted.all { it.value }

            // On grant the placeholder is hidden and both buttons are marked on before the preview
            // starts, so the camera button's selected state matches the live preview.
            if (cameraAccessGranted) {
                val videoPlaceholder = binding.noVideoPlaceholder
                videoPlaceholder.hide()

                binding.apply {
                    fabDisableCamera.isSelected = true
                    fabMute.isSelected = true
                }

                setupCamera()

            } else {
                // The message is fetched from the localization service by key; nothing else
                // changes, so the camera button stays off and the placeholder stays as it was.
                val noCameraAccessError = ServiceLocator.localization().translate(
                    "general.camera_no_access.error_message"
                )
                Toast.makeText(requireActivity(), noCameraAccessError, Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Same contract as the camera launcher, but a grant only turns the mute button on and leaves
     * the camera state alone.
     */
    private val microphonePermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsGranted ->
            val microphoneAccessGranted = permissionsGranted.all { it.value }

            if (microphoneAccessGranted) {
                binding.apply {
                    fabMute.isSelected = true
                }

            } else {
                val noMicrophoneAccessError =
                    ServiceLocator.localization().translate(
                        "general.microphone_no_access.error_message"
                    )
                Toast.makeText(requireActivity(), noMicrophoneAccessError, Toast.LENGTH_SHORT)
                    .show()
            }
        }

    /**
     * The integrity chain runs before super.onCreate, and every mismatch branch in it ends by
     * throwing, so in that case the fragment never finishes creating and the ids are not restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity checks: each block reuses a stored pair of values while its timestamp is recent,
        // otherwise recomputes and stores them, and fails when the two values differ
        // The checks' classes are looked up under hidden names that are gone (ClassLookup finds nothing): then they are passed by.
        if (ClassLookup.find(61, 0.toChar(), 3) != null) {
        // Everything from here to the brace that closes this if runs only when the lookup above
        // returns non-null. The two decrypted names give a class and a static no-argument method
        // that every freshness test below invokes reflectively, casting the result to a Long that
        // is compared with stored timestamps.
        val timeSourceClassOut = arrayOfNulls<Any>(1)
        decryptString(ImageFormat.getBitsPerPixel(0) + 23, charArrayOf(), timeSourceClassOut)
        val timeSourceClassName = timeSourceClassOut[0] as String
        val timeSourceMethodOut = arrayOfNulls<Any>(1)
        decryptString(Process.getElapsedCpuTime().compareTo(0L) + 14, charArrayOf(), timeSourceMethodOut)
        val timeSourceMethodName = timeSourceMethodOut[0] as String

        val firstCheck: Array<Any?>
        // A stored timestamp of -1, or one older than the window, counts as stale. With a stored
        // 10000 and a current 12000, 10000 + 2040 = 12040 is not below 12000, so the cached pair
        // is reused; at 12100 the pair is recomputed. Any reflection failure becomes a bare
        // RuntimeException without a cause.
        val firstCheckStale = try {
            val holder = ClassLookup.find(
                61 - View.MeasureSpec.getMode(0),
                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                (ViewConfiguration.getLongPressTimeout() shr 16) + 3
            ) as Class<*>
            // The field name comes from table bytes 86 and 17, with the length key formed from
            // byte 17 ORed with 0x1d; the same triple names the field written at the end of the
            // stale path.
            val indexKey = REFLECTION_NAME_BYTES[86]
            val valueKey = REFLECTION_NAME_BYTES[17]
            val checkedAt = holder.getField(decodeReflectionName(indexKey, valueKey, (valueKey.toInt() or 0x1d).toByte()))
                .getLong(null)
            checkedAt == -1L || checkedAt + 2040L <
                    (Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // Fresh: reuse the array held in the static field named from bytes 17, 55 and 5, the same
        // field the stale path writes.
        if (!firstCheckStale) {
            // Color.red(0) is 0 and TextUtils.lastIndexOf("", '0') is -1, so the first and third
            // arguments work out to 61 and 2 - (-1) = 3, the same values as the guarding lookup.
            val holder = ClassLookup.find(
                61 - Color.red(0),
                (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                2 - TextUtils.lastIndexOf("", '0')
            ) as Class<*>
            val bytes = REFLECTION_NAME_BYTES
            firstCheck = holder.getField(decodeReflectionName(bytes[17], bytes[55], bytes[5])).get(null) as Array<Any?>
        } else {
            // Stale: create a verifier through its no-argument constructor, pass it to a static
            // method to get an int, and store a new pair. Reflection wraps thrown exceptions in
            // InvocationTargetException, so rethrowing the cause surfaces the verifier's own
            // exception.
            val verifier = try {
                // Drawable.resolveOpacity returns its input when both inputs are equal, so with 0
                // and 0 the class key is 138.
                val classKey = Drawable.resolveOpacity(0, 0) + 138
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ClassLookup.find(
                    classKey,
                    ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar(),
                    8 - packedPositionForGroup.compareTo(0L)
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val checkValue = try {
                (ClassLookup.find(
                    Drawable.resolveOpacity(0, 0) + 61,
                    KeyEvent.normalizeMetaState(0).toChar(),
                    3 - (Process.myPid() shr 22)
                ) as Class<*>)
                    .getMethod(
                        decodeReflectionName(REFLECTION_NAME_BYTES[17], REFLECTION_NAME_BYTES[55], REFLECTION_NAME_BYTES[5]),
                        ClassLookup.find(
                            64 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                            (ViewConfiguration.getTapTimeout() shr 16) + 32
                        ) as Class<*>
                    )
                    .invoke(null, verifier) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Expected is fixed at 0 and actual is the computed value, so this check passes only
            // when the verifier method returns 0; a return of 5 gives 0 != 5 and takes the failure
            // branch.
            firstCheck = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstCheck[0] as IntArray)[0] = 0
            (firstCheck[1] as IntArray)[0] = checkValue
            val holder = ClassLookup.find(
                TextUtils.getOffsetBefore("", 0) + 61,
                (TextUtils.indexOf("", '0') + 1).toChar(),
                TextUtils.indexOf("", '0') + 4
            ) as Class<*>
            val bytes = REFLECTION_NAME_BYTES
            // The array is stored before the timestamp, so by the time the new timestamp marks the
            // entry fresh, the matching array is already in place for the next reuse.
            holder.getField(decodeReflectionName(bytes[17], bytes[55], bytes[5])).set(null, firstCheck)
            val checkedAt = try {
                Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // PointF.length(0, 0) is 0, so the sign expression yields 0 and the first lookup
            // argument is 61.
            val length = PointF.length(0.0f, 0.0f)
            val timestampHolder = ClassLookup.find(
                61 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                View.resolveSize(0, 0).toChar(),
                3 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            ) as Class<*>
            val timestampBytes = REFLECTION_NAME_BYTES
            val indexKey = timestampBytes[86]
            val valueKey = timestampBytes[17]
            timestampHolder.getField(decodeReflectionName(indexKey, valueKey, (valueKey.toInt() or 0x1d).toByte()))
                .set(null, checkedAt)
        }
        // Index 1 holds the actual value and index 0 the expected one, each as a one-element
        // IntArray; the cached and the freshly built arrays share this layout.
        val firstActual = (firstCheck[1] as IntArray)[0]
        val firstExpected = (firstCheck[0] as IntArray)[0]
        if (firstExpected != firstActual) {
            IntegrityFailure(firstExpected, firstActual, 4096)
            // After IntegrityFailure is created, this division throws ArithmeticException: (x - 1)
            // * x is a product of consecutive integers and therefore even, so the divisor is 0 for
            // any x; x = 3 gives 2 * 3 % 2 = 0.
            Toast.makeText(null, firstExpected / ((firstExpected - 1) * firstExpected % 2), 0).show()
        }

        // A labelled run block, so a missing Context can end this check early with
        // return@secondCheck without leaving onCreate; the checks after it still run.
        run secondCheck@{
            // Key 23 and its double, 46, together with table byte 11 as the length key, name the
            // timestamp field for this block.
            val timestampIndexKey: Byte = 23
            val timestampValueKey = (timestampIndexKey.toInt() shl 1).toByte()
            val secondCheck: Array<Any?>
            val secondCheckStale = try {
                val holder = ClassLookup.find(
                    (ViewConfiguration.getTouchSlop() shr 8) + 96,
                    (Process.myPid() shr 22).toChar(),
                    18 - (ViewConfiguration.getEdgeSlop() shr 16)
                ) as Class<*>
                val checkedAt = holder.getField(
                    decodeReflectionName(timestampIndexKey, timestampValueKey, REFLECTION_NAME_BYTES[11])
                ).getLong(null)
                // Same freshness rule as the first check, here with a window of 1886.
                checkedAt == -1L || checkedAt + 1886L <
                        (Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (!secondCheckStale) {
                val holder = ClassLookup.find(
                    ((Process.getThreadPriority(0) + 20) shr 6) + 96,
                    (-1 - MotionEvent.axisFromString("")).toChar(),
                    18 - TextUtils.indexOf("", "", 0)
                ) as Class<*>
                val bytes = REFLECTION_NAME_BYTES
                // The cached pair lives in the field named from key 83, the negated byte 49 and
                // byte 43, the same field the stale path writes below.
                secondCheck = holder.getField(decodeReflectionName(83.toByte(), (-bytes[49]).toByte(), bytes[43]))
                    .get(null) as Array<Any?>
            } else {
                // Stale path: a decrypted class and static method name supply a Context, which is
                // widened to its application context; without one the block ends and no comparison
                // is made.
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val contextClassOut = arrayOfNulls<Any>(1)
                decryptString(zoomControlsTimeout.compareTo(0L) + 25, charArrayOf(), contextClassOut)
                val contextSource = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decryptString(18 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), charArrayOf(), contextMethodOut)
                var context = contextSource.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@secondCheck
                }
                // The verifier class and method names are decoded from lookupNameBytes; the method
                // takes one Object, receives this fragment, and returns the int fed to the next
                // call. The third, fourth and fifth checks repeat this sequence.
                val checkValue = try {
                    val classNameOut = arrayOfNulls<Any>(1)
                    decodeLookupName(
                        (lookupNameBytes[1] + 1).toByte(),
                        lookupNameBytes[25],
                        (-lookupNameBytes[32]).toByte(),
                        classNameOut
                    )
                    val verifierClass = Class.forName(classNameOut[0] as String)
                    val methodKey = lookupNameBytes[25]
                    val methodNameOut = arrayOfNulls<Any>(1)
                    decodeLookupName(21.toByte(), methodKey, (methodKey.toInt() or 8).toByte(), methodNameOut)
                    verifierClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Unlike the first check, the whole pair is built by a static method from the
                // Context and the verifier value, so expected and actual both come from that
                // method.
                secondCheck = try {
                    (ClassLookup.find(
                        KeyEvent.normalizeMetaState(0) + 96,
                        (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                        18 - ExpandableListView.getPackedPositionType(0L)
                    ) as Class<*>)
                        .getMethod(
                            decodeReflectionName(timestampIndexKey, timestampValueKey, REFLECTION_NAME_BYTES[11]),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, context, checkValue) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // As in the first check, the pair is stored before its timestamp so a fresh
                // timestamp always points at a stored pair.
                val stateHolder = ClassLookup.find(
                    KeyEvent.normalizeMetaState(0) + 96,
                    Drawable.resolveOpacity(0, 0).toChar(),
                    18 - View.getDefaultSize(0, 0)
                ) as Class<*>
                val bytes = REFLECTION_NAME_BYTES
                stateHolder.getField(decodeReflectionName(83.toByte(), (-bytes[49]).toByte(), bytes[43]))
                    .set(null, secondCheck)
                val checkedAt = try {
                    Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassLookup.find(
                    (ViewConfiguration.getTouchSlop() shr 8) + 96,
                    (Process.myPid() shr 22).toChar(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 18
                ) as Class<*>)
                    .getField(decodeReflectionName(timestampIndexKey, timestampValueKey, REFLECTION_NAME_BYTES[11]))
                    .set(null, checkedAt)
            }
            val secondActual = (secondCheck[1] as IntArray)[0]
            val secondExpected = (secondCheck[0] as IntArray)[0]
            if (secondExpected != secondActual) {
                IntegrityFailure(secondExpected, secondActual, 512)
                // After IntegrityFailure is created, unboxing the null Int with !! throws a
                // NullPointerException, so a mismatch always ends this check with an exception.
                Toast.makeText(null, secondExpected + (null as Int?)!!, 1).show()
            }
        }

        // Third check with the same shape as the second, a window of 1936, its timestamp under the
        // triple from bytes 86 and 17, and its pair under key 86, the negated byte 56 and 30.
        run thirdCheck@{
            val thirdCheck: Array<Any?>
            val thirdCheckStale = try {
                val holder = ClassLookup.find(
                    96 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    Color.alpha(0).toChar(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 18
                ) as Class<*>
                val indexKey = REFLECTION_NAME_BYTES[86]
                val valueKey = REFLECTION_NAME_BYTES[17]
                val checkedAt = holder.getField(decodeReflectionName(indexKey, valueKey, (valueKey.toInt() or 0x1d).toByte()))
                    .getLong(null)
                checkedAt == -1L || checkedAt + 1936L <
                        (Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (!thirdCheckStale) {
                thirdCheck = (ClassLookup.find(
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 96,
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                    ImageFormat.getBitsPerPixel(0) + 19
                ) as Class<*>)
                    .getField(decodeReflectionName(86.toByte(), (-REFLECTION_NAME_BYTES[56]).toByte(), 30.toByte()))
                    .get(null) as Array<Any?>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decryptString(MotionEvent.axisFromString("") + 27, charArrayOf(), contextClassOut)
                val contextSource = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decryptString(ExpandableListView.getPackedPositionGroup(0L) + 18, charArrayOf(), contextMethodOut)
                var context = contextSource.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val checkValue = try {
                    val classNameOut = arrayOfNulls<Any>(1)
                    decodeLookupName(
                        (lookupNameBytes[1] + 1).toByte(),
                        lookupNameBytes[25],
                        (-lookupNameBytes[32]).toByte(),
                        classNameOut
                    )
                    val verifierClass = Class.forName(classNameOut[0] as String)
                    val methodKey = lookupNameBytes[25]
                    val methodNameOut = arrayOfNulls<Any>(1)
                    decodeLookupName(21.toByte(), methodKey, (methodKey.toInt() or 8).toByte(), methodNameOut)
                    verifierClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The pair-building method is named from bytes 86 and 17 and takes the Context and
                // the verifier value.
                thirdCheck = try {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val source = ClassLookup.find(
                        96 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        18 - (Process.myPid() shr 22)
                    ) as Class<*>
                    val indexKey = REFLECTION_NAME_BYTES[86]
                    val valueKey = REFLECTION_NAME_BYTES[17]
                    source.getMethod(
                        decodeReflectionName(indexKey, valueKey, (valueKey.toInt() or 0x1d).toByte()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, checkValue) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Thread priorities lie between -20 and 19, so adding 20 gives 0 to 39 and
                // shifting right by 6 yields 0; the lookup therefore receives 96 and 18.
                val holderKey = ((Process.getThreadPriority(0) + 20) shr 6) + 96
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassLookup.find(
                    holderKey,
                    (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar(),
                    18 - ((Process.getThreadPriority(0) + 20) shr 6)
                ) as Class<*>)
                    .getField(decodeReflectionName(86.toByte(), (-REFLECTION_NAME_BYTES[56]).toByte(), 30.toByte()))
                    .set(null, thirdCheck)
                val checkedAt = try {
                    Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // AudioTrack.getMinVolume returns 0.0, so the sign expression is 0 and the first
                // argument is 96.
                val minVolume = AudioTrack.getMinVolume()
                val timestampHolder = ClassLookup.find(
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 96,
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                    Process.getGidForName("") + 19
                ) as Class<*>
                val bytes = REFLECTION_NAME_BYTES
                val indexKey = bytes[86]
                val valueKey = bytes[17]
                timestampHolder.getField(decodeReflectionName(indexKey, valueKey, (valueKey.toInt() or 0x1d).toByte()))
                    .set(null, checkedAt)
            }
            val thirdActual = (thirdCheck[1] as IntArray)[0]
            val thirdExpected = (thirdCheck[0] as IntArray)[0]
            if (thirdExpected != thirdActual) {
                IntegrityFailure(thirdExpected, thirdActual, 4)
                // The same even-product divisor as in the first check makes this division throw
                // for any expected value.
                Toast.makeText(null, thirdExpected / ((thirdExpected - 1) * thirdExpected % 2), 0).show()
            }
        }

        // Fourth check, window 1968, kept outside any labelled block because it needs no Context:
        // its pair comes from a static method that takes only the verifier value.
        val fourthCheck: Array<Any?>
        val fourthCheckStale = try {
            val classKey = 96 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            val nameKey = ExpandableListView.getPackedPositionType(0L).toChar()
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            // getPackedPositionForChild sets the top bit of the Long, so the value is negative,
            // compareTo(0L) is -1 and the third argument is 17 - (-1) = 18.
            val checkedAt = (ClassLookup.find(classKey, nameKey, 17 - packedPositionForChild.compareTo(0L)) as Class<*>)
                .getField(decodeReflectionName(REFLECTION_NAME_BYTES[17], REFLECTION_NAME_BYTES[55], REFLECTION_NAME_BYTES[5]))
                .getLong(null)
            checkedAt == -1L || checkedAt + 1968L <
                    (Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (!fourthCheckStale) {
            val holder = ClassLookup.find(
                KeyEvent.getModifierMetaStateMask().toByte() + 97,
                Color.blue(0).toChar(),
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 18
            ) as Class<*>
            val bytes = REFLECTION_NAME_BYTES
            // Cached pair under key 56 with bytes 55 and 17 as the other keys, matching the field
            // the stale path writes.
            fourthCheck = holder.getField(decodeReflectionName(56.toByte(), bytes[55], bytes[17])).get(null) as Array<Any?>
        } else {
            val checkValue = try {
                val classNameOut = arrayOfNulls<Any>(1)
                decodeLookupName(
                    (lookupNameBytes[1] + 1).toByte(),
                    lookupNameBytes[25],
                    (-lookupNameBytes[32]).toByte(),
                    classNameOut
                )
                val verifierClass = Class.forName(classNameOut[0] as String)
                val methodKey = lookupNameBytes[25]
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeLookupName(21.toByte(), methodKey, (methodKey.toInt() or 8).toByte(), methodNameOut)
                verifierClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            fourthCheck = try {
                (ClassLookup.find(
                    96 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                    View.MeasureSpec.getSize(0) + 18
                ) as Class<*>)
                    .getMethod(
                        decodeReflectionName(REFLECTION_NAME_BYTES[17], REFLECTION_NAME_BYTES[55], REFLECTION_NAME_BYTES[5]),
                        Int::class.javaPrimitiveType
                    )
                    .invoke(null, checkValue) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // uptimeMillis is positive on a running device, so compareTo gives 1 and the first
            // argument is 96; Color.green(0) is 0, making the third 18.
            val uptimeMillis = SystemClock.uptimeMillis()
            val length = PointF.length(0.0f, 0.0f)
            val holder = ClassLookup.find(
                97 - uptimeMillis.compareTo(0L),
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                18 - Color.green(0)
            ) as Class<*>
            val bytes = REFLECTION_NAME_BYTES
            holder.getField(decodeReflectionName(56.toByte(), bytes[55], bytes[17])).set(null, fourthCheck)
            val checkedAt = try {
                Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampHolder = ClassLookup.find(
                96 - Drawable.resolveOpacity(0, 0),
                (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                18 - KeyEvent.getDeadChar(0, 0)
            ) as Class<*>
            val timestampBytes = REFLECTION_NAME_BYTES
            timestampHolder.getField(decodeReflectionName(timestampBytes[17], timestampBytes[55], timestampBytes[5]))
                .set(null, checkedAt)
        }
        val fourthActual = (fourthCheck[1] as IntArray)[0]
        val fourthExpected = (fourthCheck[0] as IntArray)[0]
        // A mismatch reads index 2 as a String, so pairs for this check carry a third element, and
        // then throws a RuntimeException whose message is the expected value.
        if (fourthExpected != fourthActual) {
            ArrayList<String>().add(fourthCheck[2] as String)
            throw RuntimeException(fourthExpected.toString())
        }

        // Fifth check, window 1924, with its timestamp field named from key 83, the negated byte
        // 49 and byte 43.
        run fifthCheck@{
            val timestampIndexKey: Byte = 83
            val fifthCheck: Array<Any?>
            val fifthCheckStale = try {
                val holder = ClassLookup.find(
                    114 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 24
                ) as Class<*>
                val checkedAt = holder.getField(
                    decodeReflectionName(timestampIndexKey, (-REFLECTION_NAME_BYTES[49]).toByte(), REFLECTION_NAME_BYTES[43])
                ).getLong(null)
                checkedAt == -1L || checkedAt + 1924L <
                        (Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (!fifthCheckStale) {
                val classKey = KeyEvent.getDeadChar(0, 0) + 114
                val scrollFriction = ViewConfiguration.getScrollFriction()
                fifthCheck = (ClassLookup.find(
                    classKey,
                    ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar(),
                    24 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                ) as Class<*>)
                    .getField(decodeReflectionName(86.toByte(), (-REFLECTION_NAME_BYTES[56]).toByte(), 30.toByte()))
                    .get(null) as Array<Any?>
            } else {
                // Same Context retrieval as the second and third checks; a null Context ends this
                // block without a comparison.
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val contextClassOut = arrayOfNulls<Any>(1)
                decryptString(
                    (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 25,
                    charArrayOf(),
                    contextClassOut
                )
                val contextSource = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decryptString(17 - TextUtils.lastIndexOf("", '0', 0, 0), charArrayOf(), contextMethodOut)
                var context = contextSource.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val checkValue = try {
                    val classNameOut = arrayOfNulls<Any>(1)
                    decodeLookupName(
                        (lookupNameBytes[1] + 1).toByte(),
                        lookupNameBytes[25],
                        (-lookupNameBytes[32]).toByte(),
                        classNameOut
                    )
                    val verifierClass = Class.forName(classNameOut[0] as String)
                    val methodKey = lookupNameBytes[25]
                    val methodNameOut = arrayOfNulls<Any>(1)
                    decodeLookupName(21.toByte(), methodKey, (methodKey.toInt() or 8).toByte(), methodNameOut)
                    verifierClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The pair builder's class and method names come from decodeExtraName with all
                // three keys equal: byte 18 for the class and one less for the method. Since
                // length is key * 33 + 4, the method name is 33 bytes shorter than the class name.
                fifthCheck = try {
                    val classKey = EXTRA_NAME_BYTES[18]
                    val classKeyCopy = classKey
                    val source = Class.forName(decodeExtraName(classKey, classKeyCopy, classKeyCopy))
                    val methodKey = (EXTRA_NAME_BYTES[18] - 1).toByte()
                    val methodKeyCopy = methodKey
                    val methodName = decodeExtraName(methodKey, methodKeyCopy, methodKeyCopy)
                    val parameterIndexKey = lookupNameBytes[7]
                    val parameterLengthKey = lookupNameBytes[9]
                    val parameterValueKey = lookupNameBytes[25]
                    val parameterClassOut = arrayOfNulls<Any>(1)
                    // The first parameter type is also decoded, from lookupNameBytes 7, 9 and 25;
                    // the builder is then called with the Context, the verifier value and 4.
                    decodeLookupName(parameterIndexKey, parameterLengthKey, parameterValueKey, parameterClassOut)
                    val parameterTypes = arrayOf<Class<*>?>(
                        Class.forName(parameterClassOut[0] as String),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    source.getMethod(methodName, *parameterTypes).invoke(null, context, checkValue, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassLookup.find(
                    Process.getGidForName("") + 115,
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                    24 - Color.red(0)
                ) as Class<*>)
                    .getField(decodeReflectionName(86.toByte(), (-REFLECTION_NAME_BYTES[56]).toByte(), 30.toByte()))
                    .set(null, fifthCheck)
                val checkedAt = try {
                    Class.forName(timeSourceClassName).getDeclaredMethod(timeSourceMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampHolder = ClassLookup.find(
                    114 - (Process.myTid() shr 22),
                    (-1 - MotionEvent.axisFromString("")).toChar(),
                    TextUtils.indexOf("", "") + 24
                ) as Class<*>
                val bytes = REFLECTION_NAME_BYTES
                timestampHolder.getField(decodeReflectionName(timestampIndexKey, (-bytes[49]).toByte(), bytes[43]))
                    .set(null, checkedAt)
            }
            val fifthActual = (fifthCheck[1] as IntArray)[0]
            val fifthExpected = (fifthCheck[0] as IntArray)[0]
            // On a mismatch two static methods on a looked-up class each receive the pair array
            // and their results are collected, then the final indexing throws. With expected 3,
            // last is 2 and the index 3 * 2 % 2 - 1 is -1; an expected 0 also leaves last at -1,
            // and a negative one fails already in IntArray.
            if (fifthExpected != fifthActual) {
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    (ClassLookup.find(
                        KeyEvent.getModifierMetaStateMask().toByte() + 1188,
                        (16058 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                        48 - ((Process.getThreadPriority(0) + 20) shr 6)
                    ) as Class<*>)
                        .getMethod("read", Array<Any>::class.java)
                        .invoke(null, fifthCheck)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport = try {
                    (ClassLookup.find(
                        TextUtils.indexOf("", "", 0, 0) + 1187,
                        (16057 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 48
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, fifthCheck)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                val values = IntArray(fifthExpected)
                val last = fifthExpected - 1
                values[last] = 1
                Toast.makeText(null, values[fifthExpected * last % 2 - 1], 1).show()
            }
        }
        }

        // super.onCreate and the restore below run on every creation, whether or not the guarded
        // checks ran.
        super.onCreate(savedInstanceState)

        // Saved state wins over arguments; if the saved value is null, as for a call without a
        // session id, the elvis falls back to the arguments.
        sessionId = savedInstanceState?.getString(SESSION_ID_PARAM) ?: arguments?.getString(
            SESSION_ID_PARAM
        )

        // With neither a saved value nor arguments this throws a NullPointerException, so the
        // dialog must be shown with arguments from dialogArgs.
        conversationId = savedInstanceState?.getString(CONVERSATION_ID_PARAM) ?: arguments!!
            .run { getString(CONVERSATION_ID_PARAM)!! }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout is already inflated from the id passed to the DialogFragment constructor, so
        // it is only bound here.
        _binding = DialogVideoCallOnboardingBinding.bind(view)

        // The new launcher's callback ignores its result map and asks VideoCallPermissions again,
        // so permissions granted earlier count too. Video permissions take priority, then audio
        // alone, otherwise both controls are off.
        with(binding) {

            // Update the controls once the permissions request returns
            _permissionsRequest =
                registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsGranted ->
                    if (VideoCallPermissions.hasPermissions(*VideoCallPermissions.videoPermissions())) {

                        noVideoPlaceholder.hide()
                        fabDisableCamera.isSelected = true
                        fabMute.isSelected = true
                        setupCamera()

                    } else if (VideoCallPermissions.hasPermissions(*VideoCallPermissions.audioPermissions())) {

                        // Audio only: microphone on, camera off, and the placeholder stays
                        // visible.
                        noVideoPlaceholder.show()
                        fabMute.isSelected = true
                        fabDisableCamera.isSelected = false

                    } else {
                        noVideoPlaceholder.show()
                        fabDisableCamera.isSelected = false
                        fabMute.isSelected = false
                    }
                }

            // Localize UI components
            ServiceLocator.localization().run {
                // Texts come from the localization service by key each time the view is created.
                binding.title.text = translate("video_calls.onboard.title")
                binding.subtitle.text = translate("video_calls.onboard.intro")
                binding.join.text = translate("video_calls.actions.join")
            }

            // Listeners
            close.setOnClickListener {
                // Close the hosting activity
                activity?.finishAfterTransition()
            }

            // The selected states at click time become the START_WITH flags; selected means
            // enabled, so a selected fabDisableCamera asks the call to start with video.
            join.setOnClickListener {
                // The lambda fills the bundle it receives and then navigates, so navigation
                // happens only when the coordinator invokes it with a bundle.
                val args: (Bundle) -> Unit = {
                    it.putBoolean(
                        "VideoCallFragment.START_WITH_VIDEO",
                        fabDisableCamera.isSelected
                    )
                    it.putBoolean("VideoCallFragment.START_WITH_AUDIO", fabMute.isSelected)
                    findNavController().navigate(
                        R.id.to_fragment_video_call,
                        it,
                        null,
                        null
                    )
                }

                // sessionId may be null here; conversationId is always set once onCreate has
                // finished.
                videoCallCoordinator.run(sessionId, conversationId, args)
            }

            // With permission the button just toggles; without it the microphone launcher asks,
            // and its callback turns the button on when granted.
            fabMute.setOnClickListener {
                if (VideoCallPermissions.hasPermissions(*VideoCallPermissions.audioPermissions())) {
                    it.toggleButton()
                } else {
                    microphonePermissionRequest.launch(VideoCallPermissions.audioPermissions(), null)
                }
            }

            fabDisableCamera.setOnClickListener {
                if (VideoCallPermissions.hasPermissions(*VideoCallPermissions.videoPermissions())) {
                    it.toggleButton()
                    // Keeps the placeholder visible exactly when the camera button is off.
                    noVideoPlaceholder.showIf(it.isSelected.not())
                } else {
                    cameraPermissionRequest.launch(VideoCallPermissions.videoPermissions(), null)
                }
            }

            // Fills the placeholder text, which shows whenever the camera is off or not permitted.
            setAvatar()
        }
    }

    override fun onStart() {
        // The video permission request fires on every start, including returns from the
        // background, and the callback registered in onViewCreated updates the controls.
        super.onStart()

        // Only screens that are not large get a full-screen transparent window; large screens keep
        // the dialog's default window.
        dialog?.takeIf { !DisplayConfig.current().isLargeScreen() }?.run {

            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Launch permission request
        permissionsRequest.launch(VideoCallPermissions.videoPermissions(), null)
    }

    private fun setAvatar() {
        // Does nothing until the repository's event is initialized, leaving the placeholder's
        // layout text in place.
        if (!repository.isEventInitialized) return
        val profile = repository.event

        // The full name, first and last joined by a space, is turned into the placeholder text by
        // UiUtils.
        val profileName =
            UiUtils.placeholderText("${profile.userFirstName} ${profile.userLastName}")
        binding.noVideoPlaceholder.text = profileName
    }

    /**
     * Each call replaces the stored future; onDestroyView drops it.
     */
    private fun setupCamera() {
        // Request camera provider
        _cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, which bindPreview's thread check and view access
        // need. The _binding test skips binding when the view was destroyed before the provider
        // arrived, and it must come first so the cameraProviderFuture getter is not reached after
        // onDestroyView cleared its field.
        cameraProviderFuture.addListener(

            {
                // Camera provider is now guaranteed to be available; the preview only while the view stands
                if (_binding != null) bindPreview(cameraProviderFuture.get())

            }, ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * Binds a front-camera preview to this fragment's lifecycle, so CameraX starts and stops it
     * with the fragment rather than with its view; the surface provider comes from cameraPreview,
     * so callers need a live binding.
     */
    fun bindPreview(cameraProviderFuture: ProcessCameraProvider) {
        // Set up the preview use case
        Preview.Builder().build().run {
            val cameraSelector =
                // Front cam for video calls
                CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()

            binding.cameraPreview.let {
                // Asserts the main thread before handing the view's surface provider to the
                // preview.
                Threads.checkMainThread()
                setSurfaceProvider(it.surfaceProvider)
            }

            // Bind use cases to camera
            cameraProviderFuture.bindToLifecycle(
                this@OnBoardingDialogFragment,
                cameraSelector,
                this
            )
        }
    }

    /**
     * Flips isSelected, which holds the on or off choice read by join and by the placeholder
     * logic.
     */
    private fun View.toggleButton() {
        isSelected = isSelected.not()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Both ids are saved so onCreate can restore them when the system re-creates the dialog.
        outState.putString(SESSION_ID_PARAM, sessionId)
        outState.putString(CONVERSATION_ID_PARAM, conversationId)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Listeners are cleared while binding still resolves, before its backing field is nulled
        // below.
        with(binding) {
            // Listeners
            close.setOnClickListener(null)
            join.setOnClickListener(null)
            fabDisableCamera.setOnClickListener(null)
            fabMute.setOnClickListener(null)
        }

        _binding = null

        // A listener still pending on the old future checks _binding first, which is already null,
        // so it never reads this cleared field.
        _cameraProviderFuture = null

        // Unregister 'permissionsRequest'
        permissionsRequest.unregister()
        // Unregistered because the next onViewCreated registers a fresh launcher; the camera and
        // microphone launchers are fields and stay registered.
        _permissionsRequest = null
    }

}
