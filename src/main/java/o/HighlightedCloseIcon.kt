/*
 * Draws the close drawable as an icon tinted with the first item colour of the colour set, so
 * items must hold at least one entry.
 */
package o

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.LiveStreamColors as FrameState
import com.prirero.sisii16.R

@Suppress("NAME_SHADOWING")
@Composable
private fun HighlightedCloseIcon(posts: FrameState) {
    Icon(painterResource(id = R.drawable.close), contentDescription = "close", tint = posts.items[0].value)
}
