/*
 * Renders one session tag as small 12sp text on a rounded 4dp background, with colours parsed from
 * the tag's own colour strings and light gray and black given as the fallbacks.
 */
package common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.helpers.ThemeHelper
import o.SessionDetailsViewModel

/** A session's tag: its title on its background colour, in its font colour. */
@Composable
internal fun SessionTag(tag: SessionDetailsViewModel.Tag) {
    val themeHelper = ThemeHelper.getInstance()
    // Modifier order matters here: the first padding comes before the background, so it spaces the
    // tag from its neighbours outside the coloured shape, while the second pads the text inside
    // it.
    Text(
        text = tag.title,
        modifier = Modifier
            .padding(end = 6.dp, top = 6.dp)
            .background(Color(themeHelper.parseColor(tag.bgColor, android.graphics.Color.LTGRAY)), RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = Color(themeHelper.parseColor(tag.fontColor, android.graphics.Color.BLACK)),
        fontSize = 12.sp
    )
}
