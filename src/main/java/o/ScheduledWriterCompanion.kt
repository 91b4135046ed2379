/*
 * The application object: onCreate, holding this instance's lock, publishes itself as the static
 * application, registers a value listener, sets the Joda time zone provider and a time-zone-change
 * receiver once, loads branding, runs startup tasks and may restore a stored setting. The rest of
 * the class keeps small per-process values (names cache, result codes, meta and remote names)
 * behind paired accessors, plus fixed build answers. Preference keys and the classes and members
 * reached by reflection are built at run time by the companion's decode helpers rather than
 * written as literals. resolveRemoteName checks that two published integer arrays agree before
 * returning the prefixed identifier, and throws when they differ.
 */
package o

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.lifecycle.ProcessLifecycleOwner
import com.prirero.android.models.AppManifest
import java.io.IOException
import org.joda.time.DateTimeZone

class ScheduledWriterCompanion : Application() {
    /**
     * Stays null until combinedResourceName() first builds it, then holds that result for later
     * calls.
     */
    private var combinedResourceName: String? = null

    private var mediaItemCode = 0

    /**
     * Unset until something assigns it; mediaName falls back to RemoteNameDefaults while it is
     * uninitialized.
     */
    lateinit var remoteName: String

    /**
     * Replaced as a whole by setNamesCache, never merged, so a sync's maps overwrite the previous
     * ones.
     */
    private var namesCache: Map<String, Map<String, Any>> = HashMap()

    /**
     * Starts at 1, while the custom action code starts at 0.
     */
    private var searchResultCode = 1

    private var cachedMeta = ""

    fun namesCache(): Map<String, Map<String, Any>> = namesCache

    fun setNamesCache(namesCache: Map<String, Map<String, Any>>) {
        this.namesCache = namesCache
    }

    /** The synced event's navs, kept as the [namesCache]. */
    @Suppress("UNCHECKED_CAST")
    fun cacheNavs(navs: Map<String, Any>) = setNamesCache(navs as Map<String, Map<String, Any>>)

    /** [cacheNavs] under the name o/ResolveTagCoroutine calls it by. */
    @Suppress("UNCHECKED_CAST")
    fun write(navs: Map<String, Any?>) = cacheNavs(navs as Map<String, Any>)

    fun customActionResultCode(): Int {
        return mediaItemCode
    }

    fun setCustomActionResultCode(customActionResultCode: Int) {
        this.mediaItemCode = customActionResultCode
    }

    fun setSearchResultCode(customActionResultCode: Int) {
        this.searchResultCode = customActionResultCode
    }

    fun searchResultCode(): Int {
        return this.searchResultCode
    }

    fun setMetaName(metaName: String) {
        this.cachedMeta = metaName
    }

    fun metaName(): String {
        return cachedMeta
    }

    fun isCustomBuild(): Boolean = false

    fun usesLocalBadges(): Boolean = false

    /**
     * The key comes from decodeKey: TextUtils.indexOf("", "") is 0, so the length is 26, and the
     * rotation is 4 + 7 = 11 when the resource string has at least four characters (shorter ones
     * make substring throw). apply() writes in the background.
     */
    fun setPrefFlag(flag: Boolean) {
        defaultPreferences().edit()
            .putBoolean(
                decodeKey(
                    26 - TextUtils.indexOf("", ""),
                    true,
                    applicationInfo.targetSdkVersion + 137,
                    resources.getString(2132017276).substring(0, 4).length + 7,
                    charArrayOf()
                ).intern(),
                flag
            )
            .apply()
    }

    /**
     * Reads with a default of false, so a flag that was never written counts as off.
     */
    fun hasPrefFlag(): Boolean {
        return defaultPreferences().getBoolean(
            decodeKey(
                applicationInfo.targetSdkVersion - 7,
                true,
                170,
                resources.getString(2132017789).substring(0, 4).length + 7,
                charArrayOf()
            ).intern(),
            false
        )
    }

    /**
     * Checks initialization first because reading an unset lateinit throws.
     */
    fun mediaName(): String {
        return if (::remoteName.isInitialized) remoteName else RemoteNameDefaults.defaultName()
    }

    /**
     * The steps run in order under this instance's lock; application is assigned before anything
     * else so getInstance() works for the code that follows.
     */
    override fun onCreate() {
        synchronized(this) {
            super.onCreate()
            application = this
            // Registers the value listener first; any failure inside the reflective call is
            // rethrown as its cause and stops startup.
            attachCustomAction()
            DatadogUserInfoProvider.init(this)
            Glog.getInstance().init(this)

            val context: Context = this
            // The static flag makes the provider and receiver setup happen once even if this block
            // runs again in the same process.
            if (!`MediaBrowserCompat$ItemReceiver`.MediaMetadataCompat) {
                `MediaBrowserCompat$ItemReceiver`.MediaMetadataCompat = true

                try {
                    // An IOException from building the provider becomes a RuntimeException, so the
                    // app fails at startup instead of running with no zone data.
                    DateTimeZone.setProvider(`ResourceEvent$Device$Companion`(context))
                } catch (e: IOException) {
                    throw RuntimeException(
                        "Could not read ZoneInfoMap. You are probably using Proguard wrong.",
                        e
                    )
                }

                // Registered on the application context so the receiver is tied to the process
                // rather than a screen.
                context.applicationContext.registerReceiver(
                    `ResourceEvent$DdSession`(),
                    IntentFilter(Intent.ACTION_TIMEZONE_CHANGED)
                )
            }

            // The repository gets its preferences and storage before the colours found in
            // resources are loaded and applied.
            val sharedPreferences = getSharedPreferences("tr.tree.pref.branding", Context.MODE_PRIVATE)
            BrandingRepository.sharedPreferences = sharedPreferences
            BrandingRepository.storage = BrandingStorage(appIdentifier())
            BrandingRepository.brandingColors.update(BrandingRepository.findBranding(resources))
            BrandingRepository.applyBranding()

            StartupTasks.execute()

            val pref = defaultPreferences()

            // Only when the boolean under the first decoded key is true is the string under the
            // second key handed to StoredSetting.restore, with an empty default. Here
            // TextUtils.indexOf("", '0', 0) is -1, so the second key's length is 15.
            if (pref.getBoolean(
                    decodeKey(
                        resources.getString(2132017279).substring(0, 4).codePointAt(1) - 38,
                        true,
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 171,
                        applicationInfo.targetSdkVersion - 28,
                        charArrayOf()
                    ).intern(),
                    false
                )
            ) {
                StoredSetting.restore(
                    pref.getString(
                        decodeKey(
                            TextUtils.indexOf("", '0', 0) + 16,
                            false,
                            172 - (KeyEvent.getMaxKeyCode() shr 16),
                            resources.getString(2132017679).substring(1, 2).codePointAt(0) - 44,
                            charArrayOf()
                        ).intern(),
                        ""
                    )
                )
            }

            // Marked initialized only after the stored setting had its chance to be restored.
            o.DataCleanEngine.setInitialized(true)

            AppStartTimeProvider.getInstance().start()

            // The observer is added to the process lifecycle, so it follows the whole app going to
            // foreground and background, not one activity.
            ProcessLifecycleOwner.get().lifecycle.addObserver(
                DatadogUserInfoProvider.lifecycleObserver()
            )
        }
    }

    private fun defaultPreferences(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(applicationContext)

    fun userAgent(): String = "Gatherly.Android/" + "2.20.0+1"

    /**
     * Builds a new AppManifest on every call; nothing is cached.
     */
    fun manifestMap(): Map<String, Any?> = AppManifest(this).manifestMap

    fun resolveRemoteName(): String {
        // Compares two values published by a helper class and deliberately crashes when they differ
        run check@{
            val values: Array<*>
            // True when a stored long field is not -1 and that value plus 1865 is still at least
            // the current value returned by a reflectively found static method; any failure
            // becomes a bare RuntimeException. The resolver arguments reduce to 96, char 0 and 18,
            // since indexOf("", "", 0) is 0 and the fading edge length shifted right by 16 is 0.
            val useCached = try {
                val cachedAt = (ClassResolver.resolve(
                    96 - TextUtils.indexOf("", "", 0),
                    TextUtils.getOffsetBefore("", 0).toChar(),
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 18
                ) as Class<*>).getField(
                    decodeName(
                        (NAME_SEED ushr 2).toByte().toInt(),
                        (nameBytes[9] + 1).toByte().toInt(),
                        (-nameBytes[14]).toByte().toInt()
                    )
                ).getLong(null)
                if (cachedAt == -1L) {
                    false
                } else {
                    val clockClass = Class.forName(decodeString(true, intArrayOf(), byteArrayOf()))
                    cachedAt + 1865L >= (clockClass.getDeclaredMethod(
                        decodeString(true, intArrayOf(), byteArrayOf())
                    ).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            // Inside that window the array stored by an earlier call is reused; otherwise it is
            // computed again and stored.
            if (useCached) {
                val length = PointF.length(0.0f, 0.0f)
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val holder = ClassResolver.resolve(
                    96 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                    (1 - elapsedCpuTime.compareTo(0L)).toChar(),
                    17 - ExpandableListView.getPackedPositionChild(0L)
                ) as Class<*>
                values = holder.getField(
                    decodeName(
                        (nameBytes[9] + 1).toByte().toInt(),
                        nameBytes[3].toInt(),
                        (NAME_SEED and 0x34).toByte().toInt()
                    )
                ).get(null) as Array<*>
            } else {
                // Falls back to a context from a reflectively called static method, then narrows
                // to the application context; with none, return@check skips the rest of the check
                // but the identifier is still returned.
                var context: Context? = baseContext
                if (context == null) {
                    val contextClass = Class.forName(decodeString(true, intArrayOf(), byteArrayOf()))
                    context = contextClass.getMethod(decodeString(false, intArrayOf(), byteArrayOf()))
                        .invoke(null) as Context?
                }
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@check
                }

                // A token is obtained by passing this instance to a helper's static method; errors
                // from the reflective call are unwrapped to their cause.
                val token = try {
                    val lengthKey = (classNameBytes[5] + 1).toByte()
                    val offsetKey = (-classNameBytes[5]).toByte()
                    val helperClass = Class.forName(
                        decodeClassName(lengthKey.toInt(), offsetKey.toInt(), offsetKey.toInt())
                    )
                    val methodKey = (classNameBytes[5] + 1).toByte()
                    helperClass.getMethod(
                        decodeClassName(methodKey.toInt(), methodKey.toInt(), methodKey.toInt()),
                        Any::class.java
                    ).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The array comes from a static method given the context and token;
                // ImageFormat.getBitsPerPixel(0) is -1, so the resolver gets 96, 0 and 18, the
                // same class as above.
                values = try {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    (ClassResolver.resolve(
                        97 - elapsedRealtimeNanos.compareTo(0L),
                        (1 - zoomControlsTimeout.compareTo(0L)).toChar(),
                        ImageFormat.getBitsPerPixel(0) + 19
                    ) as Class<*>).getMethod(
                        decodeName(
                            (NAME_SEED ushr 2).toByte().toInt(),
                            (nameBytes[9] + 1).toByte().toInt(),
                            (-nameBytes[14]).toByte().toInt()
                        ),
                        Context::class.java,
                        Int::class.java
                    ).invoke(null, context, token) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val length = PointF.length(0.0f, 0.0f)
                val holder = ClassResolver.resolve(
                    96 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar(),
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 18
                ) as Class<*>
                // Stores the fresh array in the field the cached branch reads, using the same
                // decodeName arguments as there.
                holder.getField(
                    decodeName(
                        (nameBytes[9] + 1).toByte().toInt(),
                        nameBytes[3].toInt(),
                        (NAME_SEED and 0x34).toByte().toInt()
                    )
                ).set(null, values)

                // After the array is stored, the current value is written to the field read at the
                // top, so a call within the window takes the cached branch.
                val now = try {
                    val clockClass = Class.forName(decodeString(true, intArrayOf(), byteArrayOf()))
                    clockClass.getDeclaredMethod(decodeString(true, intArrayOf(), byteArrayOf()))
                        .invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val elapsedRealtimeNanosAgain = SystemClock.elapsedRealtimeNanos()
                (ClassResolver.resolve(
                    97 - elapsedRealtimeNanos.compareTo(0L),
                    (elapsedRealtimeNanosAgain.compareTo(0L) - 1).toChar(),
                    18 - KeyEvent.getDeadChar(0, 0)
                ) as Class<*>).getField(
                    decodeName(
                        (NAME_SEED ushr 2).toByte().toInt(),
                        (nameBytes[9] + 1).toByte().toInt(),
                        (-nameBytes[14]).toByte().toInt()
                    )
                ).set(null, now)
            }

            // Only the first element of each of the first two arrays is compared; a shorter array
            // or another element type throws here.
            val expected = (values[1] as IntArray)[0]
            val actual = (values[0] as IntArray)[0]
            if (actual != expected) {
                MismatchReport(actual, expected, 4)
                // Any mismatch ends in an exception: actual * last is a product of two consecutive
                // integers, hence even, so the index is -1. For actual 3, last is 2 and the index
                // is 3 * 2 % 2 - 1 = -1; for 0 codes[-1] throws, and a negative size throws in
                // IntArray.
                val codes = IntArray(actual)
                val last = actual - 1
                codes[last] = 1
                Toast.makeText(null, codes[actual * last % 2 - 1], 1).show()
            }
        }
        // Reached both after the check and after return@check, giving "prirero-" followed by
        // remoteAppIdentifier().
        return StringBuilder().append("prirero-").append(remoteAppIdentifier()).toString()
    }

    fun isPreviewBuild(): Boolean = false

    /**
     * Joins two resource strings with an underscore on the first call and reuses the stored result
     * afterwards.
     */
    fun combinedResourceName(): String {
        if (combinedResourceName == null) {
            combinedResourceName = StringBuilder()
                .append(resources.getString(2132017806)).append('_')
                .append(resources.getString(2132017807)).toString()
        }
        // Not null here because the branch above assigned it whenever it was null.
        return combinedResourceName!!
    }

    /**
     * Calls a static method of a resolved class with this context and a listener that reports
     * pairs of values to onValuesReported; if the class resolves to null, nothing is registered.
     */
    private fun attachCustomAction() {
        val context: Context = this
        val listener = IntegrityCheck.Listener { first, second -> onValuesReported(first, second) }
        // MotionEvent.axisFromString("") returns -1 for an unknown name, so the resolver gets 146
        // and 26.
        try {
            (ClassResolver.resolve(
                MotionEvent.axisFromString("") + 147,
                TextUtils.getOffsetBefore("", 0).toChar(),
                25 - MotionEvent.axisFromString("")
            ) as Class<*>? ?: return).getMethod(
                decodeName(nameBytes[6].toInt(), 46, (nameBytes[9] + 1).toByte().toInt()),
                Context::class.java,
                IntegrityCheck.Listener::class.java
            ).invoke(null, context, listener)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    fun customPrefix(): String = ""

    fun remoteAppIdentifier(): String = "YOUR_APP_ID"

    fun customSuffix(): String = ""

    fun customLabel(): String = ""

    fun appIdentifier(): String = "YOUR_APP_ID"

    /** The brand, deep link scheme and device id that requests send as headers (o.PostRequestTask): the app config's. */
    fun branding(): String = appConfig().branding()

    fun scheme(): String = appConfig().scheme()

    fun deviceId(): String = appConfig().deviceId()

    /** The token that o.UserIdentity pairs with a user id; which token it is stands in no file, so it is empty. */
    fun getToken(): String = ""

    /** Sets the app's service locator up for an object that is made outside a screen (the URL checker uses its client). */
    fun initialize() = DatadogUserInfoProvider.init(this)

    // Does nothing with the value.
    fun recordValue(value: Double) {
    }

    /**
     * Holds the process-wide instance, the byte and character tables, the mismatch flag and the
     * decoders the instance methods use.
     */
    companion object {
        /**
         * Set at the start of onCreate; reading it before then throws.
         */
        lateinit var application: ScheduledWriterCompanion

        @JvmField
        val nameBytes = byteArrayOf()

        /**
         * Used shifted and masked by the callers: 90 ushr 2 is 22 and 90 and 0x34 is 16.
         */
        const val NAME_SEED = 90

        @JvmField
        val methodNameBytes = byteArrayOf()

        @JvmField
        val classNameBytes = byteArrayOf()

        private const val CHAR_KEY = 219161663

        private val charTable = charArrayOf()

        /**
         * Set to true only by onValuesReported; only setMismatchDetected can clear it.
         */
        private var mismatchDetected = false

        fun isMismatchDetected(): Boolean {
            return mismatchDetected
        }

        fun setMismatchDetected(detected: Boolean) {
            mismatchDetected = detected
        }

        /**
         * Synchronized on the companion, so a read waits for any other synchronized companion
         * call.
         */
        @Synchronized
        fun getInstance(): ScheduledWriterCompanion = application

        /** The app's configuration (common.AppConfigProvider), as the device-info requests read it. */
        fun appConfig(): common.AppConfigProvider.AppConfig = common.AppConfigProvider.config

        /** [getInstance] under the name the sync calls it by. */
        fun current(): ScheduledWriterCompanion = getInstance()

        /** Whether the device is rooted: an `su` binary stands in one of the system's binary folders. */
        fun isJailbroken(): Boolean = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { java.io.File(it).exists() }

        /** [current] and [isJailbroken] under the names o/ResolveTagCoroutine calls them by. */
        fun write(): ScheduledWriterCompanion = current()

        fun read(): Boolean = isJailbroken()

        /**
         * Only records a mismatch; equal values leave an earlier true in place.
         */
        private fun onValuesReported(first: Int, second: Int) {
            if (first != second) {
                setMismatchDetected(true)
            }
        }

        // Decodes an obfuscated string from the character table.
        private fun decodeString(reverse: Boolean, codes: IntArray, flags: ByteArray?): String {
            // The cursor carries the loop position shared by the steps below.
            val cursor = DecodeCursor()
            // codes holds start, length, shift and rotation in that order, so it needs at least
            // four entries.
            val start = codes[0]
            val length = codes[1]
            val shift = codes[2]
            val rotation = codes[3]
            val table = CharArray(charTable.size)
            for (index in table.indices) {
                // The 64-bit key is XORed with each code, truncated to Int, then to Char, which
                // keeps the low 16 bits.
                table[index] = (charTable[index].code.toLong() xor -0x601337353cf861d4L).toInt().toChar()
            }
            var result = CharArray(length)
            System.arraycopy(table, start, result, 0, length)
            if (flags != null) {
                val out = CharArray(length)
                cursor.position = 0
                var previous = '\u0000'
                // Each output char is twice the input minus the previous output, plus 1 where the
                // flag is 1, so each step depends on the one before.
                while (cursor.position < length) {
                    if (flags[cursor.position] == 1.toByte()) {
                        out[cursor.position] = ((result[cursor.position].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        out[cursor.position] = ((result[cursor.position].code shl 1) - previous.code).toChar()
                    }
                    previous = out[cursor.position]
                    cursor.position++
                }
                result = out
            }
            // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - rotation, rotation)
                System.arraycopy(copy, rotation, result, 0, length - rotation)
            }
            if (reverse) {
                val reversed = CharArray(length)
                cursor.position = 0
                while (cursor.position < length) {
                    reversed[cursor.position] = result[length - cursor.position - 1]
                    cursor.position++
                }
                result = reversed
            }
            // The shift is applied last, after rotation and reversal, so the order of steps fixes
            // the result.
            if (shift > 0) {
                cursor.position = 0
                while (cursor.position < length) {
                    result[cursor.position] = (result[cursor.position].code - codes[2]).toChar()
                    cursor.position++
                }
            }
            return String(result)
        }

        // Decodes an obfuscated preference key; each character goes through a reflectively loaded helper.
        private fun decodeKey(length: Int, reverse: Boolean, offset: Int, rotation: Int, chars: CharArray): String {
            // An empty chars array returns an empty string at once, before length is used.
            if (chars.isEmpty()) return ""
            val cursor = KeyDecodeCursor()
            var result = CharArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                cursor.current = chars[cursor.position]
                // Each character is offset, then replaced by whatever the resolved static method
                // returns for it and CHAR_KEY.
                result[cursor.position] = (offset + cursor.current.code).toChar()
                val position = cursor.position
                val encoded = result[position]
                val decoded = try {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ClassResolver.resolve(
                        1053 - TextUtils.lastIndexOf("", '0', 0),
                        (-1 - packedPositionForChild.compareTo(0L)).toChar(),
                        Color.rgb(0, 0, 0) + 16777240
                    ) as Class<*>).getMethod("", Int::class.java, Int::class.java)
                        .invoke(null, encoded.code, CHAR_KEY) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                result[position] = decoded
                // The loop body never advances cursor.position itself; progress depends on this
                // invoked method changing the cursor.
                try {
                    (ClassResolver.resolve(
                        Color.red(0) + 365,
                        (9333 - TextUtils.indexOf("", '0', 0)).toChar(),
                        13 - TextUtils.indexOf("", '0', 0, 0)
                    ) as Class<*>).getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Same left rotation as in decodeString, kept in cursor.rotation.
            if (rotation > 0) {
                cursor.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - cursor.rotation, cursor.rotation)
                System.arraycopy(copy, cursor.rotation, result, 0, length - cursor.rotation)
            }
            if (reverse) {
                val reversed = CharArray(length)
                cursor.position = 0
                // As above, the reversal loop advances only through the invoked method.
                while (cursor.position < length) {
                    reversed[cursor.position] = result[length - cursor.position - 1]
                    try {
                        (ClassResolver.resolve(
                            364 - TextUtils.indexOf("", '0'),
                            ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 9334).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 14
                        ) as Class<*>).getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                            .invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = reversed
            }
            return String(result)
        }

        // Decodes a member name from nameBytes.
        private fun decodeName(offset: Int, start: Int, lengthKey: Int): String {
            // Builds length = 20 - lengthKey bytes as a running sum: the first is 119 - start and
            // each next adds nameBytes[index], starting at offset + 4; a lengthKey of 16 gives 4
            // bytes.
            val length = 20 - lengthKey
            var value = 119 - start
            var index = offset + 4
            val out = ByteArray(length)
            var position = 0
            while (true) {
                // A length of 0 or less makes the array allocation or this first write throw.
                out[position] = value.toByte()
                if (position == length - 1) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value += nameBytes[index++]
                position++
            }
        }

        // Decodes a method name from methodNameBytes.
        private fun decodeMethodName(startKey: Int, lengthKey: Int, offsetKey: Int): String {
            // Length is 1 - 2 * lengthKey; the index is raised before each read, so the first
            // entry read is at 4 - 2 * offsetKey.
            val length = 1 - lengthKey * 2
            var value = 102 - startKey * 2
            var index = 3 - offsetKey * 2
            val out = ByteArray(length)
            var position = 0
            while (true) {
                out[position] = value.toByte()
                if (position == length - 1) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                value += methodNameBytes[index]
                position++
            }
        }

        // Decodes a class or method name from classNameBytes.
        private fun decodeClassName(lengthKey: Int, offsetKey: Int, startKey: Int): String {
            // Length is 2 * lengthKey + 16 bytes: the first is startKey + 105 and each next adds
            // classNameBytes[index] plus 2, with index starting at offsetKey * 15 + 4.
            val length = lengthKey * 2 + 16
            var value = startKey + 105
            var index = offsetKey * 15 + 4
            val out = ByteArray(length)
            var position = 0
            while (true) {
                out[position] = value.toByte()
                if (position == length - 1) {
                    return String(out, Charsets.ISO_8859_1)
                }
                position++
                value = value + classNameBytes[index++] + 2
            }
        }
    }
}
