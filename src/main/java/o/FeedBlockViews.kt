@file:Suppress("FunctionName")

package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.analytics.events.LiveStreamEvent

/*
 * The home feed's blocks as composables: each shows its title, texts, images and buttons in a column or row; a tap
 * runs the script of what was tapped through [onExecute] (the key of what ran it, the script), which the feed's
 * view model runs.
 */

@Composable
private fun BlockTitle(title: String?) {
    if (!title.isNullOrEmpty()) {
        Text(title, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
    }
}

/** A row of buttons; a button runs its script. */
@Composable
fun ActionButtonsBlockView(block: ActionButtonsBlock, onExecute: (String, AppScriptInfo?) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        BlockTitle(block.title)
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            for (button in block.buttons) {
                Button(onClick = { onExecute(button.id, button.action) }) {
                    Text(button.title ?: "")
                }
            }
        }
    }
}

/**
 * A video: its thumbnail and title. A tap runs the video's script when it has one; else the video plays inline
 * (it becomes [playback]'s video and stays so while it is pinned), unless the feed's videos play in a dedicated
 * page. [playingId] is the block whose video may play now (the first video block on screen).
 */
@Composable
private fun FeedVideoView(
    blockId: String,
    video: FeedVideo,
    modifier: Modifier,
    onExecute: (String, AppScriptInfo?) -> Unit,
    playingId: String?,
    dedicatedPage: Boolean,
    playback: FeedPlayback,
) {
    Column(
        modifier.clickable {
            if (video.action != null) {
                onExecute(video.id, video.action)
            } else if (!dedicatedPage) {
                playback.videoId = blockId
                playback.pinned = true
            }
        }
    ) {
        Image(
            painter = rememberAsyncImagePainter(video.thumbnailUrl),
            contentDescription = video.title,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            contentScale = ContentScale.Crop,
        )
        val playing = playingId == blockId && playback.videoId == blockId
        Text((if (playing) "\u25B6 " else "") + (video.title ?: ""), modifier = Modifier.padding(8.dp))
    }
}

/** Videos one under the other. */
@Composable
fun VideoListBlockView(
    block: VideoListBlock,
    onExecute: (String, AppScriptInfo?) -> Unit,
    @Suppress("UNUSED_PARAMETER") onVideoAnalyticsRequest: (LiveStreamEvent) -> Unit,
    playingId: String?,
    dedicatedPage: Boolean,
    playback: FeedPlayback,
) {
    Column(Modifier.fillMaxWidth()) {
        BlockTitle(block.title)
        for (video in block.videos) {
            FeedVideoView(block.id, video, Modifier.fillMaxWidth(), onExecute, playingId, dedicatedPage, playback)
        }
    }
}

/** Videos two to a row. */
@Composable
fun VideoGridBlockView(
    block: VideoGridBlock,
    onExecute: (String, AppScriptInfo?) -> Unit,
    @Suppress("UNUSED_PARAMETER") onVideoAnalyticsRequest: (LiveStreamEvent) -> Unit,
    playingId: String?,
    dedicatedPage: Boolean,
    playback: FeedPlayback,
) {
    Column(Modifier.fillMaxWidth()) {
        BlockTitle(block.title)
        for (pair in block.videos.chunked(2)) {
            Row(Modifier.fillMaxWidth()) {
                for (video in pair) {
                    FeedVideoView(block.id, video, Modifier.weight(1f), onExecute, playingId, dedicatedPage, playback)
                }
            }
        }
    }
}

/** Entries (image, title, subtitle) one under the other; a tap runs the entry's script. */
@Composable
fun ScriptListBlockView(block: ScriptListBlock, onExecute: (String, AppScriptInfo?) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        BlockTitle(block.title)
        for (item in block.items) {
            Row(
                Modifier.fillMaxWidth().clickable { onExecute(item.id, item.action) }.padding(16.dp, 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                if (!item.imageUrl.isNullOrEmpty()) {
                    Image(rememberAsyncImagePainter(item.imageUrl), item.title, Modifier.size(48.dp))
                }
                Column {
                    Text(item.title ?: "")
                    if (!item.subtitle.isNullOrEmpty()) {
                        Text(item.subtitle)
                    }
                }
            }
        }
    }
}

/** A card: image, title and text; a tap runs the card's script. */
@Composable
fun ScriptCardBlockView(block: ScriptCardBlock, onExecute: (String, AppScriptInfo?) -> Unit) {
    Column(Modifier.fillMaxWidth().clickable { onExecute(block.id, block.action) }.padding(16.dp)) {
        if (!block.imageUrl.isNullOrEmpty()) {
            Image(
                rememberAsyncImagePainter(block.imageUrl), block.title,
                Modifier.fillMaxWidth().aspectRatio(2f), contentScale = ContentScale.Crop,
            )
        }
        Text(block.title ?: "", modifier = Modifier.padding(top = 8.dp))
        if (!block.text.isNullOrEmpty()) {
            Text(block.text)
        }
    }
}
