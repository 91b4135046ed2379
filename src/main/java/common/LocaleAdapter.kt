package common

import androidx.appcompat.app.AppCompatDelegate

/** The app's own language setting (the per-app locales AppCompat keeps, beside the device's). */
class LocaleAdapter {
    /** The app's chosen locales as language tags ("de", "fr-CA" ...), or "" when it follows the device. */
    fun getCurrentValue(): String = AppCompatDelegate.getApplicationLocales().toLanguageTags()
}
