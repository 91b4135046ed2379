package o

class SetFlagTrueAction(
  private val flag: BooleanCallback<Boolean>
) : () -> Unit {

  /**
   * Each call sets the flag to true through DiagnosticsView.setFlag.
   */
  override fun invoke() {
    DiagnosticsView.setFlag(flag, true)
  }
}
