/*
 * Stacks the section's header and rows in a column padded by 16dp; the host activity draws each
 * row and also receives the view model.
 */
package o

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.DiagnosticsViewModel
import com.prirero.android.helpers.Themer
import com.prirero.android.ui.diagnostics.DiagnosticsActivity

/**
 * One section of the diagnostics screen: its header in the theme's colour, then each of its rows after a divider,
 * drawn by the host.
 */
internal class DiagnosticsSectionComposable(
  private val section: DiagnosticsSection,
  private val host: DiagnosticsActivity,
  private val listener: DiagnosticsViewModel
) {
  @Composable
  operator fun invoke() {
    Column(Modifier.padding(16.dp).fillMaxWidth()) {
      // A null or zero theme colour falls back to Color.Unspecified, so the text keeps its default
      // colour; any other value is read as ARGB.
      Text(
        section.header,
        Modifier.padding(bottom = 16.dp),
        color = Themer.primaryColor()?.takeIf { it != 0 }?.let { Color(it) } ?: Color.Unspecified,
        fontWeight = FontWeight.Bold
      )
      // Each row, the first included, gets a divider above it, so a section with no rows shows
      // only its header.
      for (item in section.rows) {
        Divider()
        host.renderItem(item, listener)
      }
    }
  }
}
