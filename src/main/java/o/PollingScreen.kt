package o

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Type
import com.prirero.sisii16.R
import app.LocalLiveStreamColors as LocalOklahomaTheme
import app.LocalTranslator as LocalStrings

/**
 * Shows the current poll of [context] when there is one. Its content depends on the polling type:
 * multiple choice polls use [MultipleChoicePolling], word cloud polls use [WordCloudPolling].
 *
 * Without a current poll an empty state with an icon, a title and a subtitle is shown instead.
 */
@Composable
fun Polling(
    modifier: Modifier = Modifier.fillMaxSize(),
    context: PollingContext,
    choices: List<String>,
    state: LiveStream.State?,
) {
    val theme = LocalOklahomaTheme.current
    val strings = LocalStrings.current

    // Keyed on presence only, so the fade runs when a poll appears or goes away, not when one poll
    // replaces another.
    Crossfade(targetState = context.currentPoll != null) { hasPoll ->
        Column(modifier = modifier.padding(horizontal = 12.dp, vertical = 0.dp)) {
            // Branch on the lambda's hasPoll rather than re-reading context, so the outgoing frame
            // keeps its own content while fading.
            if (hasPoll) {
                // A null or other type shows nothing here, even though a poll exists.
                when (context.pollingType) {
                    Type.MULTIPLE_CHOICE -> MultipleChoicePolling(context, strings, theme, choices)
                    Type.WORD_CLOUD -> WordCloudPolling(context, theme)
                    null -> {}
                    else -> {}
                }
            } else {
                Column(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The incoming texts need both polling enabled and a LIVE stream; a null state
                    // falls back to the no-polling texts.
                    val title = strings.translate(
                        if (context.isPolling && state == LiveStream.State.LIVE) {
                            "live-stream.polling.poll_incoming_title"
                        } else {
                            "live-stream.polling.no_polling_title"
                        }
                    )
                    val subtitle = strings.translate(
                        if (context.isPolling && state == LiveStream.State.LIVE) {
                            "live-stream.polling.poll_incoming_subtitle"
                        } else {
                            "live-stream.polling.no_polling_subtitle"
                        }
                    )

                    Icon(
                        painter = painterResource(R.drawable.ic_empty_poll),
                        contentDescription = "",
                        modifier = Modifier.size(32.dp),
                        tint = theme.content[1],
                    )

                    Spacer(modifier = Modifier.size(8.dp))

                    // Reads the first theme content color, so the content colors must not be empty.
                    Text(
                        text = title,
                        color = theme.content[0],
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(modifier = Modifier.size(8.dp))

                    Text(
                        text = subtitle,
                        color = theme.content[0],
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
