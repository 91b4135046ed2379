/*
 * Groups diagnostics rows under a header, and can itself be nested as a row.
 */
package o

import o.DiagnosticsItem as DiagnosticsRow

internal data class DiagnosticsSection(
    val header: String,
    val rows: List<DiagnosticsRow>
) : o.DiagnosticsItem()
