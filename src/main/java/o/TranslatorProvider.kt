package o

/** A Translator over the app's current translations (TranslationProvider's). */
object TranslatorProvider {
    @JvmStatic
    fun getTranslator(): Translator = Translator { TranslationProvider.getInstance().translations }
}
