package o

/** A row of digit boxes filled from one hidden input (the PIN of the e-mail activation). */
interface DigitContract {

    interface View {
        val digitCount: Int

        fun setDigits(input: CharSequence)
    }

    /** Told of the digits as they are typed, and once every box is filled. */
    interface PresenterFactory {
        fun onDigitsComplete(digits: CharSequence)

        fun onDigitsChange(digits: CharSequence)
    }
}

typealias DigitInputListener = DigitContract.PresenterFactory
