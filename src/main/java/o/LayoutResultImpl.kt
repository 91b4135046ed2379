/*
 * Holds a finished measurement (width, height and alignment-line positions) and, when placed, runs
 * a placement block against the shared PlaceableNode.Scope instance. placeChildren first snapshots
 * the scope's static parent width, parent layout direction, coordinates and layout state. It then
 * installs this result's width and the layout scope's direction, and invokes the block. Afterwards
 * it writes every snapshot back, so values set for this placement do not remain visible to the
 * caller once it returns.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

class LayoutResultImpl(
    private val measuredWidth: Int,
    private val measuredHeight: Int,
    private val lines: Map<AlignmentMarker, Int>,
    private val layoutScope: LayoutScope,
    private val placement: (PlaceableNode.Scope) -> Unit
) : MeasureResult {
    override fun width(): Int {
        return measuredWidth
    }

    override fun height(): Int {
        return measuredHeight
    }

    override fun alignmentLines(): Map<AlignmentMarker, Int> {
        return lines
    }

    // Saves the shared placement state, runs the placement block, then restores the state.
    override fun placeChildren() {
        val scope = PlaceableNode.Scope.instance
        val direction: LayoutDirection = layoutScope.layoutDirection()
        // The cast yields null when the layout scope is not an AlignablePlaceable, and the
        // alignment flag is then neither configured nor restored.
        val content = layoutScope as? AlignablePlaceable
        val previousCoordinates = PlaceableNode.Scope.coordinates()
        val previousWidth =
            PlaceableNode.Scope.Shared.parentWidth(
                PlaceableNode.Scope.instance
            )
        val previousDirection = PlaceableNode.Scope.Shared.parentLayoutDirection(
            PlaceableNode.Scope.instance
        )
        val previousState = PlaceableNode.Scope.layoutState()
        // Children placed by the block read this result's width and direction as their parent's
        // values.
        PlaceableNode.Scope.setParentWidth(measuredWidth)
        PlaceableNode.Scope.setParentLayoutDirection(direction)
        // The flag returned here is the one written back to placingForAlignment once the block has
        // run.
        val wasPlacingForAlignment: Boolean =
            PlaceableNode.Scope.Shared.configureForAlignment(
                content
            )
        placement.invoke(scope)
        if (content != null) {
            content.placingForAlignment = wasPlacingForAlignment
        }
        // Restoring all four values after the block keeps nested placements from overwriting the
        // state an enclosing placement set.
        PlaceableNode.Scope.setParentWidth(previousWidth)
        PlaceableNode.Scope.setParentLayoutDirection(previousDirection)
        PlaceableNode.Scope.setCoordinates(previousCoordinates)
        PlaceableNode.Scope.setLayoutState(previousState)
    }
}
