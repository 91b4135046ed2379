package app

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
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

    /** The background colours, each as a state (the form o.FrameState's readers take: its value). */
    val backgrounds: List<State<Color>> by lazy { background.map { mutableStateOf(it) } }

    /** The content colours, each as a state. */
    val items: List<State<Color>> by lazy { content.map { mutableStateOf(it) } }

    /** The colour of the chosen option (the Q&A sorting row's): the primary colour. */
    val highlightColor: Color get() = primary
}
