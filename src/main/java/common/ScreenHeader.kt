/*
 * Draws a full-width top bar filled with the theme's primary colour, holding a single back arrow
 * tinted in the theme's foreground colour; a tap sends a back press to the nearest back-pressed
 * dispatcher, so the screen's own back handling runs.
 */
package common

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.prirero.android.helpers.ThemeHelper

/** A screen's top bar in the event's navigation bar colours, whose back button goes back. */
@Composable
fun ScreenHeader() {
    val themeHelper = ThemeHelper.getInstance()
    // Null when no dispatcher owner is provided above this composable; the button then does
    // nothing on a tap.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Row(modifier = Modifier.fillMaxWidth().background(Color(themeHelper.primaryColor)).padding(4.dp)) {
        IconButton(onClick = { backDispatcher?.onBackPressed() }) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = Color(themeHelper.foregroundColor()))
        }
    }
}
