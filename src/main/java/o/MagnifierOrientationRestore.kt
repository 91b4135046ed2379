package o

import androidx.compose.foundation.gestures.Orientation

// Rebuilds the position from the list written by MagnifierOrientationSaver.
object MagnifierOrientationRestore : (List<*>) -> MagnifierPosition {
    override fun invoke(list: List<*>): MagnifierPosition {
        // A false flag gives Horizontal. A null entry throws.
        val orientation = if (list[1]!! as Boolean) Orientation.Vertical else Orientation.Horizontal
        val initOffset = list[0]!! as Float
        return MagnifierPosition(orientation, initOffset)
    }
}
