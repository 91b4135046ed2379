/*
 * Sends the view model a KeyAction for a clicked entry; the key argument is unused, as the action
 * takes the entry's own diagnosticsKey.
 */
package o

import app.DiagnosticsViewModel
import app.KeyAction as DiagnosticsEntryAction
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import o.DiagnosticsItem.Clickable as DiagnosticsEntry

class DiagnosticsKeyClickHandler(
    private val viewModel: DiagnosticsViewModel,
    private val entry: DiagnosticsEntry
) : Function1<DiagnosticsKey, Unit> {

    override fun invoke(key: DiagnosticsKey) {
        viewModel.onAction(DiagnosticsEntryAction(entry.diagnosticsKey))
    }
}
