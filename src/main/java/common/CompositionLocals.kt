/*
 * Declares static composition locals whose defaults come from app-wide singletons, so a screen
 * composed without a provider still gets a theme helper, a contrast helper and the app lifecycle;
 * the palette falls back to black on white.
 */
package common

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import o.DatadogUserInfoProvider

/** The screen's two base colours. */
class ColorPalette(val background: Color, val foreground: Color)

/** Values the Compose screens read from their composition: theme, contrast mode, colours, app lifecycle. */
val LocalColorPalette: ProvidableCompositionLocal<ColorPalette> = staticCompositionLocalOf { ColorPalette(Color.White, Color.Black) }

val LocalThemeHelper: ProvidableCompositionLocal<ThemeHelper> = staticCompositionLocalOf { ThemeHelper.getInstance() }

val LocalContrastModeHelper: ProvidableCompositionLocal<ContrastModeHelper> = staticCompositionLocalOf { DatadogUserInfoProvider.contrastModeHelper() }

/**
 * Being static, replacing a provided value recomposes everything below its provider instead of
 * only the places that read it.
 */
val LocalAppLifecycle: ProvidableCompositionLocal<Lifecycle> = staticCompositionLocalOf { AppStateProvider.lifecycle }
