/*
 * Draws the Q&A sorting row from the shared sortingState, whose sortingFlow value is both read for
 * what to show and written when the user picks a direction. One remembered expanded flag drives
 * the options button's look, the chevron's rotation and the drop-down menu. The direction tap, the
 * options text, the menu's dismissal and SortingRowContent (handed the same flag) all change it.
 */
package o

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.LocalLiveStreamColors
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.livestream.state.QnASorting
import com.prirero.sisii16.R
import common.LocalContrastModeHelper

/**
 * The Q&A list's sorting row. A time order shows its direction ("newest on top" or "at the bottom") with the sorting
 * icon, and a tap turns the direction round; with [showSortOptions], the options button (the chosen option and a
 * chevron) opens a menu of the orders (o.SortingRowContent). Colours: the live stream palette, or the contrast mode's
 * background where a contrast appearance is on.
 */
@Composable
fun SortingRow(sortingState: SortingState, showSortOptions: Boolean) {
    val palette = LocalLiveStreamColors.current
    val contrastModeHelper = LocalContrastModeHelper.current
    val strings = TranslationProvider.getInstance()
    // Whether the options menu is open; remember keeps it across recompositions, and it starts
    // closed.
    val expanded = remember { mutableStateOf(false) }
    Row(
        Modifier.background(palette.backgrounds[0].value).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each time order maps to its label key and the opposite order that a tap switches to:
        // with TimeDescending the label is newest_top and a tap sets TimeAscending. Upvotes maps
        // to null, so neither direction text nor icon is shown.
        val direction = when (sortingState.sortingFlow.value) {
            QnASorting.TimeDescending -> "qna.sort_direction.newest_top" to QnASorting.TimeAscending
            QnASorting.TimeAscending -> "qna.sort_direction.newest_bottom" to QnASorting.TimeDescending
            QnASorting.Upvotes -> null
        }
        if (direction != null) {
            Text(
                text = strings.getString(direction.first),
                modifier = Modifier.clickable {
                    sortingState.sortingFlow.value = direction.second
                    // Turning the direction round also closes an open options menu.
                    expanded.value = false
                }.padding(end = 4.dp),
                color = palette.items[1].value,
                fontSize = 12.sp,
            )
            Icon(painterResource(R.drawable.ic_sorting), contentDescription = null, tint = palette.items[1].value)
        }
        // Weight 1 makes the spacer take the row's leftover width, so the options button sits at
        // the end even when no direction is shown.
        Spacer(Modifier.weight(1f))
        if (showSortOptions) {
            Box {
                // Only while the menu is open does the button get a rounded background: contrast
                // Background1 for any appearance other than Default, otherwise the palette's
                // second background.
                val buttonModifier = if (expanded.value) {
                    val color = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                        Color(contrastModeHelper.getColor(ContrastModeColor.Background1))
                    } else {
                        palette.backgrounds[1].value
                    }
                    Modifier.background(color, RoundedCornerShape(4.dp))
                } else {
                    Modifier
                }
                Row(buttonModifier.padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Both time orders share the "newest" label; only Upvotes shows its own.
                    val option = if (sortingState.sortingFlow.value == QnASorting.Upvotes) {
                        "qna.sort_options.upvotes"
                    } else {
                        "qna.sort_options.newest"
                    }
                    Text(
                        text = strings.getString(option),
                        modifier = Modifier.clickable { expanded.value = !expanded.value },
                        color = palette.items[0].value,
                        fontSize = 12.sp,
                    )
                    // The chevron turns 180 degrees while the menu is open and back when it
                    // closes.
                    Icon(
                        painterResource(R.drawable.ic_chevron),
                        contentDescription = null,
                        modifier = Modifier.rotate(if (expanded.value) 180f else 0f),
                        tint = palette.items[0].value,
                    )
                }
                // The menu uses contrast Background1 only for the Dark appearance, unlike the
                // button, which uses it for any non-default one; otherwise the menu takes the
                // palette's first background with a 1 dp border in the second.
                val dark = contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark
                val menuModifier = if (dark) {
                    Modifier.background(Color(contrastModeHelper.getColor(ContrastModeColor.Background1)), RoundedCornerShape(4.dp))
                } else {
                    Modifier.background(palette.backgrounds[0].value, RoundedCornerShape(4.dp))
                        .border(1.dp, palette.backgrounds[1].value, RoundedCornerShape(4.dp))
                }
                // Opens 8 dp below the button; a dismissal sets the shared flag back to closed.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                    modifier = menuModifier,
                    offset = DpOffset(0.dp, 8.dp),
                ) {
                    SortingRowContent(contrastModeHelper, palette, sortingState, expanded)
                }
            }
        }
    }
}
