/*
 * Renders a countdown for a running poll as a bordered column holding a progress bar over an icon
 * and the remaining time. Elapsed time is kept in Compose state and refreshed by a coroutine loop;
 * the remaining time and bar fraction are derived from it on each recomposition. State and loop
 * are keyed on the poll start and duration, so a new poll resets both. Once time runs out, the
 * loop stops refreshing and instead toggles a blink flag that dims the text.
 */
package o

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.sisii16.R
import kotlinx.coroutines.delay
import org.joda.time.DateTime
import app.UiComponent as PollingComponent
import app.LocalLiveStreamColors as LocalThemeColors

object CountdownTimer : PollingComponent {
    @Composable
    @JvmStatic
    fun PollCountdownTimer(pollTimestamp: Long, pollDuration: Int) {
        val themeColors = LocalThemeColors.current
        // Only flips after the poll has ended, so the text stays fully opaque while time remains.
        var blink by remember(pollTimestamp, pollDuration) {
            mutableStateOf(false)
        }
        // Seeded at composition time so the first frame already shows the correct remaining time
        // instead of the full duration.
        var timeElapsed by remember(pollTimestamp, pollDuration) {
            mutableStateOf(DateTime.now().millis - pollTimestamp)
        }
        // Subtracting epoch milliseconds from pollDuration treats the duration as milliseconds;
        // the result is a Long and goes negative once the poll is over.
        val timeRemaining by derivedStateOf { pollDuration - timeElapsed }
        // Example: duration 60000 and 15000 ms elapsed gives 45000 / 60000 = 0.75, so the bar
        // eases towards three quarters filled.
        val timerProgress by animateFloatAsState(
            targetValue = derivedStateOf { timeRemaining.toFloat() / pollDuration }.value,
            animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
        )

        Column(
            Modifier
                .padding(top = 8.dp)
                .border(
                    1.dp,
                    LocalContrastColors.current.resolve(Color(0xFFDDDDDD), ContrastModeColor.Background5, false),
                    RoundedCornerShape(4.dp)
                )
        ) {
            LinearProgressIndicator(
                progress = timerProgress,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)),
                color = themeColors.backgroundTint,
                backgroundColor = Color.Transparent
            )

            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(R.drawable.ic_poll_countdown),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 12.dp),
                    tint = themeColors.backgroundTint
                )

                // Negative remaining time is shown as zero rather than passed to the formatter.
                Text(
                    text = if (timeRemaining > 0) timeRemaining.asTimeString() else 0L.asTimeString(),
                    modifier = Modifier
                        .alpha(if (blink) 0.5f else 1f)
                        .padding(horizontal = 8.dp, vertical = 12.dp),
                    color = themeColors.backgroundTint,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // Restarted whenever the poll start or duration changes, cancelling the previous loop.
        LaunchedEffect(pollTimestamp, pollDuration) {
            // Refresh the elapsed time while the poll runs, then toggle the blink state once it has ended
            do {
                // Each pass rereads timeRemaining, so the loop switches from refreshing to
                // blinking on the first pass after expiry.
                if (timeRemaining > 0) {
                    delay(250)
                    timeElapsed = DateTime.now().millis - pollTimestamp
                } else {
                    // One-second toggles give a two-second dim-and-restore cycle.
                    delay(1000)
                    blink = !blink
                }
            } while (true)
        }
    }
}
