/*
 * Builds a cache key from a file's path, adding the last-modified time when the flag is set, so an
 * edited file gets a new key.
 */
package o

import java.io.File

class FileKeyGenerator(
    private val addLastModifiedToFileCacheKey: Boolean
) : KeyProvider<File> {

    override fun key(data: File, options: LoadOptions): String {
        return if (addLastModifiedToFileCacheKey) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
