package common

import o.TranslationProvider

/** A text of the app's translations under [key]; without one, the text under [defaultKey] (which reads as itself when missing). */
object BrandingTranslations {
    @JvmStatic
    fun translate(key: String, defaultKey: String): String {
        val translations = TranslationProvider.getInstance()
        val text = translations.translate(key)
        return if (text == key) translations.translate(defaultKey) else text
    }
}
