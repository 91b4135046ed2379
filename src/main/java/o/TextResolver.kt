package o

import app.ActivationPresenter

/** The text shown for a config text: its translation in the activation info's i18n, else the text itself. */
object TextResolver {
    private val translator = Translator { ActivationPresenter.activationInfo.i18n }

    @JvmStatic
    fun resolve(text: String?): Any? = text?.let { translator.translate(it) }
}
