package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation
import com.prirero.android.ui.livestream.model.Question
import com.prirero.sisii16.R
import java.text.DateFormat
import java.util.Date
import app.LocalLiveStreamColors as LocalStreamColors
import app.localTranslator as LocalStrings

/**
 * The stream's Q&A list ([state]): each question as a [QuestionRow] with a divider under it, keyed by the question's
 * id; without questions, the Q&A's empty text. [drawAvatar] draws the askers' initials; a tap on a question's upvote
 * goes to [onUpvote] while the stream takes upvotes.
 */
@Composable
fun QuestionList(state: QnaUiState, drawAvatar: Boolean, onUpvote: (String) -> Unit) {
    val theme = LocalStreamColors.current
    Column(Modifier.fillMaxWidth()) {
        if (state.questions.isEmpty()) Text(state.emptyString, Modifier.padding(16.dp), color = theme.content[0])
        state.questions.forEach { question ->
            key(QuestionIdSelector(question)) {
                QuestionRow(question, question.id in state.upvotedQuestionsIds, state.eventImageUrl, drawAvatar,
                    state.upvotingEnabled, onUpvote)
                Divider(color = theme.background[1], thickness = 0.5.dp)
            }
        }
    }
}

/**
 * One question: the asker's avatar (the event's image for an anonymous question, else their initials or the
 * no-photo placeholder), their name (anonymous without one) and when it was sent, its [UpvoteButton], then the
 * question. An anonymous question stands on the second background colour.
 */
@Composable
fun QuestionRow(
    question: Question,
    upvoted: Boolean,
    imageUrl: String,
    drawAvatar: Boolean,
    upvotingEnabled: Boolean,
    onUpvote: (String) -> Unit,
) {
    val theme = LocalStreamColors.current
    val strings = LocalStrings.current
    // sent is in seconds
    val sent = remember(question.sent) { DateFormat.getDateTimeInstance().format(Date(question.sent * 1000L)) }
    Column(
        Modifier.fillMaxWidth()
            .background(if (question.pid == null) theme.background[1] else theme.background[0])
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            when {
                question.pid == null -> UrlAvatar(imageUrl, 32.dp)
                drawAvatar -> InitialsAvatar(remember(question) { shared.Avatars.avatarFor(question) }, 32.dp)
                else -> UrlAvatar(GesturesDetectorWrapper.resolveUrl("icon.nophoto/file.png"), 32.dp)
            }
            Column(Modifier.weight(1f).padding(start = 8.dp, end = 40.dp)) {
                Text(question.participant ?: strings.translate("qna.input.anonymous"), color = theme.content[0],
                    maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(sent, color = theme.content[1], fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            UpvoteButton(upvotingEnabled, question, upvoted, onUpvote)
        }
        Text(question.question.orEmpty(), Modifier.fillMaxWidth().padding(top = 8.dp), color = theme.content[0])
    }
}

/**
 * The upvotes of [question] beside a thumb: in the accent colour, with an accent border, once this user upvoted it; a
 * tap hands the question's id to [onUpvote]. Nothing while the stream takes no upvotes ([visible]).
 */
@Composable
fun UpvoteButton(visible: Boolean, question: Question, upvoted: Boolean, onUpvote: (String) -> Unit) {
    if (!visible) return
    val theme = LocalStreamColors.current
    val shape = RoundedCornerShape(4.dp)
    val tint = if (upvoted) theme.primary else theme.content[1]
    Row(
        Modifier.background(theme.background[0], shape)
            .clickable { onUpvote(question.id) }
            .border(1.dp, tint, shape)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(R.drawable.thumb_up), "upvote", Modifier.size(16.dp).padding(end = 4.dp), tint = tint)
        Text(question.upvotes.toString(), color = if (upvoted) theme.primary else theme.content[0], fontSize = 14.sp)
    }
}

/** A round avatar of [size] drawn from an avatar drawable (the initials on their colour). */
@Composable
internal fun InitialsAvatar(avatar: android.graphics.drawable.Drawable, size: Dp) {
    val pixels = with(LocalDensity.current) { size.roundToPx() }
    val image = remember(avatar, pixels) { avatar.toBitmap(pixels, pixels).asImageBitmap() }
    Image(image, "", Modifier.size(size).clip(CircleShape))
}

/** A round avatar of [size] loaded from [url]. */
@Composable
internal fun UrlAvatar(url: String, size: Dp) {
    val request = ImageRequest.Builder(LocalContext.current).data(url).scale(Scale.FILL)
        .transformations(CircleCropTransformation()).build()
    Image(rememberAsyncImagePainter(request), "", Modifier.size(size).clip(CircleShape))
}
