/*
 * Holds a zip central directory's entry count, offset and comment byte length as read-only values.
 */
package app

internal class ZipCentralDirectoryInfo(entryCount: Long, centralDirectoryOffset: Long, commentByteCount: Int) {
    val entryCount = entryCount
    val centralDirectoryOffset = centralDirectoryOffset
    val commentByteCount = commentByteCount
}
