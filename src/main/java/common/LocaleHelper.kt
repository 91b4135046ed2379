package common

import android.content.res.Resources
import java.util.Locale

/** The device's language settings. */
object LocaleHelper {
    /** The locale the device is set to (the first of its locale list). */
    @JvmStatic
    fun currentLocale(): Locale = Resources.getSystem().configuration.locales.get(0) ?: Locale.getDefault()

    /** The device's language code ("en", "de" ...). */
    @JvmStatic
    fun systemLanguage(): String = currentLocale().language
}
