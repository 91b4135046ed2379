package app

import o.Translator

/** The texts of the activation pages: a page's own key (else the screen's default key), translated through the activation info's i18n. */
object Labels {
    private val translator = Translator { ActivationPresenter.activationInfo.i18n }

    fun resolve(key: String?, defaultKey: String): String = translator.translate(key ?: defaultKey)
}
