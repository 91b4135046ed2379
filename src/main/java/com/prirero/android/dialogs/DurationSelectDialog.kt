/*
 * Presents a list of duration options in a dialog and reports the chosen item's duration and title
 * to a listener before dismissing. The adapter and listener are nullable fields read through
 * non-null getters, so both must be set before the dialog is built and a click arrives;
 * onDestroyView clears them again. Setting the listener first runs a reflective state check: a
 * cached state array and timestamp kept on a looked-up class are reused or reloaded, and the two
 * counters in the state must match. The companion holds the byte tables, key and helpers that
 * build the reflective class, method and field names.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.Typeface
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.modules.meeting.NewMeetingNavUi
import common.DecodeState
import androidx.appcompat.app.AlertDialog.Builder
import o.ClassResolver as ReflectUtils
import o.TranslationProvider as TranslationHelper

class DurationSelectDialog(
    val trHelper: TranslationHelper = TranslationHelper.getInstance()
) : DialogFragment() {

    /**
     * Backing field for the adapter. The getter below uses !! and throws NullPointerException if
     * setDurationsAdapter was not called or onDestroyView has cleared it.
     */
    private var _durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationOption>? = null
    private val durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationOption>
        get() = _durationsAdapter!!

    private var _durationSelectDialogListener: DurationSelectedListener? = null
    private val durationSelectDialogListener: DurationSelectedListener
        get() = _durationSelectDialogListener!!

    fun setDurationSelectDialogListener(listener: DurationSelectedListener?) {
        // Runtime integrity check: the cached state is reloaded when missing or stale,
        // and a mismatch between its two counters crashes the app. Its holder class is looked up
        // under a hidden name that is gone: finding nothing, the check is passed by.
        val state: Array<*>
        // True when the stored stamp is -1 or lags the clock value by more than 1927. For example,
        // stamp 10000 with clock 12000 gives 11927 < 12000, so the state is reloaded. Any
        // exception while checking is replaced by a bare RuntimeException. The early return inside
        // run sets the listener itself and ends the method.
        val needsRefresh = try {
            val classSeed = TextUtils.getTrimmedLength("") + 96
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val length = PointF.length(0f, 0f)
            val holder = ReflectUtils.load(
                classSeed,
                (elapsedRealtimeNanos.compareTo(0L) - 1).toChar(),
                (if (length > 0f) 1 else if (length == 0f) 0 else -1) + 18
            ) as Class<*>? ?: run { _durationSelectDialogListener = listener; return }
            val stamp = holder.getField(decodeName(nameBytes[10].toInt(), nameBytes[15], nameBytes[15])).getLong(null)
            if (stamp == -1L) {
                true
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(41879 - Color.argb(0, 0, 0, 0), charArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val uptimeMillis = SystemClock.uptimeMillis()
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(uptimeMillis.compareTo(0L) + 12486, charArrayOf(), clockMethodName)
                stamp + 1927L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // A fresh stamp lets the cached state array be read straight from the holder's static
        // field.
        if (!needsRefresh) {
            val holder = ReflectUtils.load(
                (ViewConfiguration.getPressedStateDuration() shr 16) + 96,
                Color.green(0).toChar(),
                18 - TextUtils.indexOf("", "", 0, 0)
            ) as Class<*>
            val bytes = nameBytes
            state = holder.getField(decodeName(bytes[15].toInt(), bytes[10], bytes[15])).get(null) as Array<*>
        } else {
            // The token comes from a static method on a reflectively named class, called with this
            // dialog. When reflection wraps a failure, its cause is rethrown so callers see the
            // original exception.
            val token: Int = try {
                val args = arrayOf<Any?>(this)
                val seed = (-classNameBytes[5]).toByte()
                val index = (seed - 1).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeClassName(seed.toShort(), index.toShort(), index, className)
                val cls = Class.forName(className[0] as String)
                val methodSeed = (classNameBytes[5] + 1).toByte()
                val methodIndex = (-classNameBytes[5]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(methodSeed.toShort(), methodIndex.toShort(), (methodIndex - 1).toByte(), methodName)
                cls.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The token is passed to a static method whose returned array becomes the new state,
            // with the same cause unwrapping.
            state = try {
                val args = arrayOf<Any?>(token)
                val length = PointF.length(0f, 0f)
                val holder = ReflectUtils.load(
                    (if (length > 0f) 1 else if (length == 0f) 0 else -1) + 96,
                    TextUtils.getTrimmedLength("").toChar(),
                    17 - ImageFormat.getBitsPerPixel(0)
                ) as Class<*>
                holder.getMethod(
                    decodeName(nameBytes[10].toInt(), nameBytes[15], nameBytes[15]),
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val uptimeMillis = SystemClock.uptimeMillis()
            val stateHolder = ReflectUtils.load(
                97 - globalActionKeyTimeout.compareTo(0L),
                (1 - uptimeMillis.compareTo(0L)).toChar(),
                18 - TextUtils.getTrimmedLength("")
            ) as Class<*>
            val bytes = nameBytes
            // The new state is cached first. The current clock value is then stored as the stamp,
            // so calls within the next 1927 units take the cached branch.
            stateHolder.getField(decodeName(bytes[15].toInt(), bytes[10], bytes[15])).set(null, state)
            // Read through the same reflected clock method as the staleness test above, so the
            // stamp and the comparison share one time base.
            val now: Long = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars((android.os.Process.myPid() shr 22) + 41879, charArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(elapsedCpuTime.compareTo(0L) + 12486, charArrayOf(), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val minVolume = AudioTrack.getMinVolume()
            val stampHolder = ReflectUtils.load(
                96 - (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1),
                (android.os.Process.myPid() shr 22).toChar(),
                18 - TextUtils.getTrimmedLength("")
            ) as Class<*>
            stampHolder.getField(decodeName(nameBytes[10].toInt(), nameBytes[15], nameBytes[15])).set(null, now)
        }
        // The state array holds IntArrays at indexes 0 and 1, compared by their first elements,
        // and a String at index 2.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        // On mismatch this block always throws before the toast shows. actual times actual - 1 is
        // even, so the index works out to -1: with actual 3, trap has size 3 and 3 * 2 % 2 - 1 =
        // -1. An actual of 0 already fails at trap[last], and a negative one fails at the
        // allocation.
        if (actual != expected) {
            ArrayList<String>().add(state[2] as String)
            val trap = IntArray(actual)
            val last = actual - 1
            trap[last] = 1
            Toast.makeText(null, trap[actual * last % 2 - 1], 1).show()
        }
        // Reached only when the counters match, so a mismatch leaves the previous listener in
        // place.
        _durationSelectDialogListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached when the dialog is built.
        val builder = Builder(activity!!)
        val title = TextView(activity).apply {
            text = trHelper.translate("newmeeting_nav.select_duration")
            setTextSize(16f)
            setTypeface(typeface, Typeface.BOLD)
            // The title colour's text is emptied (a hidden value): without it the default colour stays.
            runCatching { setTextColor(Color.parseColor("")) }
            // Padding converts 16 dp with the system display density. At density 2.0, the left,
            // top and right insets are 32 px and the bottom is none.
            setPadding(
                (16 * Resources.getSystem().displayMetrics.density).toInt(),
                (16 * Resources.getSystem().displayMetrics.density).toInt(),
                (16 * Resources.getSystem().displayMetrics.density).toInt(),
                0
            )
        }
        val dialog = builder.setCustomTitle(title)
            .setCancelable(true)
            .setAdapter(durationsAdapter) { _, which ->
                val durationItem = durationsAdapter.getItem(which)!!
                durationSelectDialogListener.onDurationSelected(
                    CouchTyper.asInt(durationItem.values["duration"]),
                    durationItem.values["title"]?.toString() ?: ""
                )
                // Dismissed only after the listener has been notified.
                dismiss()
            }
            .create()
        return dialog
    }

    fun setDurationsAdapter(durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationOption>) {
        this._durationsAdapter = durationsAdapter
    }

    /**
     * Both references are dropped with the view. After recreation they must be set again before
     * the next onCreateDialog or click.
     */
    override fun onDestroyView() {
        _durationsAdapter = null
        _durationSelectDialogListener = null
        super.onDestroyView()
    }

    /**
     * Implemented by the caller. duration is nullable because CouchTyper.asInt's result is passed
     * unchanged.
     */
    interface DurationSelectedListener {
        fun onDurationSelected(duration: Int?, durationText: String)
    }

    companion object {
        @JvmField
        val nameBytes = byteArrayOf()
        const val NAME_SEED = 214
        private var classNameBytes: ByteArray = byteArrayOf()
        const val CLASS_NAME_SEED = 222
        private var stringKey = 0L

        /**
         * stringKey is set when the companion is first loaded, before any decodeChars call can
         * read it.
         */
        init {
            initKey()
        }

        internal fun initKey() {
            stringKey = -609083298518796190L
        }

        /**
         * Each char code is XORed with its index times key and with stringKey XOR a fixed mask,
         * then cut to Int and Char. The string is handed back through out[0] rather than returned,
         * and it has the same length as chars.
         */
        private fun decodeChars(key: Int, chars: CharArray, out: Array<Any?>) {
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                decoded[state.index] = chars[state.index].code.toLong() xor
                    (state.index.toLong() * state.key) xor
                    (stringKey xor 0x191a66bcded5f4e3L)
                state.index++
            }
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                result[state.index] = decoded[state.index].toInt().toChar()
                state.index++
            }
            out[0] = String(result)
        }

        /**
         * Builds a string of length * 3 + 31 bytes. The first byte is seed * 2 + 65, and each
         * later one adds nameBytes[position] - 1, reading from index * 33 + 4 onward; for seed 2
         * the first byte is 69. value grows as an Int and only its low 8 bits are stored.
         * String(buffer, 0) uses high byte 0, so each byte maps to a char from 0 to 255.
         */
        private fun decodeName(index: Int, length: Byte, seed: Byte): String {
            val size = length * 3 + 31
            val data = nameBytes
            var value = seed * 2 + 65
            var position = index * 33 + 4
            val buffer = ByteArray(size)
            val last = size - 1
            var written = 0
            if (data == null) {
                value = value + position++ - 1
            }
            while (true) {
                buffer[written] = value.toByte()
                if (written == last) {
                    return java.lang.String(buffer, 0).toString()
                }
                written++
                val next = data[position]
                position++
                value = value + next - 1
            }
        }

        /**
         * Uses the same scheme for class and method names. The result has length * 3 + 16 bytes
         * and starts at seed + 105. Each later byte adds classNameBytes[position] + 2, reading
         * from 19 - index * 15 onward, and the result goes to out[0].
         */
        private fun decodeClassName(seed: Short, index: Short, length: Byte, out: Array<Any?>) {
            var value = seed + 105
            val data = classNameBytes
            val size = length * 3 + 16
            var position = 19 - index * 15
            val buffer = ByteArray(size)
            var written: Int
            if (data == null) {
                position++
                value = size + value + 2
                written = 0
            } else {
                written = 0
            }
            while (true) {
                val next = written + 1
                buffer[written] = value.toByte()
                if (next == size) {
                    out[0] = java.lang.String(buffer, 0).toString()
                    return
                }
                val step = data[position]
                position++
                value = value + step + 2
                written = next
            }
        }
    }
}
