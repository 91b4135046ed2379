package common

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import o.DatadogUserInfoProvider

/**
 * The event's colours as the Compose screens read them: the brand (primary) colour, the contrast theme's own primary
 * (secondary; the brand colour when the contrast theme has none), whether the appearance is dark, and a colour that
 * follows the contrast theme's palette when contrast mode is on.
 */
class AppColors(private val themeHelper: ThemeHelper, private val contrastModeHelper: ContrastModeHelper) {
    val primaryColor: Color
        get() = Color(themeHelper.primaryColor)

    val secondaryColor: Color
        get() = Color(contrastModeHelper.getColor(ContrastModeColor.Primary, themeHelper.primaryColor))

    val isDark: Boolean
        get() = contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark

    /** The palette's colour for [slot] when [followContrastMode] and contrast mode is on, else [default]. */
    fun resolveColor(default: Color, slot: ContrastModeColor, followContrastMode: Boolean): Color =
        if (followContrastMode && contrastModeHelper.isContrastModeEnabled()) {
            Color(contrastModeHelper.getColor(slot, default.toArgb()))
        } else {
            default
        }
}

val LocalAppColors: ProvidableCompositionLocal<AppColors> =
    staticCompositionLocalOf { AppColors(ThemeHelper.getInstance(), DatadogUserInfoProvider.contrastModeHelper()) }
