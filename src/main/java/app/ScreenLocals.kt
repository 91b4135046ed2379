package app

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import o.DatadogUserInfoProvider

/**
 * A colour as the screen shows it: while the event's contrast mode is on, the contrast palette's colour of the role
 * (the given colour when the palette has none); otherwise the given colour. The flag changes nothing here.
 */
class ColorResolver(private val helper: ContrastModeHelper) {
    fun resolveColor(color: Color, role: ContrastModeColor, @Suppress("UNUSED_PARAMETER") flag: Boolean): Color =
        if (helper.isContrastModeEnabled()) Color(helper.getColor(role, color.toArgb())) else color
}

/** The screen's colour resolver (the app's contrast mode helper). */
val LocalColorResolver: ProvidableCompositionLocal<ColorResolver> =
    staticCompositionLocalOf { ColorResolver(DatadogUserInfoProvider.contrastModeHelper()) }
