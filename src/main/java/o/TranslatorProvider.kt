package o

/**
 * A Translator over the app's current translations (TranslationProvider's): the joined event's, else the login
 * config's in force.
 */
object TranslatorProvider {
    @JvmStatic
    fun getTranslator(): Translator =
        Translator { TranslationProvider.getInstance().translations.ifEmpty { app.ActivationPresenter.activationInfo.i18n } }
}
