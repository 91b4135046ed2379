/*
 * List of data items framed by leading and trailing placeholder counts.
 */
package o

interface DiffList<T : Any> {
    val size: Int
    fun dataCount(): Int
    fun placeholdersBefore(): Int
    fun placeholdersAfter(): Int
    fun get(index: Int): T
}
