package com.prirero.android.offline

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import app.OfflineHomeState
import o.TranslationProvider
import o.packed

/**
 * The offline home as the fragment calls it: its compiled content (OnCreateViewScopeLambda: back finishes the
 * activity; a themed scaffold whose top bar shows the title in [background] / [foreground], over the banner, the
 * offline notice with its refresh button in the navigation bar's colours, and the state's rows), run in this
 * composition. The arguments go to the lambda in the order the fragment passes them.
 */
@Composable
internal fun OfflineHomeScreen(
    fragment: OfflineHomeFragment,
    isDark: Boolean,
    strings: TranslationProvider,
    background: Color,
    foreground: Color,
    state: OfflineHomeState,
    navigationBarBackground: Color,
    navigationBarForeground: Color,
    view: View,
) {
    val content: (Composer, Int) -> Any? = OnCreateViewScopeLambda(
        fragment, isDark, strings, background.packed(), foreground.packed(), state,
        navigationBarBackground.packed(), navigationBarForeground.packed(), view
    )
    content(currentComposer, 0)
}
