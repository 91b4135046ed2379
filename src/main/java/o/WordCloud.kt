package o

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.WordCloudEntry
import kotlin.math.cos
import kotlin.math.sin
import app.LocalLiveStreamColors as LocalStreamColors

/**
 * A word cloud poll's words ([state]), most voted first: each word sized from 12 to 24 sp by its votes between the
 * least and the most voted one, coloured from the poll's colours by its length (the content colour without any), and
 * laid out on a spiral from the middle of the cloud so that no two overlap. Nothing while no word was sent.
 */
@Composable
fun WordCloud(state: WordCloudState) {
    if (state.words.isEmpty()) return
    val words = state.words.sortedWith(WordCloudVotesComparator())
    val content = LocalStreamColors.current.content[0]
    val colors = remember(state.colors, content) {
        if (state.colors.isEmpty()) listOf(content)
        else state.colors.map { Color(ThemeHelper.getInstance().getColor(it, android.graphics.Color.BLACK)) }
    }
    val maxVotes = words.maxOf { it.votes }
    val minVotes = words.minOf { it.votes }
    Layout(
        content = { words.forEach { WordCloudWord(it, colors, maxVotes, minVotes) } },
        modifier = Modifier.fillMaxWidth().aspectRatio(1.5f),
    ) { measurables, constraints ->
        val placeables = measurables.map { it.measure(Constraints(maxWidth = constraints.maxWidth)) }
        val width = constraints.maxWidth
        val height = constraints.maxHeight
        layout(width, height) {
            // The spiral runs wide as the cloud is: its x steps are the cloud's width over its height.
            val radius = width.toDouble() / height
            var angle = 0.0
            val placed = mutableListOf<Rect>()
            placeables.forEach { word ->
                fun at(angle: Double): Rect {
                    val x = ((width - word.width) / 2 + angle * radius * cos(angle)).toInt()
                    val y = ((height - word.height) / 2 + angle * sin(angle)).toInt()
                    return Rect(x.toFloat(), y.toFloat(), (x + word.width).toFloat(), (y + word.height).toFloat())
                }
                val start = angle
                var spot = at(angle)
                // Along the spiral, 0.1 radians a step, until the word fits without overlapping another; past twice the
                // cloud's size in any direction the search stops and the word stays where it got to.
                while (spot.top < 0 || spot.bottom > height || spot.left < 0 || spot.right > width ||
                    placed.any { it.overlaps(spot) }
                ) {
                    angle += 0.1
                    spot = at(angle)
                    if (spot.left < -2 * width || spot.right > 2 * width || spot.top < -2 * height || spot.bottom > 2 * height) {
                        angle = start
                        break
                    }
                }
                placed += spot
                word.place(spot.left.toInt(), spot.top.toInt())
            }
        }
    }
}

/** One word of the cloud on a tint of its colour, one line. */
@Composable
private fun WordCloudWord(entry: WordCloudEntry, colors: List<Color>, maxVotes: Int, minVotes: Int) {
    // Where the word's votes stand between the least and the most voted word, from 0 to 1.
    val weight = (entry.votes - minVotes) / maxOf(1.0, (maxVotes - minVotes).toDouble())
    val color = colors[entry.text.length % colors.size]
    val shape = RoundedCornerShape(4.dp)
    Text(
        entry.text,
        Modifier.padding(4.dp).background(color.copy(alpha = 0.2f), shape).padding(4.dp)
            .horizontalScroll(rememberScrollState()),
        color = color,
        fontSize = (12 + weight * 12).sp,
        maxLines = 1,
    )
}
