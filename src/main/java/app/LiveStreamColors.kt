package app

import androidx.compose.ui.graphics.Color

/**
 * The colors of a Live stream.
 *
 * @property content The colors for the content.
 * @property background The colors for the content background.
 * @property primary The primary color of the Live stream.
 * @property onPrimary The color for content that is in the primary color.
 */
data class LiveStreamColors(
    val content: List<Color>,
    val background: List<Color>,
    private val extras: List<Color>,
    val primary: Color,
    val onPrimary: Color,
) {
    /** The tint of the poll's countdown (o.CountdownTimer): the primary colour. */
    val backgroundTint: Color get() = primary
}
