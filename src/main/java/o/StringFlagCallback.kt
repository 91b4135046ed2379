package o

internal class StringFlagCallback(
  private val callback: (String) -> Unit,
  private val flag: BooleanCallback<Boolean>
) : (String) -> Unit {

  override fun invoke(text: String) {
    // The flag is set to false before the callback receives the text.
    DiagnosticsView.setFlag(flag, false)
    callback.invoke(text)
  }
}
