/*
 * Draws the wrapped content and then the overscroll edge effects of an EdgeOverscrollEffect onto
 * the native canvas. The effects are handled in pairs. In each pair, one effect is drawn and
 * finished when its distance is non-zero. Its partner is drawn while it is still unfinished, and
 * its distance is pulled into the first effect. Any draw call that returns true is collected into
 * one flag. Writing owner.value then triggers a redraw, because the draw pass reads that value
 * first.
 */
package app

internal class DrawOverscrollModifier(
    private val overscrollEffect: EdgeOverscrollEffect,
    inspectorInfo: Inspection.Info.() -> Unit
) : ModifierElement, InspectorInfoModifier(inspectorInfo) {

    override fun DrawContentScope.draw() {
        drawContent()

        // When topEdge is empty no effect is drawn at all; the content drawn above still shows.
        if (overscrollEffect.topEdge.isEmpty()) {
            return
        }

        val drawCanvas = drawContext.canvas
        // Read so that the write below redraws this modifier
        overscrollEffect.owner.value
        // Becomes true when any draw call below asks for another frame.
        var invalidate = false
        drawCanvas.nativeCanvas.apply {
            if (AnimationUtils.edgeEffects.distance(overscrollEffect.topEffect) != 0f) {
                overscrollEffect.drawTop(this@draw, overscrollEffect.topEffect, this)
                overscrollEffect.topEffect.finish()
            }

            if (!overscrollEffect.leftEffect.isFinished) {
                // The draw call sits to the left of || so it still runs when an earlier block has
                // already set invalidate.
                invalidate =
                    overscrollEffect.drawLeft(this@draw, overscrollEffect.leftEffect, this) ||
                        invalidate
                // Pulls topEffect by leftEffect's current distance, with 0f as the last argument;
                // if leftEffect is at 0.3, topEffect receives a pull of 0.3.
                AnimationUtils.edgeEffects.pull(
                    overscrollEffect.topEffect,
                    AnimationUtils.edgeEffects
                        .distance(overscrollEffect.leftEffect),
                    0f
                )
            }

            if (AnimationUtils.edgeEffects.distance(overscrollEffect.rightEdge) != 0f) {
                overscrollEffect.drawRight(
                    this@draw,
                    overscrollEffect.rightEdge,
                    this
                )
                overscrollEffect.rightEdge.finish()
            }

            if (!overscrollEffect.bottomEffect.isFinished) {
                invalidate =
                    overscrollEffect.drawBottom(this@draw, overscrollEffect.bottomEffect, this) ||
                        invalidate
                AnimationUtils.edgeEffects.pull(
                    overscrollEffect.rightEdge,
                    AnimationUtils.edgeEffects
                        .distance(overscrollEffect.bottomEffect),
                    0f
                )
            }

            if (AnimationUtils.edgeEffects.distance(overscrollEffect.bottomEdge) != 0f) {
                overscrollEffect.drawLeft(
                    this@draw,
                    overscrollEffect.bottomEdge,
                    this
                )
                overscrollEffect.bottomEdge.finish()
            }

            if (!overscrollEffect.endEffect.isFinished) {
                invalidate =
                    overscrollEffect.drawTop(this@draw, overscrollEffect.endEffect, this) ||
                        invalidate
                AnimationUtils.edgeEffects.pull(
                    overscrollEffect.bottomEdge,
                    AnimationUtils.edgeEffects
                        .distance(overscrollEffect.endEffect),
                    0f
                )
            }

            if (AnimationUtils.edgeEffects.distance(overscrollEffect.startEdge) != 0f) {
                overscrollEffect.drawBottom(this@draw, overscrollEffect.startEdge, this)
                overscrollEffect.startEdge.finish()
            }

            if (!overscrollEffect.startEffect.isFinished) {
                invalidate =
                    overscrollEffect.drawRight(
                        this@draw,
                        overscrollEffect.startEffect,
                        this
                    ) ||
                        invalidate
                AnimationUtils.edgeEffects.pull(
                    overscrollEffect.startEdge,
                    AnimationUtils.edgeEffects
                        .distance(overscrollEffect.startEffect),
                    0f
                )
            }

            // Writes only when a draw asked for it and the effect's invalidate flag allows it;
            // writing to the value read above schedules this modifier to draw again.
            if (invalidate && overscrollEffect.invalidate) {
                overscrollEffect.owner.value = Unit
            }
        }
    }

    /**
     * Equality and hashCode rest only on overscrollEffect, so inspectorInfo plays no part when two
     * instances are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawOverscrollModifier) return false

        return overscrollEffect == other.overscrollEffect
    }

    override fun hashCode(): Int = overscrollEffect.hashCode()

    override fun toString(): String {
        return "DrawOverscrollModifier(overscrollEffect=$overscrollEffect)"
    }
}
