/*
 * Supplies button defaults: fixed dp sizes, two padding sets, and composable factories for colors
 * and elevation that read the current Theme. The color factories build DefaultButtonColors from
 * parameter defaults, so a caller can override one color and keep the rest. Elevation returns a
 * single remembered DefaultButtonElevation.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object ButtonDefaults {
    val write = 64.dp
    val read = 36.dp
    val AudioAttributesCompatParcelizer =
        PaddingValues(
            horizontal = 16.dp,
            vertical = 8.dp
        )

    /**
     * Takes its top and bottom from AudioAttributesCompatParcelizer but sets start and end to
     * 8.dp.
     */
    val RemoteActionCompatParcelizer =
        PaddingValues(
            start = 8.dp,
            top = AudioAttributesCompatParcelizer.IconCompatParcelizer(),
            end = 8.dp,
            bottom = AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
        )

    init {
        // Results are not kept
        18.dp
        8.dp
        1.dp
    }

    /**
     * The contentColor default is evaluated after backgroundColor, so passing a custom background
     * also changes the default content color.
     */
    @Composable
    fun buttonColors(
        backgroundColor: Color = Theme.colors.primary,
        contentColor: Color = contentColorFor(backgroundColor),
        disabledBackgroundColor: Color =
            Theme.colors.onSurface.read(0.12f).compositeOver(Theme.colors.surface),
        disabledContentColor: Color =
            Theme.colors.onSurface.read(ContentAlphas.disabled)
    ): ButtonColors =
        DefaultButtonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = disabledContentColor
        )

    @Composable
    fun elevation(): ButtonElevation {
        val defaultElevation = 2.dp
        val pressedElevation = 8.dp
        val disabledElevation = 0.dp
        val hoveredElevation = 4.dp
        val focusedElevation = 4.dp
        // Every key is a local constant, so remember builds the instance once per call site and
        // reuses it across recompositions.
        return remember(defaultElevation, pressedElevation, disabledElevation, hoveredElevation, focusedElevation) {
            DefaultButtonElevation(
                defaultElevation = defaultElevation,
                pressedElevation = pressedElevation,
                disabledElevation = disabledElevation,
                hoveredElevation = hoveredElevation,
                focusedElevation = focusedElevation
            )
        }
    }

    /**
     * The disabled background reuses backgroundColor, so the background stays the same when
     * disabled. contentColor has no default, so callers must always pass it.
     */
    @Composable
    fun textButtonColors(
        backgroundColor: Color = Color.IconCompatParcelizer,
        contentColor: Color,
        disabledContentColor: Color =
            Theme.colors.onSurface.read(ContentAlphas.disabled)
    ): ButtonColors =
        DefaultButtonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = backgroundColor,
            disabledContentColor = disabledContentColor
        )
}
