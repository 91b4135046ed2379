package shared

import o.ErrorReporter
import o.TranslationProvider

/**
 * A failure of something the user asked for (its dialog code and the translation key of its message), when no
 * screen is at hand to show it: it is reported with the translated message, as the error reporter records
 * failures.
 */
object ErrorNotifier {
    @JvmStatic
    fun notifyFailure(code: Int, messageKey: String) {
        val message = TranslationProvider.getInstance().translate(messageKey)
        ErrorReporter.report(IllegalStateException("$code: $message"), messageKey)
    }
}
