package o

// Watches for digits typed and notifies a DigitsCallback.
class DigitsTextWatcher(
    private val textSink: TextInputContracts.TextSink,
    private val digitsCallback: TextInputContracts.DigitsCallback
) : TextInputContracts.TextChangeListener {

    // Passes the text on to the sink, then reports whether the digits are complete.
    override fun onTextChanged(s: CharSequence?) {
        val safeText = s ?: ""
        textSink.setText(safeText)
        // Null or empty text still reaches the sink but fires neither callback.
        if (s.isNullOrEmpty()) return
        // Only an exact length match counts as complete; other lengths report a change.
        if (s.length == textSink.maxLength()) {
            digitsCallback.onDigitsComplete(s)
        } else {
            digitsCallback.onDigitsChange(s)
        }
    }
}
