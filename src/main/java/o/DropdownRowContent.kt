/*
 * Draws one dropdown row: the title at the start, the description filling the rest of the row, and
 * a dropdown menu whose open state lives in the shared flag. The menu's entries come from
 * DropdownMenuContent, which gets the same item, activity, flag, selection callback and changed
 * value, so a choice there can close the menu through that flag.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.MutableState
import com.prirero.android.ui.diagnostics.DiagnosticsActivity

class DropdownRowContent(
    private val item: DropdownRowItem,
    private val flag: MutableState<Boolean>,
    private val activity: DiagnosticsActivity,
    private val onOptionSelected: (String) -> Unit,
    private val changed: Int,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(text = item.title, textAlign = TextAlign.Start)
        // With weight 1f and fill true the description takes all the width the title leaves, so
        // end alignment pushes its text to the row's far edge.
        Text(
            text = item.description,
            modifier = with(rowScope) { Modifier.weight(weight = 1f, fill = true) },
            textAlign = TextAlign.End
        )
        // Menu is shown while the flag is set; dismissing it clears the flag.
        DropdownMenu(
            expanded = DiagnosticsActivity.readFlag(flag),
            onDismissRequest = remember(key1 = flag) {
                // Keyed on the flag, the dismiss action is built once per flag instance and reused
                // across recompositions.
                SetFlagFalseAction(
                    flag = flag
                )
            },
            content = DropdownMenuContent(item, activity, flag, onOptionSelected, changed)
        )
    }
}
