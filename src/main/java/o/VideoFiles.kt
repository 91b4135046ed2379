package o

import android.content.Context
import android.net.Uri
import java.io.File

/** Copies of picked videos in the app's own folders (o.VideoHelper). */
object VideoFiles {
    /**
     * Copies the video at [uri] into [folder] as [name], kept at the given size ([width] by [height], the video's
     * own, so its bytes are copied as they are); the copy, or null when the video could not be read or written.
     */
    @JvmStatic
    fun copyToFile(context: Context, uri: Uri, folder: String, name: String, width: Int, height: Int): File? = runCatching {
        val target = File(folder, name)
        target.parentFile?.mkdirs()
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        target
    }.getOrNull()
}
