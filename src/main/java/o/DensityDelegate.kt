/*
 * Gives layout code a measure scope with a fixed layout direction, forwarding density, font scale
 * and unit conversions unchanged to the wrapped converter.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

/**
 * A [LayoutMeasureScope] which delegates density conversions to [delegate].
 */
class DensityDelegate(
    private val delegate: DensityConverter,
    private val layoutDirection: LayoutDirection
) : LayoutMeasureScope {
    override fun layoutDirection(): LayoutDirection = layoutDirection
    /**
     * The result receives this scope, so it sees the same density and direction.
     */
    override fun layout(
        width: Int,
        height: Int,
        alignmentLines: Map<*, *>,
        placementBlock: Function1<*, *>
    ): LayoutResult = LayoutResultImpl(width, height, alignmentLines, this, placementBlock)
    override fun density(): Float = delegate.density()
    override fun fontScale(): Float = delegate.fontScale()
    /**
     * The toDp overloads differ only in argument type (Long, Int, Float), so a call's static type
     * picks which delegate conversion runs.
     */
    override fun toDp(sp: Long): Float = delegate.toDp(sp)
    override fun roundToPx(dp: Float): Int = delegate.roundToPx(dp)
    override fun toDp(px: Int): Float = delegate.toDp(px)
    override fun roundToPx(sp: Long): Int = delegate.roundToPx(sp)
    override fun toDpSize(size: Long): Long = delegate.toDpSize(size)
    override fun toSize(dpSize: Long): Long = delegate.toSize(dpSize)
    override fun toPx(dp: Float): Float = delegate.toPx(dp)
    override fun toDp(px: Float): Float = delegate.toDp(px)
}
