package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/** A row's label at the start and its value filling the rest of the width, aligned to the end. */
class DataRowComposable(
  private val row: DiagnosticsItem.DataRow
) {
  @Composable
  operator fun invoke(rowScope: RowScope) {
    Text(row.label, textAlign = TextAlign.Start)
    Text(row.value, with(rowScope) { Modifier.weight(1f, true) }, textAlign = TextAlign.End)
  }
}
