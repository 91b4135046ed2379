/*
 * Intrinsic size queries, each given the other axis's size, plus parent data.
 */
package o

interface IntrinsicSizeMeasurable {
    fun maxIntrinsicWidth(height: Int): Int
    fun minIntrinsicWidth(height: Int): Int
    fun minIntrinsicHeight(width: Int): Int
    fun maxIntrinsicHeight(width: Int): Int
    val parentData: Any?
}
