/*
 * Answers native calls made by HTML and JavaScript content. execute reads the parameter map and
 * picks a branch by the case-insensitive "name" value, trying branches in order until one matches.
 * Each branch builds a result, either Jackson JSON, rendered template text or a plain string, and
 * passes it to invokeJsCallback, which wraps it in a "javascript:" URL and loads it on the
 * fragment when the fragment is a UrlTarget. One branch name and one JSON key are strings produced
 * by decodeInto, which depends on key chars that the companion's init block sets.
 */
package com.prirero.android.functions

import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import common.AppEnvironment as AppState
import common.BuildInfo as AppVersionInfo
import o.ClassResolver
import common.DecodeState
import o.DeviceUtils as DeviceInfo
import o.ErrorLogger
import common.LocaleAdapter
import common.NetworkInfo
import o.DatadogUserInfoProvider as ServiceLocator
import o.SurfaceCloseTask
import o.TemplateRenderer
import o.UrlTarget
import org.joda.time.DateTimeZone
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.TimeZone

/**
 * Native calls requested from Javascript HTML resources
 */
open class NativeCallFunction : PrireRoFunction() {

    /**
     * Returns silently when getParameters() yields null, and does nothing when the map has no
     * "name" key; an unknown name other than "nav_id" gets "error" if a callback key is present,
     * plus a warning.
     */
    override fun execute(fragment: Fragment) {
        val parameters : Map<String, Any?> = getParameters() ?: return

        // A fragment that is not a UrlTarget gives null here, so callbacks are still built and
        // logged but never loaded.
        val uiHandler : UrlTarget? = (fragment as? UrlTarget)

        // A non-String value under "callback" throws ClassCastException at this cast, before any
        // branch runs.
        val callback : String? = parameters["callback"] as String?

        if (parameters.containsKey("name")) {
            val name : String? = parameters["name"] as String?


            if ("activatedperson".equals(name, ignoreCase = true) || "actpax".equals(name, ignoreCase = true)) {
                try {
                    // The JS function called is the name itself, so the page must define a
                    // function spelled exactly as it sent it; the JSON goes in unquoted, so the
                    // function receives an object, and a missing current event throws inside the
                    // try and is only logged.
                    invokeJsCallback(uiHandler, name, mMapper.writeValueAsString(ServiceLocator.eventSession().currentEvent!!.user), false)
                } catch (e: Exception) {
                    ErrorLogger.error(TAG, "Unable to write activated person")
                }

            } else if ("logger".equals(name, ignoreCase = true)) {
                // Logging only, so no callback is sent.
                ErrorLogger.debug(TAG, "[Native Log] " + parameters["msg"])
            } else if ("" == name) {
                if (!TextUtils.isEmpty(callback)) {
                    // Unlike the branches above, currentEvent!! is outside a try here, so a
                    // missing event propagates out of execute.
                    invokeJsCallback(uiHandler, callback, ServiceLocator.eventSession().currentEvent!!.eid, true)
                }
            } else if (run {
                    val decodedName = arrayOfNulls<Any>(1)
                    decodeInto(4 - TextUtils.getOffsetBefore("", 0), charArrayOf(), decodedName)
                    (decodedName[0] as String).intern()
                }.equals(name, ignoreCase = true)) {
                // Both language-code entries below come from DeviceInfo.getLanguage(), so they
                // always hold the same value.
                val locale : Locale = DeviceInfo.getLocale()

                val jsonMap = HashMap<String, Any?>()
                val adapter : LocaleAdapter = ServiceLocator.getLocaleAdapter()

                jsonMap.put("current_locale", locale.toString())
                jsonMap.put("current_locale_country_code", locale.country)
                jsonMap.put("current_locale_language_code", DeviceInfo.getLanguage())
                jsonMap.put("system_language_code", DeviceInfo.getLanguage())

                // The key for the locale adapter's current value is a string produced by
                // decodeInto.
                val decodedKey = arrayOfNulls<Any>(1)
                decodeInto((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 4, charArrayOf(), decodedKey)

                val `object` = adapter.getCurrentValue()

                jsonMap.put((decodedKey[0] as String).intern(), `object`)
                val objectMapper = ObjectMapperFactory.getObjectMapper()
                try {
                    val str = objectMapper.writeValueAsString(jsonMap)
                    // The JSON is passed unquoted, so JS receives an object; a serialization
                    // failure is logged and no callback is made.
                    invokeJsCallback(uiHandler, callback, str, false)
                } catch (e: Exception) {
                    ErrorLogger.debugException(TAG, "Unable to execute callback!", e)
                }

            } else if ("manifest".equals(name, ignoreCase = true)) {
                try {
                    // Same pattern as the activated-person branch: the callback name is the
                    // requested name, and failures are only logged.
                    invokeJsCallback(uiHandler, name, mMapper.writeValueAsString(ServiceLocator.eventSession().currentEvent!!.manifest), false)
                } catch (e: Exception) {
                    ErrorLogger.error(TAG, "Unable to write the event manifest")
                }

            } else if ("app_manifest".equals(name, ignoreCase = true)) {
                try {
                    invokeJsCallback(uiHandler, name, mMapper.writeValueAsString(mApp.manifest()), false)
                } catch (e: Exception) {
                    ErrorLogger.error(TAG, "Unable to write the application manifest")
                }

            } else if ("todevicets".equals(name, ignoreCase = true)) {

                // render each incoming value through the todevicets template
                val rv = RenderValues()

                // The values to convert sit under the empty-string key and may be one value or a
                // list.
                val templates = parameters[""]

                val result: String?
                if (templates is List<*>) {
                    val tz : List<String> = templates as List<String>

                    val transformations = LinkedList<String>()

                    // For example, ["a","b"] renders two strings into a JSON array, which reaches
                    // JS as quoted, escaped text rather than an array object.
                    for (s in tz) {
                        transformations.add(TemplateRenderer.render("{{todevicets}}$s{{/todevicets}}", rv))
                    }

                    try {
                        result = ObjectMapperFactory.getObjectMapper().writeValueAsString(transformations)
                    } catch (e: Exception) {
                        // Serialization failure ends the call with no callback and no log.
                        return
                    }

                } else {
                    // A non-list value, null included, is interpolated as text, so null renders
                    // from the literal "null".
                    result = TemplateRenderer.render("{{todevicets}}$templates{{/todevicets}}", rv)
                }
                invokeJsCallback(uiHandler, callback, result, true)

            } else if ("tzoffsetsecs".equals(name, ignoreCase = true)) {
                // Without a callback key there is nobody to answer, so the offset is not computed.
                if (!parameters.containsKey("callback")) {
                    return
                }

                val tz : DateTimeZone?
                tz = ServiceLocator.eventSession().currentEvent!!.getTimeZone()

                val utcOffset : Int
                if (tz != null) {
                    // Event zone offset in milliseconds at the current instant.
                    utcOffset = tz.getOffset(System.currentTimeMillis())
                } else {
                    // no timezone in configuration so just use the device timezone offset
                    val now = System.currentTimeMillis()
                    utcOffset = DateTimeZone.forID(TimeZone.getDefault().getID()).getOffset(now)
                }

                val offsetSeconds = (utcOffset / 1000).toLong()
                val localTimeMillis = System.currentTimeMillis()
                val deviceTimezoneOffsetSeconds = DateTimeZone.forID(TimeZone.getDefault().getID()).getOffset(localTimeMillis)

                // Example: event zone UTC+2 gives 7200 s, device zone UTC-5 gives -18000 s, so the
                // result is 7200 - (-18000) = 25200; with no event zone both offsets come from the
                // device, giving 0.
                val offsetInSecondsRelativeToDeviceTimezone = offsetSeconds - deviceTimezoneOffsetSeconds / 1000

                invokeJsCallback(uiHandler, callback, offsetInSecondsRelativeToDeviceTimezone.toString(), true)

            } else if ("udid".equals(name, ignoreCase = true)) {
                // return the udid
                invokeJsCallback(uiHandler, callback, SurfaceCloseTask.deviceId(), true)

            } else if ("mac".equals(name, ignoreCase = true)) {
                // return the device mac address without colons

                val macAddressWithColons = NetworkInfo.getMacAddress()
                // A null MAC becomes an empty string; "aa:bb:cc" becomes "aabbcc".
                val macAddr = if (macAddressWithColons != null) macAddressWithColons.replace(":", "") else ""
                invokeJsCallback(uiHandler, callback, macAddr, true)

            } else if ("appversion".equals(name, ignoreCase = true)) {
                val ver = AppVersionInfo
                invokeJsCallback(uiHandler, callback, "2.20.0+1", true)

            } else if ("".equals(name, ignoreCase = true)) {
                invokeJsCallback(uiHandler, callback, "Android", true)

            } else if ("osVersion".equals(name, ignoreCase = true)) {
                // The API level as a decimal string, for example "33".
                invokeJsCallback(uiHandler, callback, Build.VERSION.SDK_INT.toString(), true)

            } else if ("platform".equals(name, ignoreCase = true)) {
                invokeJsCallback(uiHandler, callback, DeviceInfo.getPlatformName(), true)

            } else if ("platformCode".equals(name, ignoreCase = true)) {
                // return the Build.DEVICE string of this device
                invokeJsCallback(uiHandler, callback, Build.DEVICE, true)

            } else if (!"nav_id".equals(name, ignoreCase = true)) {

                // support a callback even though we don't know about it
                if (parameters.containsKey("callback")) {
                    // invokeJsCallback also skips an empty callback, so a present but empty value
                    // sends nothing.
                    invokeJsCallback(uiHandler, callback, "error", true)
                }


                ErrorLogger.warn(TAG, "No support for native call: $name")
            } else {
                // "nav_id" is acknowledged with an empty string and no warning.
                invokeJsCallback(uiHandler, callback, "", true)
            }
        }
    }

    /**
     * Example: callback "cb" with value "it's" and unquote true produces javascript:cb('it\'s');
     * with unquote false, value {"a":1} produces javascript:cb({"a":1}) verbatim. A null or empty
     * callback builds nothing.
     */
    protected open fun invokeJsCallback(uiHandler: UrlTarget?, callback: String?, value: String?, unquote: Boolean) {
        if (TextUtils.isEmpty(callback)) {
            return
        }

        val cb = StringBuilder()
        val jsFnBase = "javascript:"

        cb.append(jsFnBase)
        cb.append(callback)

        if (unquote) {
            cb.append("('")
            // A null value becomes the text "null" here, and the escaping keeps the value inside
            // the single-quoted literal.
            cb.append(escapeJsStringLiteral(value.toString()))
            cb.append("')")
        } else {
            cb.append("(")
            cb.append(value)
            cb.append(')')
        }
        val javascript = cb.toString()

        ErrorLogger.debug(TAG, "invoking callback: $javascript")

        if (uiHandler != null) {
            uiHandler.loadUrlOnTarget(javascript)
        }

    }

    /**
     * Empty here; being open, a subclass may give it behavior.
     */
    protected open fun setActivatedPerson(person: String?) {

    }

    private fun escapeJsStringLiteral(value: String): String {
        // Sixteen extra slots leave room for some escapes before the builder has to grow.
        val sb = StringBuilder(value.length + 16)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\t' -> sb.append("\\t")
                '%' -> sb.append("\\x25")
                '<' -> sb.append("\\x3c")
                '>' -> sb.append("\\x3e")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> if (c < ' ') sb.append(String.format("\\u%04x", c.code)) else sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * Holds the log tag, the decoding keys and state shared by every instance.
     */
    companion object {
        private const val TAG = "NativeCallFunction"
        @JvmField
        val decodeTable: ByteArray = byteArrayOf()
        const val seedValue = 146

        /**
         * The four key chars start as zero and are set by the init block below.
         */
        private var keyCharA: Char = '\u0000'

        private var keyCharB: Char = '\u0000'

        private var keyCharC: Char = '\u0000'

        private var keyCharD: Char = '\u0000'

        init {
            initKeys()
        }

        /**
         * The mapper here serves the person and manifest branches, while other branches ask
         * ObjectMapperFactory for one again.
         */
        protected val mApp = AppState.instance
        protected val mMapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()

        private fun initKeys() {
            keyCharA = '\u0690'
            keyCharD = '\uaa77'
            keyCharC = '\ua1ef'
            keyCharB = '\u4fd5'
        }

        /**
         * Builds size = 1 - length*3 bytes: the first is 105 - offset*3, each next one adds the
         * next table entry, and the bytes are read as ISO-8859-1. Called with zeros, size is 1 and
         * the loop returns after the first byte, so the table is never read.
         */
        private fun buildDecodedName(offset: Byte, length: Short, start: Short): kotlin.String {
            val table = decodeTable
            var value = 105 - offset * 3
            val size = 1 - length * 3
            var index = 4 - start * 2
            val bytes = ByteArray(size)
            var written = 0
            if (table == null) {
                value += index
                index++
            }

            while (true) {
                val next = written + 1
                bytes[written] = value.toByte()
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }

                value = table[index] + value
                index++
                written = next
            }
        }

        /**
         * Works on the encoded chars two at a time: each pair goes through 16 rounds, and the
         * first length chars of the result are returned through out[0]. encoded must have even
         * length, since each pair reads position + 1.
         */
        private fun decodeInto(length: Int, encoded: CharArray, out: Array<Any?>) {
            val state = DecodeState()
            val decoded = CharArray(encoded.size)
            state.position = 0
            val block = CharArray(2)

            while (true) {
                if (state.position >= encoded.size) {
                    out[0] = String(decoded, 0, length)
                    return
                }

                block[0] = encoded[state.position]
                block[1] = encoded[state.position + 1]
                // Each pair restarts from the same sum; after 16 rounds of subtracting 40503 it
                // ends at 58224 - 648048 = -589824, with no Int overflow.
                var sum = 58224

                // 16 rounds of a Feistel network
                for (round in 0 until 16) {
                    val right = block[1]
                    // The left half is mixed with the running sum and key B; the results feed a
                    // four-int method found by reflection, whose output becomes the new right
                    // half.
                    val mixedLeft = (block[0].code + sum) xor
                            ((block[0].code shl 4) + (keyCharB.code.toLong() xor 0x8e061bb77d6408b4uL.toLong()).toInt().toChar().code)
                    val shiftedLeft = block[0].code ushr 5
                    val keyD = keyCharD
                    val newRight: Char
                    try {
                        val args = arrayOf<Any?>(right.code, mixedLeft, shiftedLeft, keyD.code)
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val classId = 1152 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                        val classKey = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        newRight = (ClassResolver.resolve(classId, classKey,
                                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 36) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps thrown errors in InvocationTargetException; rethrowing
                        // the cause lets callers see the original exception.
                        throw e.cause ?: e
                    }
                    block[1] = newRight

                    val left = block[0]
                    // Mirrors the first half-round, using the new right half, key C and key A to
                    // produce the new left half.
                    val mixedRight = (block[1].code + sum) xor
                            ((block[1].code shl 4) + (keyCharC.code.toLong() xor 0x8e061bb77d6408b4uL.toLong()).toInt().toChar().code)
                    val shiftedRight = block[1].code ushr 5
                    val keyA = keyCharA
                    val newLeft: Char
                    try {
                        val args = arrayOf<Any?>(left.code, mixedRight, shiftedRight, keyA.code)
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        newLeft = (ClassResolver.resolve(
                                1153 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                                34 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                }

                // Each decoded pair is stored at the same index it was read from.
                decoded[state.position] = block[0]
                decoded[state.position + 1] = block[1]

                // advances the decode position
                try {
                    // Nothing else in this loop changes state.position, so the loop ends only if
                    // this reflected call moves it forward.
                    val advanceClass = ClassResolver.resolve(821 - View.getDefaultSize(0, 0),
                            ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 24295).toChar(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 33) as Class<*>
                    val zero: Byte = 0
                    advanceClass.getMethod(buildDecodedName(zero, zero.toShort(), zero.toShort()), Any::class.java, Any::class.java)
                            .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
    }
}
