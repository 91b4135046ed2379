/*
 * Forwards a switch's new checked value to the diagnostics handler as a toggle event keyed by the
 * item's diagnostics key.
 */
package o

import app.DiagnosticsViewModel as DiagnosticsEventHandler
import o.DiagnosticsToggleIntent as CheckedChangedEvent

class BooleanSessionLambda(
    private val owner: DiagnosticsEventHandler,
    private val session: DiagnosticsItem.Checkable
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        owner.onAction(CheckedChangedEvent(session.diagnosticsKey, checked))
    }
}
