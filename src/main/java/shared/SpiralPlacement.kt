/*
 * Places each measured child along an outward spiral so that no child overlaps another. Each child
 * starts at its centered position, offset by the current angle. The angle is shared through a Ref
 * and grows by 0.1 until the child's rectangle lies within centerX by constraints and misses every
 * rectangle already in positions. Both angle and positions are mutated, so later children and
 * later calls continue from where earlier ones stopped.
 */
package shared

import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.sin

internal fun SpiralPlacement(
    measurables: List<Placeable>,
    centerX: Int,
    radius: Double,
    angle: Ref.DoubleRef,
    constraints: Int,
    positions: MutableList<DragBounds>
): (Placeable.PlacementScope) -> Unit = { _ ->
    measurables.forEach { measurable: Placeable ->
        var x = (((centerX - measurable.width) / 2) + angle.element * radius * cos(angle.element)).toInt()
        // For example, centerX 1000 and width 200 at angle 0 give x = 400, and constraints 800 and
        // height 100 give y = 350. Only x is scaled by radius.
        var y = (((constraints - measurable.height) / 2) + angle.element * sin(angle.element)).toInt()
        // Each corner is packed as two floats, with x in the high 32 bits and y in the low 32
        // bits.
        var newPosition = DragBoundsFactory.fromCorners(
            DragGestureScope.pack(
                (x.toFloat().toBits().toLong() shl 32) or (y.toFloat().toBits().toLong() and 0xffffffffL)
            ),
            DragGestureScope.pack(
                ((measurable.width + x).toFloat().toBits().toLong() shl 32) or
                    ((measurable.height + y).toFloat().toBits().toLong() and 0xffffffffL)
            )
        )
        // Step along the spiral until the item fits inside the bounds without overlapping
        // already placed items, or until it has drifted too far away
        while (
            newPosition.top < 0 ||
            newPosition.bottom > constraints ||
            newPosition.left < 0 ||
            newPosition.right > centerX ||
            positions.any { it.overlaps(newPosition) }
        ) {
            angle.element += 0.1
            x = (((centerX - measurable.width) / 2) + angle.element * radius * cos(angle.element)).toInt()
            y = (((constraints - measurable.height) / 2) + angle.element * sin(angle.element)).toInt()
            newPosition = DragBoundsFactory.fromCorners(
                DragGestureScope.pack(
                    (x.toFloat().toBits().toLong() shl 32) or (y.toFloat().toBits().toLong() and 0xffffffffL)
                ),
                DragGestureScope.pack(
                    ((measurable.width + x).toFloat().toBits().toLong() shl 32) or
                        ((measurable.height + y).toFloat().toBits().toLong() and 0xffffffffL)
                )
            )
            // The loop ends once the rectangle passes twice the area in any direction. The last
            // computed position is then used, even if it overlaps.
            if (newPosition.left < centerX * -2) {
                break
            }
            if (newPosition.right > centerX * 2) {
                break
            }
            if (newPosition.top < constraints * -2) {
                break
            }
            if (newPosition.bottom > constraints * 2) {
                break
            }
        }
        // Recording the rectangle makes later children avoid it.
        positions.add(newPosition)
        Placeable.PlacementScope.place(measurable, x, y, null)
    }
}
