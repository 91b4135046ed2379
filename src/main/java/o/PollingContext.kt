package o

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.LiveStreamColors
import app.PollingButtons
import com.prirero.android.ui.livestream.model.Type

/**
 * The poll page's state for [Polling]: the current poll (null while none runs), whether the stream takes polls, and
 * where an answer goes.
 */
class PollingContext internal constructor(
    internal val currentPoll: PollUiState?,
    val isPolling: Boolean,
    val onAnswer: (String) -> Unit,
) {
    val pollingType: Type?
        get() = currentPoll?.type
}

/**
 * A multiple choice poll: its question, then one button per answer ([choices] are the user's answers); a tap sends
 * the answer while the poll takes answers, and the results show once released.
 */
@Composable
fun MultipleChoicePolling(context: PollingContext, strings: TranslationProvider, theme: LiveStreamColors, choices: List<String>) {
    val poll = context.currentPoll ?: return
    Column {
        PollQuestionText(poll, theme)
        poll.answers.forEach { answer ->
            PollingButtons.PollButton(answer, poll.results?.get(answer.id) ?: 0f, answer.id in choices,
                poll.isAnswersLimitExceeded, false, !poll.isAnswersLimitExceeded, { context.onAnswer(answer.id) },
                poll.resultsReleased, poll.shouldShowResultsLive)
            Spacer(Modifier.height(8.dp))
        }
    }
}

/** A word cloud poll: its question and the [WordCloud] of the words sent; the screen's input sends the words. */
@Composable
fun WordCloudPolling(context: PollingContext, theme: LiveStreamColors) {
    val poll = context.currentPoll ?: return
    Column {
        PollQuestionText(poll, theme)
        poll.wordCloudState?.let { WordCloud(it) }
    }
}

@Composable
private fun PollQuestionText(poll: PollUiState, theme: LiveStreamColors) {
    Spacer(Modifier.height(16.dp))
    poll.question?.let { Text(it, Modifier.fillMaxWidth(), color = theme.content[0], fontWeight = FontWeight.Bold) }
    Spacer(Modifier.height(16.dp))
}
