/*
 * Renders a clickable diagnostics item's title as plain text inside a row's content slot.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** A tappable row's title. */
class ClickableRowLambda(
    private val item: DiagnosticsItem.Clickable
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(item.title)
    }
}
