/*
 * Renders a live-stream poll notice as an elevated card that takes one of two layouts, picked by
 * hasVoted. When hasVoted is true it shows a bold heading, the full poll title and an action
 * button, with an up-arrow toggle in the top end corner. Otherwise it shows one row with a
 * down-arrow toggle, a one-line title and the same button. Colours come from LocalLiveStreamColors
 * and labels from LocalTranslator, both read at composition. The caller owns all state and gets
 * taps back through onOpen and onClose.
 */
package livestream

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.LocalLiveStreamColors
import app.localTranslator as LocalTranslator

/**
 * Only the card receives the caller's modifier; inner spacing is fixed. In both layouts the arrow
 * icon calls onOpen and the action button calls onClose.
 */
@Composable
fun PollInformationCard(
    modifier: Modifier,
    hasVoted: Boolean,
    isEnabled: Boolean,
    title: String,
    onOpen: () -> Unit,
    onClose: () -> Unit,
) {
    val colors = LocalLiveStreamColors.current
    val translator = LocalTranslator.current
    // Index 0 of the content and background colours is read unchecked, so both lists must be
    // non-empty or this throws IndexOutOfBoundsException.
    val textColor = colors.content[0]
    // contentColor white becomes the default for children without their own colour, such as the
    // collapsed title, while the expanded texts use textColor.
    Card(
        modifier = modifier,
        backgroundColor = colors.background[0],
        contentColor = Color.White,
        elevation = 8.dp,
    ) {
        // The label is chosen once and used by the buttons of both layouts. For example, isEnabled
        // true gives the "live-stream.polling.alert.results" translation and false gives
        // "live-stream.polling.alert.open".
        val buttonText = if (isEnabled) {
            translator.translate("live-stream.polling.alert.results")
        } else {
            translator.translate("live-stream.polling.alert.open")
        }
        if (hasVoted) {
            // Expanded layout: header, question and action button, with the toggle in the top end corner.
            Box {
                Column(
                    modifier = Modifier.padding(16.dp).wrapContentHeight(),
                ) {
                    // The heading makes the same isEnabled choice as buttonText, so in this layout
                    // it always matches the button label.
                    Text(
                        text = if (isEnabled) {
                            translator.translate("live-stream.polling.alert.results")
                        } else {
                            translator.translate("live-stream.polling.alert.open")
                        },
                        modifier = Modifier.fillMaxWidth(),
                        color = textColor,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        color = textColor,
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Button(
                        onClick = onClose,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colors.primary,
                            contentColor = colors.onPrimary,
                        ),
                    ) {
                        Text(text = buttonText)
                    }
                }
                // This comes after the Column inside the Box, so it is drawn on top of it and
                // aligned to the Box's top end corner. The Column's 16dp padding does not apply to
                // it.
                IconButton(
                    onClick = onOpen,
                    modifier = Modifier.align(Alignment.TopEnd),
                ) {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowUp,
                        contentDescription = null,
                        tint = colors.content[0],
                    )
                }
            }
        } else {
            // Collapsed layout: toggle, single-line question and action button in one row.
            Row(
                modifier = Modifier.padding(top = 8.dp, end = 16.dp, bottom = 8.dp).wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The Row has no start padding, so this toggle sits at the card's start edge and
                // its own touch area provides the spacing.
                IconButton(
                    onClick = onOpen,
                ) {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowDown,
                        contentDescription = null,
                        tint = colors.content[0],
                    )
                }
                Spacer(modifier = Modifier.size(8.dp))
                // weight(1f) gives the title whatever width is left after the icon, spacers and
                // button. A long title is cut to one line with an ellipsis, so the button stays
                // visible.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.size(8.dp))
                Button(
                    onClick = onClose,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colors.primary,
                        contentColor = colors.onPrimary,
                    ),
                ) {
                    Text(text = buttonText)
                }
            }
        }
    }
}
