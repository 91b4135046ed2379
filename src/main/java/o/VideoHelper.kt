/*
 * Reads video metadata through MediaMetadataRetriever to copy a video into app storage, build a
 * thumbnail and check its length. Each retriever is released in a finally block, and the context
 * comes from MainApplication.Companion.getInstance().
 */
package o

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Environment
import android.util.Size
import java.io.File
import o.DeviceUtils as SdkChecks
import o.ScheduledWriterCompanion as MainApplication

object VideoHelper {
    fun getVideoPath(uri: Uri): String? {
        val context = MainApplication.Companion.getInstance()
        // The copy goes to the EventApp/Videos subfolder of the app's external Movies directory,
        // and every call passes the name file.mp4.
        val folderName = File(
            context.baseContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "EventApp/Videos"
        )
        val videoSize = videoSize(uri)
        val copyToFile = VideoFiles.copyToFile(context, uri, folderName.path, "file.mp4", videoSize.width, videoSize.height)
        // Returns null when VideoFiles.copyToFile yields null; an exception from videoSize, such
        // as non-numeric size text, is not caught here.
        return if (copyToFile == null) null else copyToFile.absolutePath
    }


    fun createThumbnail(uri: Uri): Bitmap? {
        // Any exception, whether from resolving the path, reading the size or loading the
        // thumbnail, becomes a null result.
        try {
            val file = FilePathResolver.resolve(MainApplication.Companion.getInstance(), uri)
            return if (SdkChecks.isQOrLater()) {
                val videoSize = videoSize(uri)
                MainApplication.Companion.getInstance().contentResolver.loadThumbnail(uri, videoSize, null)
            } else {
                ThumbnailUtils.createVideoThumbnail(file, 1)
            }
        } catch (e: Exception) {
            return null
        }
    }

    // Compares the video's duration (milliseconds) with the given limit.
    fun isLongerThan(uri: Uri, durationMs: Long): Boolean {
        val context = MainApplication.Companion.getInstance()
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(context, uri)
            val parseLong = java.lang.Long.parseLong(mediaMetadataRetriever.extractMetadata(9))
            // The check is strictly greater, so a 60000 ms video with durationMs 60000 returns
            // false; a missing or unparsable duration also returns false through the catch.
            return parseLong > durationMs
        } catch (e: Exception) {
            return false
        } finally {
            mediaMetadataRetriever.release()
        }
    }

    // Metadata keys 18 and 19 hold the video's width and height.
    private fun videoSize(uri: Uri): Size {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(MainApplication.Companion.getInstance(), uri)
            // Missing metadata falls back to "0", giving a 0x0 Size, while non-numeric text throws
            // NumberFormatException to the caller.
            val extractMetadata = mediaMetadataRetriever.extractMetadata(19) ?: "0"
            val extractMetadata2 = mediaMetadataRetriever.extractMetadata(18) ?: "0"
            return Size(Integer.parseInt(extractMetadata2), Integer.parseInt(extractMetadata))
        } finally {
            mediaMetadataRetriever.release()
        }
    }
}
