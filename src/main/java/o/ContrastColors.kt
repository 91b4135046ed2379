@file:Suppress("ClassName")

package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import o.DatadogUserInfoProvider as ServiceLocator

/**
 * The contrast mode's colours as the composables ask for them: a colour (packed) as the screen shows it. While the
 * event's contrast mode is on (a "dark" or "light" appearance), the contrast palette's colour of that role
 * (ContrastModeHelper.getColor, the given colour when the palette has none); otherwise the given colour. The third
 * argument is the first commit's shouldRemoveTint (common/ContrastThemeColors.tintIconColor): when set, only the dark
 * appearance tints.
 */
class ContrastColors(private val helper: ContrastModeHelper) : common.ContrastColorResolver {
    override fun colorOrContrastModeColor(color: Long, contrastModeColor: ContrastModeColor, onlyDark: Boolean): Long =
        resolve(color, contrastModeColor, onlyDark)

    fun resolve(color: Long, role: ContrastModeColor, flag: Boolean): Long {
        if (!helper.isContrastModeEnabled() || flag && helper.appearance != ContrastModeHelper.Appearance.Dark) {
            return color
        }
        val fallback = colorOf(color)
        val argb = helper.getColor(role, android.graphics.Color.argb(
            (fallback.alpha * 255).toInt(), (fallback.red * 255).toInt(), (fallback.green * 255).toInt(), (fallback.blue * 255).toInt()
        ))
        return Color(argb).packed()
    }

    fun write(color: Long, role: ContrastModeColor, flag: Boolean): Long = resolve(color, role, flag)
}

/** The screen's contrast colours; by default those of the app's contrast mode helper. */
private val contrastColorsLocal: ProvidableCompositionLocal<ContrastColors> =
    staticCompositionLocalOf { ContrastColors(ServiceLocator.contrastModeHelper()) }

/** The contrast colours' composition local, under the names the composables reach it by. */
object LocalContrastColors {
    @JvmStatic fun read(): ProvidableCompositionLocal<ContrastColors> = contrastColorsLocal
}

object isIdle {
    @JvmStatic fun read(): ProvidableCompositionLocal<ContrastColors> = contrastColorsLocal
}

typealias onStopAction = ContrastColors

/** The contrast mode's composition locals: its helper (common.LocalContrastModeHelper) and its colours. */
object ContrastLocals {
    @JvmStatic fun contrastModeHelper(): ProvidableCompositionLocal<ContrastModeHelper> = common.LocalContrastModeHelper
    @JvmStatic fun contrastColors(): ProvidableCompositionLocal<ContrastColors> = contrastColorsLocal
}
