package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/**
 * One entry of the diagnostics screen (DiagnosticsViewModel.items): a section (o.DiagnosticsSection) or one of its
 * rows: a label with its value, a row that runs its key's action when tapped, or a switch of its key.
 */
sealed class DiagnosticsItem {
    /** The key of a row that runs or switches one (a value entered for it goes to that key); other items have none. */
    fun id(): DiagnosticsKey = when (this) {
        is Clickable -> diagnosticsKey
        is Checkable -> diagnosticsKey
        else -> throw IllegalStateException("$this has no key")
    }

    class DataRow(val label: String, val value: String) : DiagnosticsItem()

    class Clickable(val title: String, val diagnosticsKey: DiagnosticsKey) : DiagnosticsItem()

    class Checkable(val title: String, val diagnosticsKey: DiagnosticsKey, val checked: Boolean) : DiagnosticsItem()
}
