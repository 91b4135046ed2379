package common

import java.io.File
import java.io.InputStream

/** The app's files written from downloads. */
object FileStorage {
    /** Writes [input] (closed afterwards) to the file [name] in [dir], replacing one there, and returns that file. */
    @JvmStatic
    fun saveStream(input: InputStream, name: String, dir: File): File {
        val file = File(dir, name)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }
}
