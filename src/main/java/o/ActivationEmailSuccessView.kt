package o

/** The page after an activation request whose link (or PIN) is mailed: open the mail app, resend, or type the PIN. */
interface ActivationEmailSuccessView : ActivationViews.ActivationScreen {
    fun showPinLayout()

    fun displayQuestionText(question: String)

    fun displayOpenEmailText(open: String?)

    fun displayResendText(resend: String?)

    fun showResendText()

    fun hideResendText()

    fun openEmailApp()

    fun showInvalidCodeLayout()

    /** countDownStartSecond is in seconds. */
    fun startResendCountDown(label: String?, countDownStartSecond: Int)

    fun displayInvalidCodeText(invalidMessage: String)

    fun clearPinFields(millisBeforeExecution: Long)
}

interface ActivationEmailSuccessPresenter {
    fun start()

    fun onViewCreated()

    fun onOpenEmailClicked()

    fun onResendClicked()

    fun onDigitsEntered(digits: CharSequence)

    fun onResendCountdownFinished()
}
