/*
 * Draws each kind of side-menu row in Compose. Headers are bold full-width text; item, profile and
 * sync rows go through the shared RowText, which stacks a title over an optional smaller caption.
 * A row is tappable only when it gets a click callback, so callers turn taps off by passing null.
 * Item and sync rows add a divider below unless they are the last.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.SyncRow

// The side menu's rows, as SpotManItemContent draws them through vendor.MenuRowViews.

@Composable
fun MenuHeaderRow(row: HeaderRow) {
    Text(row.title.orEmpty(), Modifier.fillMaxWidth().padding(16.dp, 12.dp), fontWeight = FontWeight.Bold)
}

/** An item; a disabled one (offline, and the item does not work offline) is dimmed and takes no tap. */
@Composable
fun MenuItemRow(row: ItemRow, isLast: Boolean, disabled: Boolean, onClick: () -> Unit) {
    // A disabled item passes no click callback, so RowText adds no clickable modifier, and it
    // draws at 40% opacity.
    RowText(row.title, row.caption, if (disabled) null else onClick, Modifier.alpha(if (disabled) 0.4f else 1f))
    if (!isLast) {
        Divider()
    }
}

/** The user's row (a tap opens the profile, when the user has one) with the arrow that opens the events list. */
@Composable
fun MenuProfileRow(row: ProfileRow, showProfile: Boolean, onClick: () -> Unit, onOpenEvents: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The weighted box takes the width left after the arrow button, so the text never pushes
        // the button off the row.
        Box(Modifier.weight(1f)) { RowText(row.name, row.subtitle, if (showProfile) onClick else null) }
        IconButton(onClick = onOpenEvents) {
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
        }
    }
}

@Composable
fun MenuSyncRow(row: SyncRow, isLast: Boolean, onClick: () -> Unit) {
    // The last sync time is the caption, which RowText hides when it is null or empty.
    RowText(row.text, row.timeOfSync, onClick)
    if (!isLast) {
        Divider()
    }
}

@Composable
private fun RowText(title: String?, caption: String?, onClick: (() -> Unit)?, modifier: Modifier = Modifier) {
    // Clickable is chained before the padding, so the whole padded area, not just the text, takes
    // the tap.
    val tappable = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Column(modifier.fillMaxWidth().then(tappable).padding(16.dp, 12.dp)) {
        Text(title.orEmpty())
        if (!caption.isNullOrEmpty()) {
            Text(caption, fontSize = 12.sp)
        }
    }
}
