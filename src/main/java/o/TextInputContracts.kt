package o

/**
 * The contracts of a digit input as o.DigitsTextWatcher takes them: the sink that shows the typed text (as many
 * characters as it holds at most), the callback told of the digits, and the watcher of the input's text.
 */
interface TextInputContracts {

    interface TextSink {
        fun setText(text: CharSequence)

        fun maxLength(): Int
    }

    interface DigitsCallback {
        fun onDigitsComplete(digits: CharSequence)

        fun onDigitsChange(digits: CharSequence)
    }

    interface TextChangeListener {
        fun onTextChanged(s: CharSequence?)
    }
}
