/*
 * Shows a polling word cloud with Compose by merging the view model's cloud entries with the
 * submitted words. A single flag, whether the merged list has content, drives all the animations.
 * It moves the layout from centred to top, fades the message background and shrinks its text
 * padding, and fades the cloud in. The message's measured height is kept in local state and used
 * as the cloud's top padding, so the cloud sits below the message.
 */
package composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.prirero.android.ui.livestream.model.WordCloudEntry

class PollingComposables : Capability {

    companion object {
        @JvmStatic
        @Composable
        fun showWordCloud(
            viewModel: PollingViewModel,
            colors: PollingColors
        ) {
            // The merged list is cached per view model instance and is computed again only when a
            // different viewModel is passed in.
            val wordCloudContent = remember(viewModel) {
                // A null cloud gives a null list, so submitted words only show once a cloud
                // exists. For example, entries [Kotlin:3] with submitted [kotlin, Compose] gives
                // [Kotlin:3, Compose:1], because matching ignores case.
                viewModel.wordCloud?.entries?.let { entries ->
                    entries.toMutableList().apply {
                        // Submitted words not yet in the cloud are added with a weight of 1
                        val newWords = viewModel.submittedWords.filter { word ->
                            entries.none { it.text.equals(word, ignoreCase = true) }
                        }.map { WordCloudEntry(it, 1) }
                        addAll(newWords)
                    }
                }
            }
            // A null list and an empty list both count as having no cloud.
            val hasWordCloud = remember(wordCloudContent) { !wordCloudContent.isNullOrEmpty() }

            // Without a cloud the message text has 8dp padding, which animates to 0dp over 1000 ms
            // once a cloud appears.
            val buttonOffsetY by animateDpAsState(if (hasWordCloud) 0.dp else 8.dp, tween(1000))
            val textAlpha by animateFloatAsState(if (hasWordCloud) 0f else 1f, tween(1000))
            // Content is centred while there is no cloud and moves to top centre once one appears.
            val targetAlignment = remember(hasWordCloud) {
                if (!hasWordCloud) Alignment.Center else Alignment.TopCenter
            }
            val alignment by animateAlignmentAsState(targetAlignment)

            AnimatedVisibility(visible = !viewModel.isQuestionHidden) {
                PollQuestion(viewModel)
            }

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = alignment) {
                val density = LocalDensity.current
                // This starts at 0dp, so the cloud has no top offset until the message reports its
                // size.
                val messageHeight = remember { mutableStateOf(0.dp) }

                viewModel.message?.let { message ->
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 12.dp)
                            .background(
                                colors.backgrounds[1].color.copy(alpha = textAlpha),
                                RoundedCornerShape(8.dp)
                            )
                            .onSizeChanged { size ->
                                messageHeight.value = with(density) { size.height.toDp() }
                            },
                        contentAlignment = Alignment.TopCenter
                    ) {
                        Text(
                            text = message,
                            modifier = Modifier.padding(buttonOffsetY),
                            color = colors.foregrounds[0].color,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                // The word cloud is laid out below the measured message
                AnimatedVisibility(
                    visible = hasWordCloud,
                    modifier = Modifier.padding(top = messageHeight.value).fillMaxSize(),
                    enter = fadeIn(tween(1000)),
                    exit = fadeOut(tween(1000))
                ) {
                    WordCloud(wordCloudContent, viewModel)
                }
            }
        }

    }

    override fun release() {

    }

    /**
     * This reports the capability as enabled unconditionally.
     */
    override fun isEnabled(): Boolean {
        return true
    }

}
