/*
 * A placement block that positions nothing; PositionMapper passes it when there are no tabs.
 */
package o

import androidx.compose.ui.layout.Placeable

internal object PlaceableNoOp : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(p1: Placeable.PlacementScope) = Unit
}
