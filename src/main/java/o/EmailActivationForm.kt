/*
 * Presents an email activation form. loadForm reads a response and a user email from the argument
 * Bundle and asks the view for one input per form field, ordered by FieldComparator. The Continue
 * button is enabled only while every non-optional field is non-blank. loadForm must run first,
 * because it fills fields and token, which validation and submission read. On Continue the
 * presenter collects each field's current value from the view and hands the view a Bundle with
 * translated confirmation texts, the token and those values.
 */
package o

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.ActivationInfo.ActivationType
import com.prirero.android.models.ActivationInfo.Field

import java.util.Comparator

import kotlin.collections.sortedWith
import kotlin.collections.toList
import kotlin.text.isBlank

import app.ActivationPresenter as BasePresenter
import app.ActivationUseCase as PresenterEnvironment
import o.DatadogUserInfoProvider as PresenterEnvironmentProvider
import o.ClassResolver as ClassTable
import o.BlowfishHelper as IndexCounter
import o.IntegrityViolation as ChecksumMismatch

/**
 * The private primary constructor takes the environment explicitly; the secondary constructor
 * below fetches it from the provider instead.
 */
class EmailActivationForm private constructor(
    private val arguments: Bundle?,
    private val view: EmailActivationContract.View,
    state: PresenterEnvironment
) : BasePresenter(view, state), EmailActivationContract.Presenter {

    /**
     * Resolved once at construction for the standard type id. Each nullable text key on it is
     * replaced below by a fixed translation key when absent.
     */
    private val activationType: ActivationType = findActivationType(ActivationInfo.Type.Standard.id)
    /**
     * Maps each form field name to its definition. The names double as view tags, which is how
     * validation and submission read input values back from the view.
     */
    private val fields = hashMapOf<String, Field>()
    /**
     * token and userEmail stay empty until loadForm finds a response. onContinueClicked forwards
     * them unchanged, so without a response empty strings are sent.
     */
    private var token = ""
    private var userEmail = ""
    constructor(bundle: Bundle?, view: EmailActivationContract.View) : this(bundle, view, PresenterEnvironmentProvider.activationUseCase())

    override fun loadForm() {
        // If the arguments or the parcelable response are missing, nothing happens: no inputs are
        // added and the button state is left as it was.
        val response = arguments?.getParcelable<DsEmailActivationResponse>("email_activation_response_arg")
        if (response != null) {
            token = response.token
            // arguments cannot be null here because the response was read from it; a missing email
            // becomes an empty string.
            userEmail = arguments!!.getString("email_user_arg", "")
            // The entries are sorted, then rebuilt with toMap, whose LinkedHashMap keeps the
            // sorted order. That order decides the order in which views are added; fields itself
            // is a HashMap and does not keep it.
            response.form
                .toList()
                .sortedWith(FieldComparator())
                .toMap()
                .forEach { (fieldName, field) ->
                    fields[fieldName] = field
                    // Select fields become spinners over field.values. Every other parsed type
                    // goes to addTextInputField together with the label and placeholder.
                    if (Field.FieldType.fromString(field.type) == Field.FieldType.Select) {
                        view.addSpinnerInputField(fieldName, field.values, field.label)
                    } else {
                        view.addTextInputField(Field.FieldType.fromString(field.type), fieldName, field.label, field.placeholder)
                    }
                }
            // The button starts disabled; onInputChanged enables it once isFormValid passes.
            view.disableButton()
            // createAccount chooses the create title, otherwise the update title. Each prefers the
            // activation type's own key before translating.
            if (response.createAccount) {
                view.displayTitleText(translate(activationType.emailFormCreateTitle ?: "activation.email_login_screen.email_form_create"))
            } else {
                view.displayTitleText(translate(activationType.emailFormUpdateTitle ?: "activation.email_login_screen.email_form_update"))
            }
            view.displayButtonText(translate("general.continue"))
        }
    }

    override fun onContinueClicked() {
        // Validation runs again here instead of relying on the button state, so a click with a
        // blank required field does nothing.
        if (isFormValid()) {
            val formValues = hashMapOf<String, String>()
            // Reads the current text for each field name; the HashMap can go into the Bundle
            // through putSerializable because HashMap is Serializable.
            fields.forEach { (key, _) ->
                formValues[key] = view.getValueFromViewWithTag(key)
            }
            val tmpToken = token
            val activationSuccess = Bundle().apply {
                putString("title", translate(activationType.confirmationTitle ?: "activation.email_login_screen.confirmation_title"))
                putString("message", translate(activationType.confirmationText
                    ?: "activation.email_login_screen.confirmation_text")
                )
                putString("user_email", userEmail)
                putString("button_text", translate(activationType.confirmationOpenEmailButton
                    ?: "activation.email_login_screen.confirmation_open_email_button")
                )
                putString("question_text", translate(activationType.confirmationSecondaryText
                    ?: "activation.email_login_screen.confirmation_secondary_text")
                )
                putString("resend_text", translate(activationType.confirmationSecondaryButtonTitle
                    ?: "activation.email_login_screen.confirmation_secondary_button_title")
                )
                // This flow always marks the result as not an account activation.
                putBoolean("is_account_activation", false)
                putString("temporary_pin_token", tmpToken)
                putSerializable("form_values_arg", formValues)
            }
            // The button is shown again before the view switches to the success content built
            // above.
            view.showButton()
            view.showActivationSuccess(activationSuccess)
        }
    }

    /**
     * Returns false at the first non-optional field whose value is empty or whitespace only;
     * optional fields never block. Example: a required field holding "  " gives false. With no
     * fields, which is the case before loadForm has filled the map, it returns true.
     */
    private fun isFormValid(): Boolean {
        fields.forEach { (key, field) ->
            val inputValue = view.getValueFromViewWithTag(key)
            if (!field.optional && inputValue.isBlank()) {
                return false
            }
        }
        return true
    }

    /**
     * Runs on each input change, so the button state always follows the latest validation result.
     */
    override fun onInputChanged() {
        if (isFormValid()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    // Orders form entries by their field; each comparison first runs an integrity check on stored values.
    class FieldComparator<T> : Comparator<Pair<T, Field>> {
        /**
         * Every path that does not throw returns compareValues on the two Field values. The keys
         * are ignored, and the reflective work below only decides whether the check passes.
         */
        override fun compare(pair1: Pair<T, Field>, pair2: Pair<T, Field>): Int {
            // The check below reads classes looked up under hidden names, whose tables the first commit left empty:
            // when its first lookup finds nothing, it is passed by.
            if (ClassTable.loadClass(96, 0.toChar(), 18) == null) return compareValues(pair1.second, pair2.second)
            // These give decodeName the arguments 0, 0, 1, which produce a five-byte name, since
            // the output length is the last argument plus 4.
            val first: Byte = 0
            val second = first
            val third = (second + 1).toByte()
            var useStoredValues = false
            try {
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val timeClass = ClassTable.loadClass(
                    96 - KeyEvent.normalizeMetaState(0),
                    (packedPosition.compareTo(0L) + 1).toChar(),
                    KeyEvent.getDeadChar(0, 0) + 18
                ) as Class<*>
                val storedValue = timeClass.getField(decodeName(first, second, third)).getLong(null)
                // A stored value of -1 leaves useStoredValues false and forces a fresh
                // computation. Otherwise the cached results are reused while storedValue + 1925 is
                // at least the value returned by the reflected method. Example: with a stored
                // 1000, a returned 2925 reuses the cache and 2926 recomputes.
                if (storedValue != -1L) {
                    val className = arrayOfNulls<Any>(1)
                    decodeChars(true, intArrayOf(), byteArrayOf(), className)
                    val sourceClass = Class.forName(className[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeChars(true, intArrayOf(), null, methodName)
                    useStoredValues = storedValue + 1925L >= (sourceClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any reflective failure in this block surfaces as a bare RuntimeException with no
                // cause attached.
                throw RuntimeException()
            }
            val results: Array<*>
            // Cached path: the results array is read from a static field of a loaded class instead
            // of being recomputed.
            if (useStoredValues) {
                val storeClass = ClassTable.loadClass(
                    96 - TextUtils.getTrimmedLength(""),
                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                    View.resolveSize(0, 0) + 18
                ) as Class<*>
                // NAME_KEY and 7 is 233 and 7, which is 1, so the name is decoded with arguments
                // 1, 1, 0 and has four bytes.
                val storeFirst = (NAME_KEY and 7).toByte()
                val storeSecond = storeFirst
                results = storeClass.getField(decodeName(storeFirst, storeSecond, (storeSecond - 1).toByte())).get(null) as Array<*>
            } else {
                val className = arrayOfNulls<Any>(1)
                decodeChars(false, intArrayOf(), byteArrayOf(), className)
                val providerClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(true, intArrayOf(), null, methodName)
                // A Context is fetched from a static no-arg method, and its application context is
                // used. Without one, the comparison returns plain compareValues and skips the
                // check.
                var context = providerClass.getMethod(methodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return compareValues(pair1.second, pair2.second)
                }
                // The checksum comes from a static method given this comparator as its only
                // argument. The decode arguments for that method's class and name are taken from
                // byteTable[5]. When the reflective call throws, its cause, if any, is rethrown,
                // so callers see the underlying exception instead of the reflective wrapper.
                val checksum = try {
                    val args = arrayOf<Any?>(this)
                    val ownerFirst = (byteTable!![5] - 1).toByte()
                    val ownerSecond = ownerFirst
                    val ownerName = arrayOfNulls<Any>(1)
                    decodeBytes(ownerFirst.toInt(), ownerSecond, ownerSecond.toInt(), ownerName)
                    val ownerClass = Class.forName(ownerName[0] as String)
                    val nameFirst = byteTable!![5]
                    val nameThird = byteTable!![5]
                    val checksumMethod = arrayOfNulls<Any>(1)
                    decodeBytes(nameFirst.toInt(), (nameFirst - 1).toByte(), nameThird.toInt(), checksumMethod)
                    ownerClass.getMethod(checksumMethod[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Calls a static method with the context and the checksum; the array it returns
                // must hold IntArrays at indexes 0 and 1, which are read below.
                results = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = checksum
                    args[0] = context
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ClassTable.loadClass(
                        96 - Color.blue(0),
                        View.MeasureSpec.getMode(0).toChar(),
                        17 - packedPosition.compareTo(0L)
                    ) as Class<*>)
                        .getMethod(decodeName(first, second, third), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The fresh results are written to the same static field the cached path reads.
                // The current value from the same source method used in the age test is then
                // stored in the field read at the start, so later comparisons can take the cached
                // path.
                val storeClass = ClassTable.loadClass(
                    Process.getGidForName("") + 97,
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                    18 - TextUtils.getOffsetAfter("", 0)
                ) as Class<*>
                val storeFirst = (NAME_KEY and 7).toByte()
                val storeSecond = storeFirst
                storeClass.getField(decodeName(storeFirst, storeSecond, (storeSecond - 1).toByte())).set(null, results)
                val currentValue = try {
                    val sourceName = arrayOfNulls<Any>(1)
                    decodeChars(true, intArrayOf(), byteArrayOf(), sourceName)
                    val sourceClass = Class.forName(sourceName[0] as String)
                    val sourceMethod = arrayOfNulls<Any>(1)
                    decodeChars(true, intArrayOf(), null, sourceMethod)
                    sourceClass.getDeclaredMethod(sourceMethod[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassTable.loadClass(
                    95 - MotionEvent.axisFromString(""),
                    View.getDefaultSize(0, 0).toChar(),
                    ExpandableListView.getPackedPositionChild(0L) + 19
                ) as Class<*>).getField(decodeName(first, second, third)).set(null, currentValue)
            }
            // Only the first element of each IntArray is compared: index 1 holds the expected
            // value and index 0 the actual one.
            val expected = (results[1] as IntArray)[0]
            val actual = (results[0] as IntArray)[0]
            // A mismatch ends in a deliberate crash.
            if (actual != expected) {
                // The ChecksumMismatch object is constructed with both values and 4, and the
                // result is not kept.
                ChecksumMismatch(actual, expected, 4)
                val values = IntArray(actual)
                val last = actual - 1
                values[last] = 1
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
            }
            // Ordering depends only on the fields' natural order, whatever the check did.
            return compareValues(pair1.second, pair2.second)
        }

        companion object {
            /**
             * NAME_TABLE is read only by decodeName; only the low three bits of NAME_KEY are used,
             * as the decode arguments above.
             */
            @JvmField
            val NAME_TABLE = byteArrayOf()
            @JvmField
            val NAME_KEY = 233
            /**
             * byteTable is read by decodeBytes and indexed at 5 for the checksum call; charTable
             * feeds decodeChars. Both are nullable, and each decoder has its own branch for null.
             */
            private var byteTable: ByteArray? = byteArrayOf()
            @JvmField
            val BYTE_KEY = 33
            private var charTable: CharArray? = charArrayOf()

            // Decodes a string from charTable into out[0].
            private fun decodeChars(reverse: Boolean, params: IntArray, bits: ByteArray?, out: Array<Any?>) {
                // Steps run in a fixed order, each feeding the next: XOR every table char, copy
                // the slice from start of the given length, optionally mix with bits, rotate,
                // optionally reverse, then subtract shift. params must hold at least four ints.
                val counter = IndexCounter()
                val start = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var source = charTable
                if (source != null) {
                    val size = source.size
                    val decoded = CharArray(size)
                    for (i in 0 until size) {
                        // XOR with a 64-bit constant; toInt().toChar() keeps only the low 16 bits
                        // of each result.
                        decoded[i] = (source[i].code.toLong() xor 0x9fecc8cac3079e2cuL.toLong()).toInt().toChar()
                    }
                    source = decoded
                }
                var chars = CharArray(length)
                System.arraycopy(source, start, chars, 0, length)
                if (bits != null) {
                    val mixed = CharArray(length)
                    counter.count = 0
                    var previous = '\u0000'
                    // Each output char is twice the input char minus the previous output char,
                    // plus 1 where bits holds 1, so the loop must run in index order. Example:
                    // inputs 65 and 66 with bits 0 and 1 give 130, then 132 + 1 - 130 = 3.
                    while (counter.count < length) {
                        if (bits[counter.count] == 1.toByte()) {
                            mixed[counter.count] = ((chars[counter.count].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            mixed[counter.count] = ((chars[counter.count].code shl 1) - previous.code).toChar()
                        }
                        previous = mixed[counter.count]
                        counter.count++
                    }
                    chars = mixed
                }
                // Moves the first rotation chars to the end. Example: "abcde" with rotation 2
                // becomes "cdeab".
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    counter.count = 0
                    while (counter.count < length) {
                        reversed[counter.count] = chars[length - counter.count - 1]
                        counter.count++
                    }
                    chars = reversed
                }
                // Subtracts params[2] from every char; a shift of 0 or less leaves the chars
                // unchanged.
                if (shift > 0) {
                    counter.count = 0
                    while (counter.count < length) {
                        chars[counter.count] = (chars[counter.count].code - params[2]).toChar()
                        counter.count++
                    }
                }
                out[0] = String(chars)
            }

            // Decodes a member name from NAME_TABLE; ISO-8859-1 maps each byte to the char of the same value.
            private fun decodeName(first: Byte, second: Byte, length: Byte): String {
                // Output has length + 4 bytes. The first byte is 119 - 5 * first. Each later byte
                // is the previous one minus table[offset] minus 2, with offset starting at 7 - 3 *
                // second. Example: first 0 and second 0 give a first byte of 119, and the next
                // byte reads table[7].
                val size = length + 4
                val table = NAME_TABLE
                var value = 119 - first * 5
                var offset = 6 - second * 3
                val bytes = ByteArray(size)
                var index = -1
                val last = size - 1
                // With a null table, the start value becomes offset - value - 2 instead.
                if (table == null) {
                    value = offset - value - 2
                    index = -1
                }
                while (true) {
                    index++
                    offset++
                    bytes[index] = value.toByte()
                    if (index == last) {
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    value = value - table[offset] - 2
                }
            }

            // Decodes a string from byteTable into out[0].
            private fun decodeBytes(first: Int, second: Byte, third: Int, out: Array<Any?>) {
                // Output has second * 2 + 16 bytes, starting at 106 - third. Each later byte is
                // the previous one minus table[offset] plus 2, with offset starting at 19 - 15 *
                // first. Example: second 0 gives 16 bytes.
                var value = 106 - third
                var offset = 19 - first * 15
                val size = second * 2 + 16
                val table = byteTable
                val bytes = ByteArray(size)
                val last = size - 1
                var index = 0
                // With a null table, the start value becomes offset - last + 2 and reading starts
                // one position later.
                if (table == null) {
                    value = offset - last + 2
                    offset++
                }
                while (true) {
                    bytes[index] = value.toByte()
                    if (index == last) {
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    val step = table!![offset]
                    index++
                    offset++
                    value = value - step + 2
                }
            }
        }
    }
}
