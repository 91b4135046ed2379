/*
 * Places a measured child at a fixed x, lowered so its bottom meets the constraints' minimum
 * height. For example, minHeight 48 and child height 4 give y 44, and a taller child gets y 0.
 */
package o

import kotlin.math.max

internal class PlaceCallback(
    private val placeable: Placeable,
    private val x: Int,
    private val constraints: Long
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(
        p1: Placeable.PlacementScope
    ) {
        Placeable.PlacementScope.place(
            p1,
            placeable,
            x,
            max(
                ConstraintsKt.minHeight(constraints) -
                    placeable.height, 0
            ),
            null
        )
    }
}
