@file:Suppress("FunctionName")

package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter

/**
 * A person's avatar: their picture in a circle of [size] dp; while the picture is not loaded (or has none), the
 * initials of [name]. [id] is the person's id.
 */
@Composable
fun Avatar(size: Float, painter: Painter, name: String, modifier: Modifier = Modifier, id: String? = null, contentDescription: String? = null) {
    Box(modifier.size(size.dp).clip(CircleShape), contentAlignment = Alignment.Center) {
        Image(painter, contentDescription ?: name, Modifier.size(size.dp), contentScale = ContentScale.Crop)
        if (painter is AsyncImagePainter && painter.state !is AsyncImagePainter.State.Success) {
            Text(name.split(' ').filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1).uppercase() })
        }
    }
}

/** Avatar as compiled code calls it: Dp as Float, the composer, $changed and the $default mask. */
object AvatarKt {
    @JvmStatic
    fun Avatar(
        size: Float, painter: Painter, name: String, modifier: Modifier?, id: String?, contentDescription: String?,
        composer: Composer, changed: Int, mask: Int,
    ) = composer.runComposable(changed) {
        Avatar(size, painter, name, if (mask.isDefault(3)) Modifier else modifier ?: Modifier, id, contentDescription)
    }
}
