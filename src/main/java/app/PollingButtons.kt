/*
 * Renders one poll answer as a full-width bordered button whose border and fill reflect whether it
 * is selected and whether the user has voted. Once the user has voted, or when results animation
 * is requested, the button also shows a progress bar and a percentage label. The caller's
 * percentage is copied into a remembered state by a LaunchedEffect, and animateFloatAsState tweens
 * toward that state over 500 ms. Both the bar and the label read the tweened value. Colors come
 * from the composition-local frame's primary color and first content color.
 */
package app

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prirero.android.R
import com.prirero.android.ui.livestream.model.PollAnswer
import kotlin.text.Regex
import app.LocalLiveStreamColors as LocalPollFrame

class PollingButtons : UiComponent {

    companion object {

        /**
         * Lives in the companion with JvmStatic, so Java callers can call it without an instance.
         */
        @JvmStatic
        @Composable
        fun PollButton(
            answer: PollAnswer,
            percentage: Float,
            isSelected: Boolean,
            hasVoted: Boolean,
            isAnsweredCorrectly: Boolean,
            isEnabled: Boolean,
            onClick: () -> Unit,
            showResults: Boolean,
            animateResults: Boolean
        ) {
            val pollFrame = LocalPollFrame.current

            // The branches are checked in order. A voted, selected, correct answer gets green; a
            // voted, selected, wrong one gets dark grey; an unselected one gets light grey unless
            // isAnsweredCorrectly is true. Anything else, such as a selection made before voting,
            // falls to primary.
            val borderColor =
                when {
                    hasVoted && answer.isCorrect && isSelected -> colorResource(id = R.color.green)
                    hasVoted && !answer.isCorrect && isSelected -> Color(0xFF4A4A4A)
                    !isSelected && !isAnsweredCorrectly -> Color(0xFFF3F3F3)
                    else -> pollFrame.primary
                }

            val border = BorderStroke(1.dp, SolidColor(borderColor))

            // The tint appears only while an answer is selected and no vote has been cast; after
            // voting, every button is transparent.
            val backgroundColor =
                if (hasVoted) {
                    Color.Transparent
                } else {
                    if (isSelected) pollFrame.primary.copy(alpha = 0.2f) else Color.Transparent
                }

            val animatedBackgroundColor by animateColorAsState(backgroundColor)
            // Keyed on answer.id, so a new answer starts again at 0 and animates up, while
            // recompositions for the same answer keep the reached value.
            val progress = remember(answer.id) { mutableStateOf(0f) }

            // The disabled colors repeat the enabled ones, so disabling the button after a vote
            // does not change how it looks.
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                enabled = isEnabled,
                elevation = null,
                border = border,
                colors = ButtonDefaults.buttonColors(
                    contentColor = Color.Black,
                    backgroundColor = animatedBackgroundColor,
                    disabledContentColor = Color.Black,
                    disabledBackgroundColor = animatedBackgroundColor,
                ),
                contentPadding = PaddingValues(8.dp),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon slides in and out with isEnabled rather than with the vote
                        // state.
                        AnimatedVisibility(visible = isEnabled) {
                            AnswerResultIcon(showResults, isAnsweredCorrectly, pollFrame)
                        }
                        Text(
                            text = answer.text.orEmpty(),
                            modifier = Modifier.weight(1f),
                            color = pollFrame.content[0],
                        )
                    }

                    // The results row exists only in this branch, so its animation starts from 0
                    // the first time the branch is entered.
                    if (hasVoted || animateResults) {
                        val animatedPercentage by animateFloatAsState(
                            targetValue = progress.value,
                            animationSpec = tween(durationMillis = 500),
                        )

                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The bar colors follow answer.isCorrect, not whether this answer was
                            // the one selected.
                            val progressColor =
                                if (answer.isCorrect) colorResource(id = R.color.green) else Color(0xFF4A4A4A)
                            val trackColor =
                                if (answer.isCorrect) colorResource(id = 2131099800) else Color(0xFFDDDDDD)

                            // The percentage is taken as 0 to 100 and scaled to a fraction; for
                            // example, 37.5 becomes 0.375.
                            LinearProgressIndicator(
                                modifier = Modifier.weight(1f).height(8.dp).clip(RoundedCornerShape(50)),
                                progress = animatedPercentage / 100.0f,
                                color = progressColor,
                                backgroundColor = trackColor,
                            )

                            // Once the animation has settled, show two decimals without trailing zeros;
                            // while it runs, show whole numbers only.
                            val percentageText =
                                if (percentage > 0f && percentage == animatedPercentage) {
                                    // String.format uses the default locale, so the decimal
                                    // separator may be a comma. The stripping below removes
                                    // trailing zeros and then either separator: 50.00 becomes 50,
                                    // and 33.30 becomes 33.3.
                                    var formatted = String.format("%.2f", animatedPercentage)
                                    // Trailing zeros are stripped only when a separator is
                                    // present, so whole digits such as the zeros in 100 are never
                                    // removed.
                                    if (formatted.isNotEmpty() && (formatted.contains(".") || formatted.contains(","))) {
                                        formatted = formatted
                                            .replace(Regex("0*$"), "")
                                            .replace(Regex("\\.$"), "")
                                            .replace(Regex("\\,$"), "")
                                    }
                                    "$formatted%"
                                } else if (percentage > 0f) {
                                    "${animatedPercentage.toInt()}%"
                                } else {
                                    "0%"
                                }

                            // A fixed 60 dp right-aligned label keeps the bars the same length on
                            // every answer row.
                            Text(
                                text = percentageText,
                                modifier = Modifier.width(60.dp),
                                color = pollFrame.content[0],
                                textAlign = TextAlign.End,
                            )
                        }

                        // The effect reruns when either key changes and pushes the new target into
                        // progress, which restarts the 500 ms tween from the current value.
                        LaunchedEffect(percentage, answer.id) {
                            progress.value = percentage
                        }
                    }
                }
            }
        }
    }
}
