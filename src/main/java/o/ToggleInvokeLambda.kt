/*
 * A tap callback that asks for the opposite of the item's current checked state.
 */
package o

class ToggleInvokeLambda(
    private val onCheckedChange: (Boolean) -> Unit,
    private val item: DiagnosticsItem.Checkable
) : () -> Unit {
    override fun invoke() {
        onCheckedChange(!item.checked)
    }
}
