/*
 * Shows the app settings screen from a preference resource and, when the current event's manifest
 * has an "event-lock" entry, finds the lock-code preference and gives it a translated title and
 * summary. The key used for that lookup comes from decodeString in the companion object, which
 * writes its result into a one-slot array. The lock-code preference shows its own dialog instead
 * of the default one. The action bar title is set through the same translation helper, both after
 * the view is created and when the options menu is built.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Bundle
import android.os.Process
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewConfiguration
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.event.edit.EditLockCodePreference
import kotlin.math.sign
import shared.CharDecoder
import o.DatadogUserInfoProvider as Dependencies
import support.ReflectionHelper
import o.TranslationProvider as StringResolver

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Assigned only when the manifest has an event-lock entry; otherwise it stays null.
     */
    private var editLockCodePreference: EditLockCodePreference? = null

    /**
     * Fetched once, when the fragment instance is created; later lookups use this same reference.
     */
    private val eventManifest = Dependencies.eventSession().event.manifest

    internal val trHelper: StringResolver = Dependencies.localization()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The preferences must be inflated before the lookup below, because findPreference only
        // searches the inflated hierarchy.
        addPreferencesFromResource(2132279298)
        loadEditLockCodePreferenceIfNecessary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setActionBarTitle(trHelper)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is EditLockCodePreference) {
            val dialog = preference.dialog

            // The isAdded check stops the same dialog instance from being shown again while it is
            // still attached.
            if (!dialog.isAdded) {
                // The target fragment lets the dialog reach this fragment later; the request code
                // is 0.
                dialog.setTargetFragment(this, 0)
                dialog.show(parentFragmentManager, "event_lock_settings")
            }
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setActionBarTitle(trHelper)
    }

    private fun setActionBarTitle(resolver: StringResolver) {
        // Returns quietly when the host has no support action bar. The cast throws
        // ClassCastException if the host is not a PrireRoActivity.
        if ((activity as PrireRoActivity).supportActionBar == null) {
            return
        }
        (activity as PrireRoActivity).supportActionBar!!.setTitle(resolver.translate("section_title.app_settings"))
    }

    private fun loadEditLockCodePreferenceIfNecessary() {
        // Without this entry the lock preference is left untouched.
        if (eventManifest["event-lock"] == null) {
            return
        }

        // decodeString hands back its result through this one-slot array, not through a return
        // value.
        val decoded = arrayOfNulls<Any>(1)
        decodeString(1 - ViewConfiguration.getGlobalActionKeyTimeout().sign, charArrayOf(), decoded)
        // If no preference has the decoded key, findPreference returns null and the following !!
        // throws.
        editLockCodePreference = findPreference<EditLockCodePreference>((decoded[0] as String).intern())
        editLockCodePreference!!.setTitle(trHelper.translate("event_lock.settings.title"))
        editLockCodePreference!!.setSummary(trHelper.translate("event_lock.settings.subtitle"))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // view is non-null here because onActivityCreated runs after the view has been created.
        view!!.setBackgroundColor(Color.WHITE)
    }

    companion object {

        const val TAG = "SettingsFragment"

        val methodNameBytes = byteArrayOf()

        private var decodeKey: Long = 0

        /**
         * Runs on first access to the companion object, so decodeKey is set before decodeString
         * reads it.
         */
        init {
            initDecodeKey()
        }

        internal fun initDecodeKey() {
            decodeKey = -1811535582261625251L
        }

        // Decodes an obfuscated string through reflective helper calls; the result is stored in out[0].
        private fun decodeString(count: Int, chars: CharArray, out: Array<Any?>) {
            val decoder = CharDecoder()
            // The first four entries of the returned array are not part of the result; they are
            // only mixed into later positions.
            val decoded = CharDecoder.prepare(decodeKey xor -0x49a4b08ddca9fc01L, chars, count)
            // The key's table is empty (hidden): the decoded key is empty.
            if (decoded.isEmpty()) { out[0] = ""; return }
            decoder.index = 4
            while (decoder.index < decoded.size) {
                val result: Any?
                try {
                    val args = arrayOf<Any?>(decoder, decoder, decoded)
                    val type = ReflectionHelper.findClass(
                        818 - (ViewConfiguration.getTapTimeout() shr 16),
                        (36332 - ImageFormat.getBitsPerPixel(0)).toChar(),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 3
                    ) as Class<*>
                    result = type.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java, Any::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    // Reflection wraps errors in InvocationTargetException, so the cause is
                    // rethrown to surface the original error.
                    throw e.cause ?: e
                }
                val target = result as CharArray
                val position = decoder.index
                // Each char is XORed with the char at index mod 4; for example, position 6 mixes
                // with position 2, and position 8 with position 0.
                val mixed = (decoded[decoder.index].code xor decoded[decoder.index % 4].code).toLong()
                val seed = decoder.seed
                val key = decodeKey
                val value: Char
                try {
                    val args = arrayOf<Any?>(mixed, seed, key)
                    val classId = 1118 - Color.red(0)
                    val classTag = (42334 - Color.red(0)).toChar()
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    value = (ReflectionHelper.findClass(classId, classTag, 35 - elapsedCpuTime.sign) as Class<*>)
                        .getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        .invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The computed char goes into the array returned by the first reflective call, at
                // the current position.
                target[position] = value
                try {
                    val args = arrayOf<Any?>(decoder, decoder)
                    val type = ReflectionHelper.findClass(
                        114 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        Gravity.getAbsoluteGravity(0, 0).toChar(),
                        View.MeasureSpec.getMode(0) + 24
                    ) as Class<*>
                    // Nothing in this loop body changes decoder.index directly, so the loop ends
                    // only when the reflective calls move it past the last position.
                    type.getMethod(methodName(1, 0, 0), Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The first four entries are dropped: a 6-entry array gives a 2-char string.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        // Builds a reflective method name from methodNameBytes.
        private fun methodName(first: Int, second: Int, third: Int): String {
            // The first byte is first*6+66, and each later byte is the previous one minus the next
            // methodNameBytes entry. The length is third*3+1, so the calls here, with (0,0,0) and
            // (1,0,0), give one-byte names of 66 and 72 and never read the source.
            var value = first * 6 + 66
            val source = methodNameBytes
            var sourceIndex = 3 - second * 3
            val length = third * 3 + 1
            val bytes = ByteArray(length)
            val last = length - 1
            var index = 0
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    // Masking with 0xff maps bytes above 127 to chars 128–255 rather than to
                    // negative codes.
                    return String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
                }
                sourceIndex++
                index++
                value = -source[sourceIndex] + value
            }
        }
    }
}
