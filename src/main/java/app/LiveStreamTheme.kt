package app

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.sisii16.R
import o.DatadogUserInfoProvider

/**
 * The live stream's colours from the event's theme: the content (text) and background colours of the contrast
 * palette (black text on white while contrast mode is off), the event's primary colour and the colour shown on it.
 * The poll views read it as the live stream colours, the poll frame and the polling theme.
 */
fun liveStreamColors(themeHelper: ThemeHelper, helper: ContrastModeHelper): LiveStreamColors {
    fun color(slot: ContrastModeColor, default: Int) =
        Color(if (helper.isContrastModeEnabled()) helper.getColor(slot, default) else default)
    return LiveStreamColors(
        content = listOf(color(ContrastModeColor.Foreground1, android.graphics.Color.BLACK),
            color(ContrastModeColor.Foreground2, android.graphics.Color.DKGRAY)),
        background = listOf(color(ContrastModeColor.Background1, android.graphics.Color.WHITE),
            color(ContrastModeColor.Background2, android.graphics.Color.LTGRAY)),
        extras = emptyList(),
        primary = Color(themeHelper.primaryColor),
        onPrimary = Color(themeHelper.accentColor()),
    )
}

val LocalLiveStreamColors: ProvidableCompositionLocal<LiveStreamColors> =
    staticCompositionLocalOf { liveStreamColors(ThemeHelper.getInstance(), DatadogUserInfoProvider.contrastModeHelper()) }

/** Marks the app's Compose component holders. */
interface UiComponent

/**
 * The mark in front of a poll answer once the results are shown: a check for an answer answered correctly, a cross
 * otherwise; nothing while the results are not shown.
 */
@Composable
fun AnswerResultIcon(showResults: Boolean, isAnsweredCorrectly: Boolean, colors: LiveStreamColors) {
    if (!showResults) return
    Icon(
        imageVector = if (isAnsweredCorrectly) Icons.Filled.Check else Icons.Filled.Close,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = if (isAnsweredCorrectly) colorResource(R.color.green) else colors.content[0],
    )
}
