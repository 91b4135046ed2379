/*
 * Turns a MagnifierPosition into a two-element list, with the offset as a Float first and the
 * vertical flag second, which is the order MagnifierOrientationRestore reads back by index.
 */
package o

import androidx.compose.foundation.gestures.Orientation

// Saves the offset and whether the orientation is vertical.
object MagnifierOrientationSaver : (PinnedScope, MagnifierPosition) -> Any? {
    override fun invoke(scope: PinnedScope, position: MagnifierPosition): Any? {
        return listOf(
            ((position.offsetState as ComposeState<*>).currentValue() as Number).toFloat(),
            ((position.orientationState as ComposeState<*>).currentValue() as Orientation?) == Orientation.Vertical
        )
    }
}
