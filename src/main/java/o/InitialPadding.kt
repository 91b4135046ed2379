/*
 * Holds four integer padding values (left, top, right, bottom) as an immutable value type.
 */
package o

public data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
