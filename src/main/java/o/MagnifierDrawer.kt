/*
 * Draws an arc on a circle around the scope's center, with an optional triangle at the arc's end.
 * All color and geometry are read from mutable state holders on every draw. draw saves the canvas,
 * rotates it by progress, builds the circle's rect from the insets and takes the angles from
 * startAngle, sweepStart and progress, then strokes the arc. When visible is true, it also
 * rebuilds the shared path and draws it under a second, nested save and rotation. Each save is
 * paired with a restore and a size reset before draw returns. onDrag only writes strokeWidth.
 */
package o

import kotlin.math.min

class MagnifierDrawer : ToolbarCutAction() {
    /**
     * draw reads each state as Any and casts it, so every holder must keep its type (ColorUtils,
     * Float, FloatMath or Boolean) or the casts throw.
     */
    val strokeColor = stateOf(ColorUtils.wrap(ColorUtils.initialColor()), null)
    val strokeWidth = stateOf(1f, null)
    val leftInset = stateOf(FloatMath.wrap(FloatMath.create(0f)), null)
    val rightInset = stateOf(FloatMath.wrap(FloatMath.create(5f)), null)
    val visible = stateOf(false, null)
    val topInset = stateOf(FloatMath.wrap(FloatMath.create(0f)), null)
    val bottomInset = stateOf(FloatMath.wrap(FloatMath.create(0f)), null)
    val scale = stateOf(1f, null)
    /**
     * The path is created by PathFactory on first access, and that single instance is reused by
     * every later draw.
     */
    private val pressFilter = lazy(PathFactory)

    val startAngle = stateOf(0f, null)
    val sweepStart = stateOf(0f, null)
    val progress = stateOf(0f, null)

    override fun draw(scope: PaintScope) {
        // The canvas rotation uses the raw progress value, while the arc angles below multiply it
        // by 360.
        val rotation = (progress.value as Number).toFloat()
        val pivot = scope.center()
        val context = scope.drawContext()
        val parentSize = context.size()
        // The save comes before the rotate, so the restore at the end of draw undoes the rotation.
        context.canvas().save()
        context.transform().rotate(rotation, pivot)

        // Only the right inset is halved. If toPx gives 10 for the left inset and 4 for the right,
        // the radius is 10 + 2 = 12.
        val radius = scope.toPx((leftInset.value as FloatMath).value) +
            scope.toPx((rightInset.value as FloatMath).value) / 2f
        val arcRect = DragBounds(
            DragGestureScope.getX(centerOf(scope.size())) - radius,
            DragGestureScope.getY(centerOf(scope.size())) - radius,
            DragGestureScope.getX(centerOf(scope.size())) + radius,
            DragGestureScope.getY(centerOf(scope.size())) + radius
        )
        // Progress cancels out of the sweep. With startAngle 0.1, sweepStart 0.6 and progress 0.2,
        // the start is 108 and the sweep is 288 − 108 = 180.
        val startAngle = ((this.startAngle.value as Number).toFloat() + (progress.value as Number).toFloat()) * 360f
        val sweepAngle = ((sweepStart.value as Number).toFloat() + (progress.value as Number).toFloat()) * 360f - startAngle
        val colorVal = (strokeColor.value as ColorUtils).value
        val strokeWidthVal = (strokeWidth.value as Number).toFloat()
        // Packs the rect's left and top into one offset value
        val topLeft = DragGestureScope.fromBits(
            (arcRect.left.toBits().toLong() shl 32) or (arcRect.top.toBits().toLong() and 0xffffffffL)
        )
        val rectSize = arcRect.size()
        // The stroke width comes from the right inset in px, the same value whose half is added to
        // the radius.
        val strokePx = scope.toPx((rightInset.value as FloatMath).value)
        val cap = LineCap.standard()
        MagnifierPosition.drawArc(
            scope,
            colorVal,
            startAngle,
            sweepAngle,
            false,
            topLeft,
            rectSize,
            strokeWidthVal,
            StrokeStyle(strokePx, 0f, cap, 0, null, 26),
            null,
            0,
            768,
            null
        )

        // Triangle drawn at the end of the arc
        if (visible.value as Boolean) {
            val tapPressFilter = pressFilter.value
            // reset runs first because the lazily created path object persists between draws.
            tapPressFilter.reset()
            tapPressFilter.press(0f, 0f)
            // The triangle's vertices are (0,0), (w,0) and (w/2,h), where w is the top inset in px
            // times scale and h is the bottom inset in px times scale.
            tapPressFilter.move(scope.toPx((topInset.value as FloatMath).value) * (scale.value as Number).toFloat(), 0f)
            tapPressFilter.move(
                scope.toPx((topInset.value as FloatMath).value) * (scale.value as Number).toFloat() / 2f,
                scope.toPx((bottomInset.value as FloatMath).value) * (scale.value as Number).toFloat()
            )
            val radius1 = min(arcRect.right - arcRect.left, arcRect.bottom - arcRect.top) / 2f
            val halfWidth = scope.toPx((topInset.value as FloatMath).value) * (scale.value as Number).toFloat() / 2f
            val pressFilterData = pressFilter.value
            val centerX = DragGestureScope.getX(arcRect.center())
            val centerY = DragGestureScope.getY(arcRect.center())
            val halfStroke = scope.toPx((rightInset.value as FloatMath).value) / 2f
            // This centers the triangle on the circle's point at angle zero, half a stroke below
            // the center. With center (50,50), radius 12, w 8 and stroke 4, the offset is (58,52).
            pressFilterData.setOffset(
                DragGestureScope.fromBits(
                    ((radius1 + centerX - halfWidth).toBits().toLong() shl 32) or
                        ((centerY + halfStroke).toBits().toLong() and 0xffffffffL)
                )
            )
            pressFilter.value.clear()
            val arrowPivot = scope.center()
            val arrowContext = scope.drawContext()
            val size1 = arrowContext.size()
            arrowContext.canvas().save()
            // The rotation by start plus sweep (108 + 180 = 288 in the example above) carries the
            // triangle to the arc's end.
            arrowContext.transform().rotate(startAngle + sweepAngle, arrowPivot)
            MagnifierPosition.drawPath(
                scope,
                pressFilter.value,
                (strokeColor.value as ColorUtils).value,
                (strokeWidth.value as Number).toFloat(),
                null,
                null,
                0,
                56,
                null
            )
            // This inner restore and size reset undo only the triangle's rotation, leaving the
            // outer progress rotation in effect until the end.
            arrowContext.canvas().restore()
            arrowContext.setSize(size1)
        }

        // Restore the canvas
        context.canvas().restore()
        // Writes back the size read at the top of draw, matching the first save.
        context.setSize(parentSize)
    }

    override val center: Long
        get() = DrawSize.none()

    override fun onDrag(dragAmount: Float): Boolean {
        // The drag amount replaces the stroke width outright, and the drag is always reported as
        // handled.
        strokeWidth.value = dragAmount
        return true
    }

}
