package o

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.prirero.android.ui.diagnostics.DiagnosticsActivity

/** A diagnostics row with a drop-down (o.DropdownRowContent): its title, its description and the options it offers. */
class DropdownRowItem(val title: String, val description: String, val options: List<String>)

/**
 * The drop-down's items, one an option of [item]: picking one closes the menu ([flag] false) and hands the option
 * to [onOptionSelected] (o.StringFlagCallback).
 */
@Suppress("UNUSED_PARAMETER")
fun DropdownMenuContent(
    item: DropdownRowItem,
    activity: DiagnosticsActivity,
    flag: MutableState<Boolean>,
    onOptionSelected: (String) -> Unit,
    changed: Int
): @Composable ColumnScope.() -> Unit = {
    val select = StringFlagCallback(onOptionSelected, flag)
    item.options.forEach { option ->
        DropdownMenuItem(onClick = { select(option) }) { Text(option) }
    }
}
