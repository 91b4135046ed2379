package o

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * A ConstraintSet with the two steps its callers name: copy a layout's constraints, and chain views.
 */
class ConstraintSpec : ConstraintSet() {
    fun cloneFrom(layout: ConstraintLayout) {
        clone(layout)
    }

    /**
     * Chains the views top to bottom between the parent's top and bottom, packed together in the
     * middle; weights (or null) as ConstraintSet takes them.
     */
    fun chain(viewIds: IntArray, weights: FloatArray?) {
        createVerticalChain(
            ConstraintSet.PARENT_ID, ConstraintSet.TOP,
            ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
            viewIds, weights, ConstraintSet.CHAIN_PACKED
        )
    }
}
