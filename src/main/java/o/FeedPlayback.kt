@file:Suppress("ClassName", "FunctionName", "ObjectPropertyName")

package o

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The home feed's video playback: which feed video plays inline ([videoId], the id of the block that holds it),
 * the player that plays it, and whether it keeps playing when no video block is the first on screen ([pinned],
 * e.g. while it is shown full screen). One feed plays one video at a time.
 */
class FeedPlayback {
    private val playing: MutableState<String?> = mutableStateOf(null)

    var videoId: String?
        get() = playing.value
        set(value) {
            playing.value = value
        }

    var player: Any? = null
    var pinned: Boolean = false

    /** Stops the inline video: nothing plays any more. */
    fun release() {
        videoId = null
        player = null
    }
}

/** The feed view model's state that the video blocks share. */
class FeedState {
    val playback = FeedPlayback()
}

// The home feed fragment's names for the playback's members.
var FeedPlayback.`MediaBrowserCompat$ItemReceiver`: String?
    get() = videoId
    set(value) {
        videoId = value
    }
var FeedPlayback.RemoteActionCompatParcelizer: Any?
    get() = player
    set(value) {
        player = value
    }
val FeedPlayback.IconCompatParcelizer: Boolean get() = pinned
fun FeedPlayback.IconCompatParcelizer() = release()

/** The home feed's autoplay switch: while it is off, no feed video starts by itself when it scrolls into view. */
object ThreadPoolExecutorExtKt {
    @JvmStatic
    var autoplayDisabled: Boolean = false

    @JvmStatic
    fun AudioAttributesCompatParcelizer(): Boolean = autoplayDisabled
}

/**
 * The home feed's first-playable-video tracker (the LaunchedEffect block of its list): while the list scrolls,
 * [firstPlayable] holds the key of the first visible item that is one of [videoBlockIds] (null when none is on
 * screen).
 */
fun `ThreadPoolExecutorExtKt$1`(
    listState: LazyListState,
    firstPlayable: MutableState<String?>,
    videoBlockIds: List<String>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    snapshotFlow {
        listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key in videoBlockIds }?.key as String?
    }.distinctUntilChanged().collect { firstPlayable.value = it }
}
