/*
 * Supplies a new FocusScrollHandler on every get call; Bounds pairs a text element with its
 * rectangle.
 */
package o

import android.graphics.Rect

public class VectorProvider : Injection.Provider<ScrollHandler> {

    override fun get(): ScrollHandler {
        return FocusScrollHandler()
    }

    public class Bounds(
        val element: TextElement,
        val rect: Rect
    ) {
        companion object {
            val instance: VectorProvider = VectorProvider()
        }
    }
}
