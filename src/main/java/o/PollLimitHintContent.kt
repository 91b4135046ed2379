/*
 * Renders the answer limit hint: {0} in the hint string is replaced with pollConfig.type, the
 * first occurrence of that number is bolded, and the text is drawn full width in the first poll
 * item's color, then followed by vertical space.
 */
package o

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Renders the answer limit hint at 14sp with the limit number emphasized,
 * followed by a 16dp spacer.
 */
class PollLimitHintContent(
    private val strings: StringProvider,
    private val pollConfig: PolliOSConfig,
    private val pollItems: PollItems
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val hintRaw = strings.get("live-stream.polling.answer_limit_hint")
        val hintFormatted = hintRaw.replace(
            oldValue = "{0}",
            newValue = pollConfig.type.toString()
        )
        val limitNumber = pollConfig.type.toString()
        val styledText = buildAnnotatedString {
            append(hintFormatted)
            // indexOf returns the first match, so if the template's own text holds the same digits
            // before {0}, those are bolded instead.
            val start = hintFormatted.indexOf(limitNumber)
            // A result of -1 means the number is absent, so the text stays plain.
            if (start >= 0 && start + limitNumber.length <= hintFormatted.length) {
                addStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                    start = start,
                    end = start + limitNumber.length
                )
            }
        }
        // Needs at least one poll item, since the color comes from items[0].
        Text(
            text = styledText,
            modifier = Modifier.fillMaxWidth(),
            color = pollItems.items[0].color,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
