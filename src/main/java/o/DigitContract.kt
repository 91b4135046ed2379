package o

/**
 * A row of digit boxes filled from one hidden input (the PIN of the e-mail activation): the names o.DigitView uses
 * for the contracts of o.DigitsTextWatcher, which watches the input. The boxes are the watcher's text sink.
 */
interface DigitContract {

    interface View : TextInputContracts.TextSink {
        val digitCount: Int

        fun setDigits(input: CharSequence)

        override fun setText(text: CharSequence) = setDigits(text)

        override fun maxLength(): Int = digitCount
    }

    /** Told of the digits as they are typed, and once every box is filled. */
    interface PresenterFactory : TextInputContracts.DigitsCallback
}

typealias DigitInputListener = DigitContract.PresenterFactory
