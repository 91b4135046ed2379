package shared

import o.TranslationProvider

/** The app's text for an i18n key (TranslationProvider's). */
object StringResources {
    @JvmStatic
    fun read(key: String): String = TranslationProvider.getInstance().translate(key)
}
