/*
 * Holds a link's URL with its start and end positions; the class is visible only within this file.
 */
package o

private data class LinkInfo(
    val url: String,
    val start: Int,
    val end: Int
)
