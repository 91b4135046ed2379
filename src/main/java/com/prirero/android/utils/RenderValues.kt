/*
 * Builds a string-keyed map that template tags read while rendering: plain values describing the
 * app, device and current event, plus formatting, comparison and translation lambdas stored under
 * their tag names. Each constructor first creates the lambda objects, then copies in any caller
 * data, then calls populateValues. populateValues adds a snapshot of the shared globalValues and
 * then the built-in entries, but only when a current event exists. The companion's setEventValues
 * and setActivatedPersonValues fill globalValues, so their entries reach only instances built
 * after those calls. Each get call first refreshes the time and orientation entries, and trinline
 * and trdata resolve keys against a map context through replaceTags.
 */
package com.prirero.android.utils

import android.content.res.Configuration
import android.text.TextUtils
import com.prirero.android.domain.data.model.PrireRoEvent
import common.AppEnvironment
import common.CipherClassLocator
import common.CipherState
import common.EventClassLocator
import common.JsonSerializer
import common.LocaleHelper
import common.Logger
import common.NetworkState
import o.DatadogUserInfoProvider as ServiceLocator
import o.Template
import o.TranslationProvider
import o.TemplateEngine
import java.io.IOException
import java.io.Serializable
import java.io.StringWriter
import java.io.Writer
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.regex.Pattern
import org.joda.time.format.DateTimeFormat

/**
 * Map of the values and template lambdas available to template tags.
 */
open class RenderValues : LinkedHashMap<String, Any?>, Serializable {

    // Template lambdas, set up by the constructors and initReceivers()
    @Transient private lateinit var customLambda: TemplateEngine.Lambda
    @Transient private lateinit var dayStartTsLambda: TemplateEngine.Lambda
    @Transient private lateinit var dateFmtLambda: TemplateEngine.Lambda
    @Transient private lateinit var emptyLambda: TemplateEngine.Lambda
    @Transient private lateinit var equalsToLambda: TemplateEngine.Lambda
    @Transient private lateinit var evalLambda: TemplateEngine.Lambda
    @Transient private lateinit var greaterThanLambda: TemplateEngine.Lambda
    @Transient private lateinit var greaterThanOrEqualToLambda: TemplateEngine.Lambda
    @Transient private lateinit var jsonBooleanLambda: TemplateEngine.Lambda
    @Transient private lateinit var jsonEscapeLambda: TemplateEngine.Lambda
    @Transient private lateinit var jsonUnescapeLambda: TemplateEngine.Lambda
    @Transient private lateinit var lessThanLambda: TemplateEngine.Lambda
    @Transient private lateinit var lessThanOrEqualToLambda: TemplateEngine.Lambda
    @Transient private lateinit var monthDayYearLambda: TemplateEngine.Lambda
    @Transient private lateinit var notEmptyLambda: TemplateEngine.Lambda
    @Transient private lateinit var shortTimeLambda: TemplateEngine.Lambda
    @Transient private lateinit var toDeviceTsLambda: TemplateEngine.Lambda
    @Transient private lateinit var toEventTsLambda: TemplateEngine.Lambda
    @Transient private lateinit var trInlineLambda: TemplateEngine.Lambda
    @Transient private lateinit var trDataLambda: TemplateEngine.Lambda
    @Transient private lateinit var trStaticLambda: TemplateEngine.Lambda
    @Transient private lateinit var urlEscapeLambda: TemplateEngine.Lambda
    @Transient private lateinit var urlUnescapeLambda: TemplateEngine.Lambda
    @Transient private lateinit var weekdayDayMonthLambda: TemplateEngine.Lambda
    @Transient private lateinit var dayMonthTimeLambda: TemplateEngine.Lambda
    @Transient private lateinit var doNotRenderLambda: TemplateEngine.Lambda
    @Transient private lateinit var removeLastCharacterLambda: TemplateEngine.Lambda
    @Transient private lateinit var toJsonLambda: TemplateEngine.Lambda

    /**
     * The lambdas are assigned before populateValues because it puts them into the map. Reading a
     * lateinit field before it is assigned would throw.
     */
    constructor() {
        customLambda = SimpleStringFilter()
        dayStartTsLambda = DayStartTimestampFilter()
        initReceivers()
        populateValues()
    }

    /**
     * Caller data goes in before populateValues, so a built-in or global key with the same name
     * overwrites it. For example, a caller entry "online" = false is replaced by the live
     * NetworkState.isOnline() result.
     */
    constructor(data: Map<String, Any?>?) : super() {
        customLambda = SimpleStringFilter()
        dayStartTsLambda = DayStartTimestampFilter()
        initReceivers()
        // A null map is accepted, and the instance then behaves exactly like one built by the
        // no-argument constructor.
        if (data != null) {
            // Pass in the field data.
            putAll(data)
        }
        populateValues()
    }

    /**
     * Assigns every lambda field except the two set directly in the constructors. The
     * jsonunescape, trinline and trdata lambdas are defined inline because they use the
     * companion's private helpers.
     */
    private fun initReceivers() {
        this.dateFmtLambda = DateFormatFilter()
        this.emptyLambda = EmptyFilter()
        this.equalsToLambda = EqualsFilter()
        this.evalLambda = EvalFilter()
        this.greaterThanLambda = GreaterThanRenderer()
        this.greaterThanOrEqualToLambda = GreaterThanOrEqualFilter()
        this.jsonBooleanLambda = JsonBooleanFilter()
        this.jsonEscapeLambda = JsonEscapeRenderer()
        // Renders the section body to a string and reverses JSON escaping before writing it. For
        // example, a rendered a\"b\/c is written as a"b/c.
        this.jsonUnescapeLambda = object : TemplateEngine.Lambda {
            override fun execute(self: Template.Companion.Fragment, args: Any?, out: Writer) {
                try {
                    val sw = StringWriter()
                    self.execute(sw)
                    var value = sw.toString()

                    // Un-escape quotes, backslashes and slashes
                    value = value.replace("\\\"", "\"")
                        .replace("\\\\", "\\")
                        .replace("\\/", "/")

                    value = value.replace("", "")
                        .replace("", "")
                        .replace("", "")
                        .replace("", "")
                        .replace("", "")

                    // Decode hex escapes if there are any, else just write the un-escaped value
                    if (value.contains(""))
                        value = decodeHexEscapes(value)
                    out.write(value)
                } catch (e: Exception) {
                    // The exception is logged and swallowed, so the section's output stays empty
                    // when the failure happens before out.write.
                    Logger.logException(e)
                }

            }
        }
        this.lessThanLambda = LessThanRenderer()
        this.lessThanOrEqualToLambda = LessThanOrEqualFilter()
        this.monthDayYearLambda = MonthDayYearFilter()
        this.notEmptyLambda = NotEmptyRenderer()
        this.shortTimeLambda = ShortTimeRenderer()
        this.toDeviceTsLambda = ToDeviceTimeRenderer()
        this.toEventTsLambda = ToUserTimeRenderer()

        // The fragment is rendered first, and the rendered text is the key. If args is a String,
        // that string is written whatever the key. If args is a Map and the key resolves, for
        // example "a.b" with {"a":{"b":"x"}}, the lambda writes "x".
        this.trInlineLambda = object : TemplateEngine.Lambda {
            @Throws(IOException::class)
            override fun execute(self: Template.Companion.Fragment, args: Any?, out: Writer) {
                // Render the fragment, the result is the key to look up.
                val sw = StringWriter()
                self.execute(sw)
                var s = sw.toString()

                try {
                    // A missing key raises IllegalStateException, which is turned into an empty
                    // output rather than an error.
                    s = replaceTags(s, args)
                } catch (ex: IllegalStateException) {
                    // absorb
                    s = ""
                }

                out.write(s)
            }
        }

        // Unlike trinline, the key is the unrendered source text of the section, so tags inside it
        // are not expanded before the lookup.
        this.trDataLambda = object : TemplateEngine.Lambda {
            @Throws(IOException::class)
            override fun execute(self: Template.Companion.Fragment, ctx: Any?, out: Writer) {
                // Look up the raw section text, without braces, as the key
                val value = self.rawText()
                // Strips every brace, so a raw text of {{title}} becomes the key title.
                val innerStatic =
                    if (value.contains("{") || value.contains("}")) value.replace("{", "").replace("}", "") else value
                var expandedValue: String
                try {
                    expandedValue = replaceTags(innerStatic, ctx)
                } catch (ex: IllegalStateException) {
                    // Fall back to the rendered fragment.
                    val sw = StringWriter()
                    // When the key is missing, the section is rendered normally. Its output
                    // replaces the translation, so the template still shows something.
                    self.execute(sw)
                    out.write(sw.toString())
                    return
                }

                out.write(expandedValue)
            }
        }

        this.trStaticLambda = TransformRenderer()
        this.urlEscapeLambda = UrlEscapeFilter()
        this.urlUnescapeLambda = UrlUnescapeFilter()
        this.weekdayDayMonthLambda = WeekdayDayMonthFilter()
        this.dayMonthTimeLambda = FormatDateFilter()
        this.doNotRenderLambda = RawValueFilter()
        this.removeLastCharacterLambda = TrimLastCharFilter()
        this.toJsonLambda = JsonPathFilter()
    }

    /**
     * When there is no current event, this returns before adding any built-in key, lambda or
     * global value. The map then holds only the caller data.
     */
    private fun populateValues() {
        // The active event is needed for the event based values.
        if (ServiceLocator.eventSession().currentEvent == null) {
            Logger.log("RenderValues is trying to initialize with a NULL active event!")
            return
        }
        // The event is read from the session a second time. The !! relies on the session still
        // returning the same non-null event.
        val event: PrireRoEvent = ServiceLocator.eventSession().currentEvent!!

        // Calculate orientation of the device.
        val mResources = environment.getApplicationContext().resources
        // Any orientation other than portrait, including an undefined one, is reported as
        // "landscape".
        val mOrientation = mResources.configuration.orientation
        var orientation = ""
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) orientation =
            "portrait" else orientation =
            "landscape"

        // Whole seconds since the epoch. The value is stored as a string under currenttimestamp.
        val now = System.currentTimeMillis() / 1000L

        // Tablet or Phone ?
        var isTablet = "iphone"
        // The tablet flag chooses between the two device-type strings stored under devicetype.
        if (environment.isTablet())
            isTablet = "ipad"

        val eventId = event.eid
        val eventNodeUrl = event.nodeUrl
        // The node API URL is built from the node URL by a hidden resolver that is gone, so it has no value.
        val eventNodeApiUrl: String? = null

        val defaultLang = LocaleHelper.systemLanguage()

        // Each reflective call returns null when no helper class is found. Exceptions are
        // unwrapped and rethrown, so a failing call aborts the constructor.
        invokeEventMethod("AudioAttributesImplApi26Parcelizer", event)
        // Both URLs are built only from the event's node URL and eid. For example, node URL N and
        // eid 7 give N/dbnode-ev-7 and N/dbnode-evinq-7.
        val remoteMainDbUrl = "${event.nodeUrl}/dbnode-ev-${event.eid}"
        val remoteMainIncomingDbUrl = "${event.nodeUrl}/dbnode-evinq-${event.eid}"
        val nodeApiEvUrl = invokeEventMethod("MediaBrowserCompat\$ItemReceiver", event)
        val nodeDbEvInq = invokeEventMethod("RemoteActionCompatParcelizer", event)
        invokeEventMethod("write", event)

        // A null or empty system language is stored as an empty string.
        val systemLang = if (TextUtils.isEmpty(defaultLang)) "" else defaultLang

        // Global values are copied first, so every explicit put below wins over a global key with
        // the same name. This is a snapshot: later setGlobalValue calls do not change an existing
        // instance.
        putAll(globalValues)
        put("online", NetworkState.isOnline())
        put("appeid", eventId)
        put("app_build_date", environment.buildDate())
        put("app_branch", environment.branch())
        put("app_manifest", environment.manifest())
        put("app_theme", environment.theme())
        put("app_version", "2.20.0+1")
        put("currenttimestamp", now.toString())
        put("daymonthtime", dayMonthTimeLambda)
        put("daystartts", dayStartTsLambda)
        put("datefmt", dateFmtLambda)
        put("device_id", environment.deviceId())
        put("deviceorientation", orientation)
        put("devicetype", isTablet)
        put("donotrender", doNotRenderLambda)
        put("", eventId)
        put("empty", emptyLambda)
        put("equals_to", equalsToLambda)
        put("eval", evalLambda)
        // Reads the value written by setEventValues. It is null if setEventValues has not run.
        put("event_db", globalValues["default_db"])
        put("greater_than", greaterThanLambda)
        put("greater_than_or_equal_to", greaterThanOrEqualToLambda)
        put("isandroid", true)
        put("isios", false)
        put("isipad", false)
        put("isiphone", false)
        put("isipod", false)
        // isphone and istablet come from the same environment.isTablet() check, so exactly one of
        // them is true.
        put("isphone", !environment.isTablet())
        put("ispod", true)
        put("issod", false)
        put("istablet", environment.isTablet())
        put("jsonboolean", jsonBooleanLambda)
        put("jsonescape", jsonEscapeLambda)
        put("jsonunescape", jsonUnescapeLambda)
        put("less_than", lessThanLambda)
        put("less_than_or_equal_to", lessThanOrEqualToLambda)
        put("monthdayyear", monthDayYearLambda)
        put("nodeapievurl", nodeApiEvUrl)
        put("nodeapiurl", eventNodeApiUrl)
        put("nodedbev", eventNodeUrl)
        put("nodedbevinq", nodeDbEvInq)
        put("nodedbevurl", eventNodeUrl)
        put("nodehandlerurl", eventNodeUrl)
        put("nodeurl", eventNodeUrl)
        put("notempty", notEmptyLambda)
        put("remote_db_url", eventNodeUrl)
        put("remote_main_db_url", remoteMainDbUrl)
        put("remote_main_incoming_db_url", remoteMainIncomingDbUrl)
        put("remote_node_host", eventNodeUrl)
        put("removelastcharacter", removeLastCharacterLambda)
        put("shorttime", shortTimeLambda)
        put("screen_size", environment.screenSize())
        put("screen_aspect_type", environment.screenAspectType())
        put("systemlang", systemLang)
        put("todevicets", toDeviceTsLambda)
        put("toeventts", toEventTsLambda)
        put("tojson", toJsonLambda)
        put("", customLambda)
        put("trdata", trDataLambda)
        put("trinline", trInlineLambda)
        put("trstatic", trStaticLambda)
        put("urlunescape", urlUnescapeLambda)
        put("urlescape", urlEscapeLambda)
        put("weekdaydaymonth", weekdayDayMonthLambda)
        // The map stores itself under this key, so templates can reach every entry through it.
        put("prirero", this)
    }

    /**
     * Retrieves the value for the given field-key.
     * The time based values and the device orientation are refreshed first.
     */
    override fun get(key: String): Any? {
        // Every lookup rewrites these entries, whichever key is requested, so get also changes the
        // map. The unixtime key exists only after the first get.
        put("currenttimestamp", (System.currentTimeMillis() / 1000L).toString())
        put("", (System.currentTimeMillis() / 1000L).toString())
        put("unixtime", (System.currentTimeMillis() / 1000L).toString())

        // The orientation could change
        val mResources = environment.getApplicationContext().resources
        val mOrientation = mResources.configuration.orientation
        // Uses the same portrait-or-landscape rule as populateValues, so rotating the device is
        // reflected on the next lookup.
        val orientation = if (mOrientation == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape"
        put("deviceorientation", orientation)

        return super.get(key)
    }

    companion object {
        /**
         * Fixes the serialized form's version, which deserialization checks against the class.
         */
        private const val serialVersionUID = -274697925882625490L

        const val TAG = "RenderValues"

        // Bytes the reflected cipher method names are built from
        @JvmField
        val methodNameBytes = byteArrayOf()

        const val methodNameBase = 170

        private val cipherKey = 5242573904250440464L

        /**
         * The serializer is fetched once, when the companion is initialized. replaceTags uses it
         * to turn nested maps into JSON.
         */
        protected val jsonSerializer: JsonSerializer = ServiceLocator.jsonSerializer()

        @JvmField
        internal val shortDateTimePattern: String =
            DateTimeFormat.patternForStyle("SS", LocaleHelper.currentLocale()).replace(Regex(""), "")

        /** The pattern of the datefmt lambda: the device locale's short date and time. */
        @JvmField
        val DATE_PATTERN: String = shortDateTimePattern

        /** The static-text translator of trstatic (and of the unnamed custom lambda). */
        @JvmField
        val transformer: StaticTextTranslator = StaticTextTranslator()

        /**
         * The same instance as transformer, under a second name.
         */
        @JvmField
        val STRING_FORMATTER: StaticTextTranslator = transformer

        // Values shared by every instance, copied in on initialization
        @JvmField
        var globalValues: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap())

        /**
         * The environment is resolved once and supplies context, device and build information to
         * every instance.
         */
        private val environment: AppEnvironment.Companion = AppEnvironment.Companion.instance

        private val extraValues: MutableMap<String, Any?> = HashMap()

        /**
         * Writes event-wide entries into globalValues. Only RenderValues instances created after
         * this call receive them.
         */
        @JvmStatic
        fun setEventValues(event: PrireRoEvent) {
            setGlobalValue("ip_address", NetworkState.ipAddress())
            setGlobalValue("cloudinstanceurl", event.nodeUrl)
            setGlobalValue("default_db", "dbnode-ev-${event.eid}")
            setGlobalValue("couchbase_url", event.nodeUrl)
            // The one-element array is an output slot that decrypt fills with the decoded string.
            val key = arrayOfNulls<Any>(1)
            decrypt(10243, charArrayOf(), key)
            setGlobalValue((key[0] as String).intern(), event.eventSettings)
        }

        /**
         * The same map object is stored under both person keys by reference, not copied. Later
         * changes to it show up in any instance that has already taken a snapshot of globalValues.
         */
        @JvmStatic
        fun setActivatedPersonValues(map: MutableMap<String, Any?>) {
            try {
                // The extra values are attached to the person map only when there is at least one.
                if (extraValues.size > 0) {
                    map[""] = extraValues
                }
                setGlobalValue("activatedperson", map)
                setGlobalValue("actpax", map)
                setGlobalValue("pid", map.getOrDefault("", ""))
                setGlobalValue("activatedperson", map)
                setGlobalValue("actpax", map)
            } catch (e: Exception) {
                // A failure part-way is only logged, and the global entries already written stay
                // in place.
                Logger.logException(e)
            }
        }

        @JvmStatic
        fun setGlobalValue(key: String, value: Any?) {
            // globalValues is a synchronized map, so each single put is atomic across threads.
            globalValues[key] = value
        }

        /**
         * Looks up the key in the context: a String context is returned as it is,
         * in a Map context the key is looked up, dotted keys walking nested maps.
         * Nested maps are returned as JSON.
         */
        @Throws(IllegalStateException::class)
        private fun replaceTags(value: String?, ctx: Any?): String {
            // A String context is returned as it is, and the key is ignored. Any other non-map
            // context, including null, gives an empty string.
            var result = ""
            if (ctx is String) {
                result = ctx
            } else if (ctx is Map<*, *>) {
                if (value == null) {
                    return ""
                }
                var found: Any?
                if (value.contains(".")) {
                    // String splitting drops trailing empty parts, so "a." resolves like "a".
                    val parts = Pattern.compile("\\.").split(value)
                    // The walk starts from a plain copy of the context. Each step replaces found
                    // with the value of the next part.
                    found = HashMap<Any?, Any?>(ctx)
                    for (part in parts) {
                        // A missing part makes found null. The loop then stops, and requireKey
                        // throws.
                        if (found == null) {
                            break
                        }
                        found = (found as Map<*, *>)[part]
                    }
                } else {
                    found = ctx[value]
                }
                // A key that is present but maps to null also counts as missing.
                requireKey(found)
                // Leaf values that are not Strings, such as numbers, give an empty string. For
                // example, "a.b" with {"a":{"b":5}} returns "".
                if (found !is Map<*, *>) {
                    if (found is String) {
                        result = found
                    }
                    return result
                }
                // A nested map is written out as JSON. A null serialization result falls back to
                // the empty result.
                val json = jsonSerializer.serialize(found, false)
                if (json == null) {
                    return result
                }
                result = json
                return result
            }
            return result
        }

        /**
         * The thrown IllegalStateException is the signal that trinline turns into empty output and
         * trdata turns into a rendered fallback.
         */
        private fun requireKey(value: Any?) {
            if (value != null) {
                return
            }
            throw IllegalStateException("Translation hash misses required key")
        }

        // Replaces each match with the character whose hex code is its first group
        private fun decodeHexEscapes(value: String): String {
            // Matches are found in the original value, but each replacement runs on the growing
            // result. Each match becomes a regex by gaining a leading backslash. A group that is
            // not hex makes Integer.parseInt throw NumberFormatException.
            var result = value
            val matcher = Pattern.compile("").matcher(value)
            while (matcher.find()) {
                result = Pattern.compile("\\" + matcher.group(0)).matcher(result)
                    .replaceAll(Integer.parseInt(matcher.group(1), 16).toChar().toString())
            }
            return result
        }

        // Calls the named static method of the event class with the event
        private fun invokeEventMethod(name: String, event: PrireRoEvent): Any? {
            // The located class is cast to Class<*>, and a null lookup returns null at once.
            // Otherwise the named static method taking a PrireRoEvent is invoked with a null
            // receiver.
            try {
                // The event helper class is looked up under hidden names that are gone: finding nothing gives no value.
                return (EventClassLocator.locate(0.toChar(), 0, 32) as Class<*>? ?: return null)
                    .getMethod(name, PrireRoEvent::class.java).invoke(null, event)
            } catch (e: Throwable) {
                // Unwraps the reflective wrapper, so callers see the invoked method's own
                // exception when it has a cause.
                throw e.cause ?: e
            }
        }

        // Decodes the given characters and stores the resulting string in out[0]
        private fun decrypt(seed: Int, chars: CharArray, out: Array<Any?>) {
            // The state carries the seed and the current index. The located cipher methods read
            // and update it for each character.
            val state = CipherState()
            state.seed = seed
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            // First pass: each character's code and the state go to a reflected static method. Its
            // long result is stored at that character's index.
            while (state.index < chars.size) {
                val index = state.index
                val c = chars[state.index]
                val decoded = try {
                    val cipherClass = CipherClassLocator.locate(533, 16823.toChar(), 26) as Class<*>
                    cipherClass.getMethod(
                        methodName(0, 0, 0),
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                        Any::class.java
                    ).invoke(null, c.code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Every decoded value is XORed with the same fixed mask, built from cipherKey and
                // a constant.
                values[index] = decoded xor (cipherKey xor 0x191a66bcded5f4e3L)
                advance(state)
            }
            val result = CharArray(length)
            // Second pass: the index is reset and stepped by the same advance call. Each long
            // keeps only its low 16 bits as a char.
            state.index = 0
            while (state.index < chars.size) {
                result[state.index] = values[state.index].toInt().toChar()
                advance(state)
            }
            out[0] = String(result)
        }

        // Moves the cipher state on to the next character
        private fun advance(state: CipherState) {
            try {
                // Advances the state through a reflected static method. Any failure is unwrapped
                // and rethrown to decrypt's caller.
                val cipherClass = CipherClassLocator.locate(259, 0.toChar(), 55) as Class<*>
                cipherClass.getMethod(methodName(1, 0, 0), Any::class.java, Any::class.java)
                    .invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Builds a cipher method name from methodNameBytes
        private fun methodName(offset: Int, sizeIndex: Byte, start: Short): String {
            // sizeIndex must be zero or negative, because a positive one gives a negative array
            // size. With 0 the name is one character long.
            val size = 1 - sizeIndex * 4
            var position = start * 4 + 4
            var value = 106 - offset * 3
            val bytes: ByteArray? = methodNameBytes
            val result = ByteArray(size)
            var i = 0
            // This branch is taken only when methodNameBytes is null. It shifts the starting value
            // and position.
            if (bytes == null) {
                value = position + value
                position++
            }
            while (true) {
                val next = i + 1
                result[i] = value.toByte()
                // With size 1 the method returns after the first byte, so methodNameBytes is never
                // read. Longer names add bytes[position] to a running value for each further
                // character.
                if (next == size) {
                    // Each byte becomes a char with a zero high byte
                    return String(CharArray(size) { (result[it].toInt() and 0xff).toChar() })
                }
                value += bytes!![position]
                position++
                i = next
            }
        }
    }

    /** Translates a static text (an i18n key) with the app's translations; a key without one reads as itself. */
    class StaticTextTranslator {
        /**
         * Each call fetches the provider instance again, so it uses whatever translations are
         * loaded at that moment.
         */
        fun transform(text: String): String = TranslationProvider.getInstance().translate(text)

        /**
         * Gives the same result as transform, under a second name.
         */
        fun format(text: String): String = transform(text)
    }
}
