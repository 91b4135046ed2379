package o

internal class SetFlagFalseAction(private val flag: BooleanCallback<Boolean>) : () -> Unit {
  /**
   * Each call sets the flag to false through DiagnosticsView.setFlag.
   */
  override fun invoke() {
    DiagnosticsView.setFlag(flag, false)
  }
}
