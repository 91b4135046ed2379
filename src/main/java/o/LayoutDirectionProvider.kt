/*
 * A ComposedModifier that also exposes its LayoutDirection.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

public interface LayoutDirectionProvider : ComposedModifier {
    val layoutDirection: LayoutDirection
}
