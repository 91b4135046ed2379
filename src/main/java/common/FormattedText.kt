package common

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/** A text with HTML formatting (bold, links, lists ...), drawn in the given colour and size. */
@Composable
fun FormattedText(text: String, color: Color, fontSize: TextUnit) {
    AndroidView(
        factory = { TextView(it) },
        update = {
            it.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            it.setTextColor(color.toArgb())
            it.textSize = fontSize.value
        }
    )
}
