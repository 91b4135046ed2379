package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/** A switch row's title, filling the width, and its switch, which the row's tap turns. */
class ComposableRowLambda(
    private val item: DiagnosticsItem.Checkable
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(item.title, with(rowScope) { Modifier.weight(1.0f, true) }, textAlign = TextAlign.Start)
        Switch(item.checked, null)
    }
}
