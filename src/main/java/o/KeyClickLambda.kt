/*
 * A no-argument click callback that passes the clickable item's diagnostics key to the supplied
 * handler.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

class KeyClickLambda(
    private val onClick: (DiagnosticsKey) -> Unit,
    private val item: DiagnosticsItem.Clickable
) : () -> Unit {
    override fun invoke() {
        onClick(item.diagnosticsKey)
    }
}
