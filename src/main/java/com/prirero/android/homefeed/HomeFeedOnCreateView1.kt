/*
 * Shows a floating add button only when a navigation bar action is given. Its click runs a
 * HomeFeedComposeFragmentOnCreateView1 built from the fragment and that action, and its colors
 * come from the fragment's theme helper.
 */
package com.prirero.android.homefeed

import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.prirero.android.models.actions.NavigationBarAction

internal class HomeFeedOnCreateView1(private val action: NavigationBarAction?, private val fragment: HomeFeedComposeFragment) {
    @Composable
    fun Content() {
        // With a null action nothing is composed, so no button appears.
        action?.let {
            // The background reads navigation_bar.background_color as text from the theme's
            // default node and parses it with white as the second argument; the icon is tinted
            // with the accent color.
            FloatingActionButton(
                onClick = HomeFeedComposeFragmentOnCreateView1(
                    fragment = fragment,
                    action = it
                )::invoke,
                backgroundColor = fragment.themeHelper.getTheme().default.path("navigation_bar").path("background_color").asText().let { color ->
                    Color(fragment.themeHelper.parseColor(color, android.graphics.Color.WHITE))
                },
                content = {
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = "",
                        tint = Color(fragment.themeHelper.accentColor())
                    )
                }
            )
        }
    }
}
