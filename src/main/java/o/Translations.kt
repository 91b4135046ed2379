package o

/** The app's text for an i18n key (TranslationProvider's). */
object Translations {
    @JvmStatic
    fun translate(key: String): String = TranslationProvider.getInstance().translate(key)
}
