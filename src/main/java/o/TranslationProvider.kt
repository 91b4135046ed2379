package o

import app.ActivationPresenter

/**
 * The app's translations of i18n keys: the joined event's, else the texts of the login config in force (the
 * activation pages' dialogs and defaults read these before any event is joined), and before any is in force the
 * bundled config's (ActivationHelper.loadFallbackInfo: the set-lock screen's). A key without a text reads as itself.
 */
class TranslationProvider private constructor() : StringProvider {
    /** The current translations, key to text. */
    @Volatile
    var translations: Map<String, Any?> = emptyMap()

    fun translate(key: String): String = translations[key] as? String ?: loginTexts.translate(key)

    private val loginTexts = Translator { ActivationPresenter.activationInfo.i18n ?: bundledTexts }

    private val bundledTexts by lazy { ActivationHelper.loadFallbackInfo().i18n }

    override fun getString(key: String): String = translate(key)

    /** The text of [key] with [value] in its "{0}" place. */
    fun translate(key: String, value: Any?): String = translate(key).replace("{0}", value.toString())

    /** The text under [key] in [values]: a plain text, or a map of texts per language (as LocalizationProvider reads it). */
    fun localize(key: String, values: Map<*, *>): String = when (val value = values[key]) {
        is Map<*, *> -> common.LocalizationProvider.getInstance().localize(value, false)
        else -> value?.toString() ?: ""
    }

    companion object {
        private val instance = TranslationProvider()

        @JvmStatic
        fun getInstance(): TranslationProvider = instance
    }
}
