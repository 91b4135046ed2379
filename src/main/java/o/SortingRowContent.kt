/*
 * Emits two clickable, pill-shaped sort labels into the caller's layout, with their text looked up
 * through the translation provider. Each click writes a QnASorting value into the shared sorting
 * flow and then sets isPressing to false. Both labels read sortingFlow.value during composition,
 * so they recolour when the order changes. Backgrounds come from the contrast helper in dark
 * appearance and from the first background colour otherwise.
 */
package o

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.LiveStreamColors as FrameState
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.livestream.state.QnASorting
import o.TranslationProvider as TranslationHelper

@Suppress("NAME_SHADOWING")
@Composable
internal fun SortingRowContent(
    contrastModeHelper: ContrastModeHelper,
    posts: FrameState,
    stateAndFlag: SortingState,
    isPressing: MutableState<Boolean>,
) {
    val sortNewestOption = TranslationHelper.getInstance().getString("qna.sort_options.newest")
    val sortNewestModifier = Modifier
        .widthIn(min = 100.dp)
        .background(
            if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
                Color(contrastModeHelper.getColor(ContrastModeColor.Background1))
            } else {
                posts.backgrounds[0].value
            },
            CircleShape
        )
        .padding(12.dp)
    // Remembered with both states as keys, so the same lambda is reused across recompositions and
    // rebuilt only when either state object changes, which keeps the clickable modifier stable.
    val sortNewestTextOnClick = remember(stateAndFlag, isPressing) {
        {
            stateAndFlag.sortingFlow.value = QnASorting.TimeAscending
            isPressing.value = false
        }
    }
    // The selected option uses the highlight colour, the other one the first item colour
    Text(
        text = sortNewestOption,
        modifier = sortNewestModifier.clickable(onClick = sortNewestTextOnClick),
        color = if (stateAndFlag.sortingFlow.value == QnASorting.Upvotes) {
            posts.items[0].value
        } else {
            posts.highlightColor
        },
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
    )

    // The second label repeats the first one's background and padding rules, so a styling change
    // to one pill must be mirrored here.
    val sortUpvotesOption = TranslationHelper.getInstance().getString("qna.sort_options.upvotes")
    val sortUpvotesModifier = Modifier
        .widthIn(min = 100.dp)
        .background(
            if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
                Color(contrastModeHelper.getColor(ContrastModeColor.Background1))
            } else {
                posts.backgrounds[0].value
            },
            CircleShape
        )
        .padding(12.dp)
    val sortUpvotesTextOnClick = remember(stateAndFlag, isPressing) {
        {
            stateAndFlag.sortingFlow.value = QnASorting.Upvotes
            isPressing.value = false
        }
    }
    Text(
        text = sortUpvotesOption,
        modifier = sortUpvotesModifier.clickable(onClick = sortUpvotesTextOnClick),
        color = if (stateAndFlag.sortingFlow.value == QnASorting.Upvotes) {
            posts.highlightColor
        } else {
            posts.items[0].value
        },
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
