package o

import android.net.Uri
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The app's live stream player as its screen's view model reaches it: the listeners of its events and
 * which stream URLs it plays. The player itself, o/PlayerController (ExoPlayer), is not in the build
 * (ExoPlayer's OkHttp extension is not served); [canPlay] is its isSupportedUrl.
 */
class PlayerManager {
    val listeners: MutableSet<PlayerListener> = CopyOnWriteArraySet()

    companion object {
        /** HLS, DASH and MP4 by the path's suffix (the query does not count). */
        @JvmStatic
        fun canPlay(url: String?): Boolean = url?.let {
            val path = Uri.parse(it).path
            path != null && (path.endsWith(".mpd") || path.endsWith(".m3u8") || path.endsWith(".mp4"))
        } ?: false
    }
}
