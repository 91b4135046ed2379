/*
 * Composes SortingRow with the given sorting state and Boolean and adds nothing else.
 */
package o

import androidx.compose.runtime.Composable

@Suppress("NAME_SHADOWING")
@Composable
private fun SortingRowRecomposition(protoLength: SortingState, state: Boolean) {
    SortingRow(protoLength, state)
}
