package o

/** Shows the hidden input's text in the digit boxes and tells the listener; a full row completes the input. */
class DigitPresenter(private val view: DigitContract.View, private val listener: DigitContract.PresenterFactory) {

    fun onInputChanged(input: CharSequence?) {
        val digits = input ?: ""
        view.setDigits(digits)
        listener.onDigitsChange(digits)
        if (digits.length == view.digitCount) {
            listener.onDigitsComplete(digits)
        }
    }
}
