/*
 * Joins two modifiers into one chain whose traversal visits every element of outer before those of
 * inner.
 */
package o

public class SelectionIdSaverPair(
    val outer: Modifier2,
    val inner: Modifier2,
) : Modifier2 {

    /**
     * With outer A and inner B, the result is operation(operation(initial, A), B).
     */
    override fun <R> foldIn(initial: R, operation: (R, Modifier2.Element) -> R): R =
        inner.foldIn(outer.foldIn(initial, operation), operation)

    override fun any(predicate: (Modifier2.Element) -> Boolean): Boolean =
        outer.any(predicate) || inner.any(predicate)

    override fun equals(other: Any?): Boolean =
        other is SelectionIdSaverPair && outer == other.outer && inner == other.inner

    /**
     * Order-sensitive, so swapping outer and inner usually changes the hash, matching equals.
     */
    override fun hashCode(): Int =
        outer.hashCode() + 31 * inner.hashCode()

    override fun toString(): String =
        "[" + foldIn("") { acc, element -> SelectionIdSaverFold.fold(acc, element) } + "]"
}
