package o

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.prirero.android.ui.livestream.model.Participant
import app.LocalLiveStreamColors as LocalStreamColors
import app.localTranslator as LocalStrings

/**
 * Who is watching the stream ([state]'s participants): a [ViewerRow] for each, keyed by their pid, with a divider under
 * it; with nobody, the empty text. [showWatchers] draws the viewers' initials instead of the no-photo placeholder.
 */
@Composable
fun ViewersList(state: InteractionUiState, showWatchers: Boolean) {
    val theme = LocalStreamColors.current
    Column(Modifier.fillMaxWidth()) {
        if (state.participants.isEmpty()) {
            Text(LocalStrings.current.translate("live-stream.who_is_watching.empty"), Modifier.fillMaxWidth().padding(32.dp),
                color = theme.content[0], textAlign = TextAlign.Center)
        }
        state.participants.forEach { participant ->
            key(ParticipantIdSelector(participant)) {
                ViewerRow(participant, showWatchers)
                Divider(color = theme.background[1])
            }
        }
    }
}

/**
 * One viewer: their avatar (their initials on the colour of their pid, or the no-photo placeholder), their name and the
 * line under it.
 */
@Composable
fun ViewerRow(participant: Participant, showWatchers: Boolean) {
    val theme = LocalStreamColors.current
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (showWatchers) {
            val avatar = remember(participant.pid) {
                // Without a name, the label comes from the pid's hash, as the colour always does.
                val hash = participant.pid.hashCode()
                shared.Avatars.avatarFor(participant.participant?.let(shared.Avatars::initials) ?: shared.Avatars.letterFor(hash),
                    shared.Avatars.colorFor(hash))
            }
            InitialsAvatar(avatar, 32.dp)
        } else {
            UrlAvatar(GesturesDetectorWrapper.resolveUrl("icon.nophoto/file.png"), 32.dp)
        }
        Column(Modifier.weight(1f).padding(start = 8.dp)) {
            Text(participant.participant.orEmpty(), color = theme.content[0], maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(participant.subtitle.orEmpty(), color = theme.content[1], maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
