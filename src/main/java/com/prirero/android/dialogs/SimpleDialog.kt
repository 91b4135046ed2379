/*
 * Shows a plain alert dialog with a title, a message and one OK button, and lets subclasses change
 * the builder through a hook, the button listener and the tag prefix. showSelf puts the title and
 * message into the fragment's arguments and shows the dialog; onCreateDialog then reads them back
 * through the title and message getters. Before the hook adds the OK button, it reads a timestamp
 * and a state array from static fields found by reflection. It rebuilds both when the timestamp is
 * -1 or past a threshold, then compares two entries of the state. The companion's decoding helpers
 * produce the class, method and field names used in those lookups.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import common.AlertDialogBuilder
import common.AppLogger
import o.ClassResolver
import common.DecoderState as IndexHolder
import o.TranslationProvider

open class SimpleDialog : DialogFragment() {

    /**
     * Forms the start of the fragment tag in showSelf; a subclass overrides it to give its dialogs
     * their own tag prefix.
     */
    open val dialogPrefixName: String
        get() = "simple_dialog"

    /**
     * Fetched once per instance and shared with subclasses so they can translate their own button
     * labels.
     */
    @JvmField
    protected var trHelper = TranslationProvider.getInstance()

    /**
     * The default positive listener does nothing, so OK only closes the dialog; a subclass
     * overrides this to react to the tap.
     */
    open val emptyListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }

    /**
     * The getters return "" when no arguments were set, so building still succeeds. The hook runs
     * before create() so subclasses can add buttons or views.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = AlertDialogBuilder(requireActivity())
                    .setTitle(title)
                    .setMessage(message)
            onBuilderConstructed(builder)
            return builder.create()
    }

    /**
     * Inheritors can customize their own dialogs using this method with a builder.
     *
     * @param builder Builder to customize the dialog
     */
    protected open fun onBuilderConstructed(builder: AlertDialogBuilder) {
        // Runtime integrity check: the cached check state is recomputed when it is missing or too old,
        // and a mismatch between the stored values fails hard
        var stale = false
        // Any exception from the lookups or the reflective call is replaced by a bare
        // RuntimeException, so the original cause is not kept.
        try {
            val maxVolume = AudioTrack.getMaxVolume()
            // ClassResolver picks the class from three computed values and decodeText gives the
            // field name. getLong(null) reads a static field.
            val cachedAt = (ClassResolver.resolve((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 95,
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 18) as Class<*>)
                    .getField(decodeText(encodedTable[15], encodedTable[0].toInt(), encodedTable[11].toInt()))
                    .getLong(null)
            // A timestamp of -1 means none has been stored yet, so the state is rebuilt.
            if (cachedAt == -1L) {
                stale = true
            } else {
                val checkClassName = arrayOfNulls<Any>(1)
                // decodeChars returns nothing and writes its result into slot 0 of the one-element
                // array.
                decodeChars(false, intArrayOf(), byteArrayOf(), checkClassName)
                val checkClass = Class.forName(checkClassName[0] as String)
                val checkMethodName = arrayOfNulls<Any>(1)
                decodeChars(true, intArrayOf(), null, checkMethodName)
                // The cache counts as stale when the decoded method's current value is more than
                // 1946 past the cached one. For example, cached 1000 and current 3000 gives 2946 <
                // 3000, so it is stale; current 2900 is not.
                if (cachedAt + 1946L < (checkClass.getDeclaredMethod(checkMethodName[0] as String).invoke(null) as Long)) {
                    stale = true
                }
            }
        } catch (exception: Exception) {
            throw RuntimeException()
        }

        // Slots 0 and 1 are read below as int arrays and slot 2 as a string.
        val state: Array<*>
        if (!stale) {
            // On the fresh path the stored array is reused as it is, with nothing recomputed.
            val stateClass = ClassResolver.resolve(96 - View.MeasureSpec.getMode(0),
                    (android.os.Process.getGidForName("") + 1).toChar(), TextUtils.getCapsMode("", 0, 0) + 18) as Class<*>
            state = stateClass.getField(decodeText(encodedTable[15], encodedTable[10].toInt(), encodedTable[15].toInt()))
                    .get(null) as Array<*>
        } else {
            // The stale path runs in a fixed order: run a check on this dialog, turn its Int
            // result into a new state array, store that array, then store a new timestamp. The
            // next call can then take the fresh path.
            val checkResult = try {
                val decodedClassName = arrayOfNulls<Any>(1)
                decodeBytes(14.toShort(), (byteTable[5] + 1).toByte(), (-byteTable[5]).toByte(), decodedClassName)
                val checkClass = Class.forName(decodedClassName[0] as String)
                val first = byteTable[5]
                val second = (first + 1).toByte()
                val decodedMethodName = arrayOfNulls<Any>(1)
                decodeBytes(first.toShort(), second, second, decodedMethodName)
                // The decoded method takes one Object parameter and is invoked statically with the
                // dialog itself as the argument.
                checkClass.getMethod(decodedMethodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (throwable: Throwable) {
                // Rethrows the cause carried by the reflection wrapper, so the invoked method's
                // own exception propagates.
                throw throwable.cause ?: throwable
            }

            val freshState = try {
                (ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 96,
                        (KeyEvent.getMaxKeyCode() shr 16).toChar(), 18 - View.combineMeasuredStates(0, 0)) as Class<*>)
                        .getMethod(decodeText(encodedTable[15], encodedTable[0].toInt(), encodedTable[11].toInt()),
                                Int::class.javaPrimitiveType)
                        .invoke(null, checkResult) as Array<*>
            } catch (throwable: Throwable) {
                throw throwable.cause ?: throwable
            }

            val index = 96 - (KeyEvent.getMaxKeyCode() shr 16)
            val key = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
            val length = PointF.length(0.0f, 0.0f)
            val stateClass = ClassResolver.resolve(index, key,
                    18 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)) as Class<*>
            // decodeText gets the same arguments here as on the fresh path, so the name is the
            // same as the field read there.
            stateClass.getField(decodeText(encodedTable[15], encodedTable[10].toInt(), encodedTable[15].toInt()))
                    .set(null, freshState)

            val checkedAt = try {
                val checkClassName = arrayOfNulls<Any>(1)
                decodeChars(false, intArrayOf(), byteArrayOf(), checkClassName)
                val checkClass = Class.forName(checkClassName[0] as String)
                val checkMethodName = arrayOfNulls<Any>(1)
                decodeChars(true, intArrayOf(), null, checkMethodName)
                checkClass.getDeclaredMethod(checkMethodName[0] as String).invoke(null) as Long
            } catch (exception: Exception) {
                throw RuntimeException()
            }
            val timeClass = ClassResolver.resolve(TextUtils.indexOf("", '0', 0) + 97,
                    View.getDefaultSize(0, 0).toChar(), 17 - TextUtils.lastIndexOf("", '0')) as Class<*>
            // The field name is decoded with the same arguments as in the timestamp read at the
            // top of the hook.
            timeClass.getField(decodeText(encodedTable[15], encodedTable[0].toInt(), encodedTable[11].toInt()))
                    .set(null, checkedAt)
            state = freshState
        }

        // The check passes when the first element of slot 0 equals the first element of slot 1;
        // execution then goes straight on to adding the button.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(state[2] as String)
            val marks = IntArray(actual)
            val last = actual - 1
            marks[last] = 1
            Toast.makeText(null, marks[actual * last % 2 - 1], 1).show()
        }

        // A subclass that overrides the hook and calls super gets this OK button, with its own
        // listener if it overrides emptyListener.
        builder.setPositiveButton(trHelper.translate("general.ok"), emptyListener)
    }


    companion object {
        @JvmField
        val encodedTable: ByteArray = byteArrayOf()
        const val ENCODED_TABLE_KEY = 163
        private var byteTable: ByteArray = byteArrayOf()
        const val BYTE_TABLE_KEY = 137
        private var charTable: CharArray? = null

        init {
            initCharTable()
        }

        /**
         * Builds 16 - range * 3 bytes as an ISO-8859-1 string in decoder[0]. The first byte is
         * baseVal + 105, and each later byte adds byteTable[off + 5 + i] + 2 to the byte before
         * it, wrapping on toByte. For example, range 5 gives one byte and reads no table entry.
         */
        private fun decodeBytes(off: Short, range: Byte, baseVal: Byte, decoder: Array<Any?>) {
            var cntVal = off + 4
            val size = 16 - range * 3
            var workByte = baseVal + 105
            val table = byteTable
            val returnArray = ByteArray(size)
            var lnCnt: Int
            if (table == null) {
                lnCnt = 0
                workByte = cntVal + workByte + 2
            } else {
                lnCnt = 0
            }
            while (true) {
                cntVal++
                returnArray[lnCnt] = workByte.toByte()
                if (++lnCnt == size) {
                    decoder[0] = String(returnArray, Charsets.ISO_8859_1)
                    return
                }
                workByte = workByte + table[cntVal] + 2
            }
        }

        /**
         * Copies parts[1] chars starting at parts[0] from the transformed char table, then applies
         * in order: the encoding-flag step, a rotation by parts[3], reversal when shuffle is true,
         * and subtracting parts[2]. parts must hold at least four values.
         */
        private fun decodeChars(shuffle: Boolean, parts: IntArray, encoding: ByteArray?, decoder: Array<Any?>) {
            val param = IndexHolder()
            val start = parts[0]
            val end = parts[1]
            val distance = parts[2]
            val difference = parts[3]
            var workingChars = charTable
            if (workingChars != null) {
                val size = workingChars.size
                val temp = CharArray(size)
                for (i in 0 until size) {
                    // Works on a copy, so charTable keeps its stored values. Only the low 16 bits
                    // of the constant survive the conversion to Char.
                    temp[i] = (workingChars[i].code.toLong() xor 0x9fecc8cac3079e2cuL.toLong()).toInt().toChar()
                }
                workingChars = temp
            }
            var workReturn = CharArray(end)
            System.arraycopy(workingChars, start, workReturn, 0, end)
            if (encoding != null) {
                val output = CharArray(end)
                param.index = 0
                var prev = '\u0000'
                while (param.index < end) {
                    // Each output char is twice the input char minus the previous output char,
                    // plus one where the flag byte is 1. For example, 'A' (65) with previous 0 and
                    // flag 0 gives 130.
                    if (encoding[param.index].toInt() == 1) {
                        output[param.index] = ((workReturn[param.index].code shl 1) + 1 - prev.code).toChar()
                    } else {
                        output[param.index] = ((workReturn[param.index].code shl 1) - prev.code).toChar()
                    }
                    prev = output[param.index]
                    param.index++
                }
                workReturn = output
            }
            if (difference > 0) {
                val output = CharArray(end)
                System.arraycopy(workReturn, 0, output, 0, end)
                // Moves the first difference chars to the end; for example, end 5 and difference 2
                // turn "abcde" into "cdeab".
                val diff = end - difference
                System.arraycopy(output, 0, workReturn, diff, difference)
                System.arraycopy(output, difference, workReturn, 0, diff)
            }
            if (shuffle) {
                val output = CharArray(end)
                param.index = 0
                while (param.index < end) {
                    // Reverses the slice: index i takes the char from end - i - 1.
                    output[param.index] = workReturn[end - param.index - 1]
                    param.index++
                }
                workReturn = output
            }
            if (distance > 0) {
                param.index = 0
                while (param.index < end) {
                    // Subtracts parts[2] from every char; the same value as distance.
                    workReturn[param.index] = (workReturn[param.index].code - parts[2]).toChar()
                    param.index++
                }
            }
            decoder[0] = String(workReturn)
        }

        /**
         * Returns 34 - baseVal * 3 bytes as an ISO-8859-1 string. The first byte is 65 - off * 4,
         * and each later one subtracts encodedTable[range + 5 + i] + 1 from the one before. For
         * example, off 1 and baseVal 11 give the single byte 61.
         */
        private fun decodeText(off: Byte, range: Int, baseVal: Int): String {
            val size = 34 - baseVal * 3
            var cntVal = range + 4
            var workByte = 65 - off * 4
            val table = encodedTable
            val returnArray = ByteArray(size)
            val last = size - 1
            var lnCnt: Int
            if (table == null) {
                workByte = last + -cntVal - 1
                lnCnt = 0
            } else {
                lnCnt = 0
            }
            while (true) {
                cntVal++
                returnArray[lnCnt] = workByte.toByte()
                if (lnCnt == last) {
                    return String(returnArray, Charsets.ISO_8859_1)
                }
                lnCnt++
                workByte = workByte + -table[cntVal] - 1
            }
        }

        /**
         * Runs from the companion's init, so charTable is set before any decodeChars call.
         */
        private fun initCharTable() {
            charTable = charArrayOf()
        }
    }

    /**
     * requireArguments throws IllegalStateException when no bundle was set; this is logged and ""
     * is returned. A bundle without the key still yields null.
     */
    val title: String?
        get() {
            return try {
                requireArguments().getString("title")
            } catch (e: IllegalStateException) {
                AppLogger.log("No arguments provided for the title field in the SimpleDialog $this")
                ""
            }

        }

    val message: String?
        get() {
            return try {
                requireArguments().getString("message")
            } catch (e: IllegalStateException) {
                AppLogger.log("No arguments provided for the message field in the SimpleDialog $this")
                ""
            }

        }

    /**
     * For a retained instance the dismiss message is cleared, so tearing down the view does not
     * dismiss the fragment across a configuration change.
     */
    override fun onDestroyView() {
        if (dialog != null && retainInstance) {
            dialog!!.setDismissMessage(null)
        }

        super.onDestroyView()
    }


    /**
     * Arguments are set before show because onCreateDialog reads them. Adding hashCode to the tag
     * gives each instance its own tag; a null title or message is stored and read back as null.
     */
    fun showSelf(fragmentManager: FragmentManager, title: String? = "", message: String? = "") {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("message", message)
        arguments = bundle
        show(fragmentManager, dialogPrefixName + '_' + hashCode())
    }
}
