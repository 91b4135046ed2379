package o

import app.ActivationPresenter

/** The activation texts by dotted key (the activation info's i18n, as the activation presenters' localize reads them). */
object LocalizedStrings {
    private val translator = Translator { ActivationPresenter.activationInfo.i18n }

    fun get(key: String): String? = translator.translate(key)
}
