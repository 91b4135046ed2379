package common

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.provider.Settings
import com.prirero.android.models.AppManifest
import o.ScheduledWriterCompanion

/** What templates and screens read of the app and the device: context, form factor, screen, manifest, ids. */
class AppEnvironment private constructor() {

    companion object {
        /** The environment; its members are the companion's own. */
        @JvmStatic
        val instance: Companion
            get() = this

        fun getApplicationContext(): Context = ScheduledWriterCompanion.getInstance().applicationContext

        /** The app's private preferences of the given name. */
        @JvmStatic
        fun getSharedPreferences(name: String): SharedPreferences =
            getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE)

        private val configuration: Configuration
            get() = getApplicationContext().resources.configuration

        /** A tablet: the smallest screen width is 600dp or more. */
        fun isTablet(): Boolean = configuration.smallestScreenWidthDp >= 600

        /** The screen's size class: small, normal, large or xlarge. */
        fun screenSize(): String = when (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_SMALL -> "small"
            Configuration.SCREENLAYOUT_SIZE_LARGE -> "large"
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> "xlarge"
            else -> "normal"
        }

        /** "long" for a screen noticeably taller or wider than usual, "notlong" otherwise. */
        fun screenAspectType(): String =
            if (configuration.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK == Configuration.SCREENLAYOUT_LONG_YES) "long" else "notlong"

        /** What the app says of itself (package, version, platform, OS). */
        fun manifest(): Map<String, Any?> = AppManifest(getApplicationContext()).manifestMap

        /** The name of the app's theme resource. */
        fun theme(): String = getApplicationContext().let { context ->
            runCatching { context.resources.getResourceEntryName(context.applicationInfo.theme) }.getOrDefault("")
        }

        /** The device's Android id. */
        fun deviceId(): String =
            Settings.Secure.getString(getApplicationContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

        /** The build's date and branch are not recorded in this build. */
        fun buildDate(): String = ""

        fun branch(): String = ""

        /** The environment in force (the companion itself), as the server calls read it. */
        fun current(): Companion = this

        /** The scheme of the app's deep links. */
        fun scheme(): String = DeepLinkConfig.scheme
    }
}
