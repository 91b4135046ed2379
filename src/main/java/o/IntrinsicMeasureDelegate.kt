/*
 * Adapts an IntrinsicSizeMeasurable into a Measurable. Parent data and the four intrinsic queries
 * pass straight through. measure answers with a placeholder sized by one intrinsic query.
 * widthHeight picks the axis that is queried and minMax picks min or max. The other axis simply
 * takes the constraints' maximum.
 */
package o

import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight

/** A class to forward intrinsic methods to original measurable. */
class IntrinsicMeasureDelegate(
    private val measurable: IntrinsicSizeMeasurable,
    private val minMax: IntrinsicMinMax,
    private val widthHeight: IntrinsicWidthHeight
) : Measurable {
    // Replicate the intrinsic methods.
    override val parentData: Any? get() = measurable.parentData

    override fun minIntrinsicWidth(height: Int) = measurable.minIntrinsicWidth(height)

    override fun maxIntrinsicWidth(height: Int) = measurable.maxIntrinsicWidth(height)

    override fun minIntrinsicHeight(width: Int) = measurable.minIntrinsicHeight(width)

    override fun maxIntrinsicHeight(width: Int) = measurable.maxIntrinsicHeight(width)

    // Implement measure method and return IntrinsicSizeLayout wraps size info from intrinsic
    // methods.
    override fun measure(constraints: Constraints): Placeable {
        val width =
            if (widthHeight == IntrinsicWidthHeight.Width) {
                if (minMax == IntrinsicMinMax.Max) {
                    measurable.maxIntrinsicWidth(constraints.maxHeight)
                } else {
                    measurable.minIntrinsicWidth(constraints.maxHeight)
                }
            } else {
                constraints.maxWidth
            }
        val height =
            if (widthHeight == IntrinsicWidthHeight.Height) {
                if (minMax == IntrinsicMinMax.Max) {
                    measurable.maxIntrinsicHeight(constraints.maxWidth)
                } else {
                    measurable.minIntrinsicHeight(constraints.maxWidth)
                }
            } else {
                constraints.maxHeight
            }
        // Example: for Width with Min, with maxWidth 300, maxHeight 200, and
        // minIntrinsicWidth(200) returning 80, the placeholder is 80 wide by 200 high.
        return IntrinsicSizeLayout(width, height)
    }
}
