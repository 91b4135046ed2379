package o

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.prirero.android.ui.livestream.model.PollAnswer

/** A poll's answers as its answer selection shows them, each in its colour. */
class PollItems(val items: List<Item>) {
    class Item(val answer: PollAnswer, val color: Color)
}

/** Takes a poll answer away (o.PollAnswerRemoveAction hands it the answer's index). */
fun interface AnswerRemover {
    suspend fun remove(index: Int)
}

/**
 * The answer selection of a poll: the answer limit hint (o.PollLimitHintContent) while more than one answer may be
 * picked, then the answers; a tap selects or deselects one (o.PollAnswerToggleAction, up to the limit), a selected one
 * shows in bold.
 */
@Composable
fun PollAnswerSelection(
    configuration: PolliOSConfig,
    strings: StringProvider,
    pollItems: PollItems,
    selectedIds: MutableList<String>
) {
    Column {
        if (configuration.type > 1 && pollItems.items.isNotEmpty()) {
            PollLimitHintContent(strings, configuration, pollItems)(this)
        }
        pollItems.items.forEach { item ->
            Text(
                text = item.answer.text.orEmpty(),
                modifier = Modifier.fillMaxWidth()
                    .clickable(onClick = PollAnswerToggleAction(true, false, selectedIds, configuration, item.answer))
                    .padding(vertical = 8.dp),
                color = item.color,
                fontWeight = if (item.answer.id in selectedIds) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}

/** A duration in milliseconds as the poll countdown shows it: hours, minutes and seconds, "01:02:03" for 3,723,000. */
fun Long.asTimeString(): String {
    val seconds = this / 1000
    return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}
