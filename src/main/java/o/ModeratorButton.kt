/*
 * Draws a padded row with one clickable button for each item of a ModeratorSection. ModeratorRow
 * gives each ModeratorButtonComposable the section title and the callback. Each button reports
 * that title and its item's AppScriptInfo when tapped, and shows an icon loaded asynchronously
 * beside its description.
 */
package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.prirero.android.models.AppScriptInfo
import o.GesturesDetectorWrapper.Companion.resolveUrl as resolveIconPath

@Composable
fun ModeratorRow(section: ModeratorSection, onClick: (actionID: String, info: AppScriptInfo) -> Unit) {
    Row(modifier = Modifier.padding(top = 16.dp)) {
        section.items.forEach {
            // The section title, not any field of the item, is what arrives as actionID in
            // onClick.
            ModeratorButtonComposable(section.title, it, onClick)
        }
    }
}

@Composable
fun RowScope.ModeratorButtonComposable(section: String, it: ModeratorButtonModel, onClick: (actionID: String, info: AppScriptInfo) -> Unit) {
    // Highlighted buttons get a light grey background.
    val backgroundColor = if (it.isHighlighted) Color(0xFFF2F2F2) else Color.Transparent
    Row(
        modifier = Modifier
            .clickable { onClick(section, it.info) }
            .background(backgroundColor, RectangleShape)
            .padding(8.dp)
            .weight(1f, fill = true),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // resolveIconPath is the imported alias of GesturesDetectorWrapper's resolveUrl, and coil
        // loads its result.
        val iconPath = resolveIconPath(it.icon)
        val painter = rememberAsyncImagePainter(iconPath)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        // A null description shows as empty text, so only the icon is visible.
        Text(text = it.description ?: "")
    }
}
