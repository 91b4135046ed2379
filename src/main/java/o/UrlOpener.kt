package o

import android.webkit.MimeTypeMap
import java.util.Locale

/** Opening links: tells the app's own video player's links from pages. */
object UrlOpener {
    /** Streaming manifests the player plays, which no video mime type names. */
    private val streamExtensions = setOf("m3u8", "mpd", "ism", "isml")

    /**
     * True for a link to a video the player can play itself (a video file or a stream manifest,
     * told by the extension of its path); other links are pages.
     */
    @JvmStatic
    fun isVideoUrl(url: String): Boolean {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url).lowercase(Locale.ROOT)
        if (extension in streamExtensions) return true
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: return false
        return mimeType.startsWith("video/")
    }
}
