@file:Suppress("ClassName", "FunctionName")

package o

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A screen's top navigation bar: its title in [textColor] on [background], with a back arrow that calls [onBack]
 * when there is one.
 */
@Composable
fun TopNavigationBar(
    title: String, background: Color, textColor: Color, onBack: (() -> Unit)?, elevation: Float = 4f,
    modifier: Modifier = Modifier,
) {
    TopAppBar(
        title = { Text(title, color = textColor) },
        modifier = modifier,
        navigationIcon = onBack?.let { back ->
            { IconButton(onClick = back) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = textColor) } }
        },
        backgroundColor = background,
        contentColor = textColor,
        elevation = elevation.dp,
    )
}

/** TopNavigationBar as compiled code calls it: Dp as Float, the composer, $changed and the $default mask. */
object loggingAfterExecute {
    @JvmStatic
    fun AudioAttributesCompatParcelizer(
        title: String, background: Color, textColor: Color, onBack: (() -> Unit)?, elevation: Float, modifier: Modifier?,
        composer: Composer, changed: Int, mask: Int,
    ) = composer.runComposable(changed) {
        TopNavigationBar(
            title, background, textColor, onBack, if (mask.isDefault(4)) 4f else elevation,
            if (mask.isDefault(5)) Modifier else modifier ?: Modifier,
        )
    }
}

/** The feed list's padding below its last item (in dp): none. */
object addUserAction {
    @JvmStatic fun IconCompatParcelizer(): Float = 0f
}
