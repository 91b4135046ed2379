/*
 * Used as a draw callback, it draws the content first so that the line lands on top of it. It
 * reads the animated value from the animatable's state and finds the cursor rectangle at the
 * translated selection start in the current text layout.
 */
package o

// Draws the content, then a line along the cursor rectangle at the selection start, faded by the animated alpha.
internal class MagnifierPositionUpdate(
    private val e: ValueAnimatable<Float, FloatVector>,
    private val listSaver: OffsetTranslator,
    private val saver: EditingValue,
    private val overscroll: EditorState,
    private val controller: CursorBrush
) : (ContentDrawingScope) -> Unit {
    override fun invoke(node: ContentDrawingScope) {
        node.drawContent()

        // Clamping keeps overshoot from the animation inside [0, 1]. At exactly 0 the whole cursor
        // block is skipped.
        val alpha = ((e.animationState.valueState as ComposeState<*>).currentValue() as Number)
            .toFloat()
            .coerceIn(0f, 1f)
        if (alpha != 0f) {
            val textFieldSelectionState =
                listSaver.translate(TextRanges.start(saver.selection))
            // With no layout yet, the zero rectangle gives a line with top and bottom both 0, so
            // it has no height.
            val magnifierRect = overscroll.layoutResult.currentLayout()
                ?.result
                ?.let { it.paragraphs.cursorRect(textFieldSelectionState) }
                ?: FloatRect(0f, 0f, 0f, 0f)

            val sourceCenter = node.toPx(CursorDefaults.width())
            // Worked example: a 2px cursor width gives halfWidth 1. With left at 10, x is 11, but
            // on a 10px-wide node x is lowered to 9.
            val halfWidth = sourceCenter / 2f
            // Keep the line inside the drawing area.
            val x = (magnifierRect.left + halfWidth).coerceAtMost(
                PackedSize.width(node.size()) - halfWidth
            )

            // The start point carries x in the high 32 bits and the top of the rectangle in the
            // low 32 bits.
            val topLeft = FloatBits.pack(
                (x.toBits().toLong() shl 32) or (magnifierRect.top.toBits().toLong() and 0xffffffffL)
            )

            // The end point uses the same x with the bottom, so the line is vertical and spans the
            // cursor rectangle's height.
            val size = FloatBits.pack(
                (magnifierRect.bottom.toBits().toLong() and 0xffffffffL) or (x.toBits().toLong() shl 32)
            )

            DrawingDefaults.drawLine(
                node as DrawingScope,
                controller,
                topLeft,
                size,
                sourceCenter,
                0,
                null,
                alpha,
                null,
                0,
                432,
                null
            )
        }
    }
}
