/*
 * Visitor for editing a node tree: stepping down and up, reading the current node, and inserting,
 * removing or moving children by index and count.
 */
package o

interface MaxWidthNodeVisitor<N> {
    fun down(node: N)

    fun up()

    fun current(): N

    fun clear()

    fun reset()

    fun remove(
        index: Int,
        count: Int,
    )

    fun insertTopDown(
        index: Int,
        instance: N,
    )

    fun insertBottomUp(
        index: Int,
        instance: N,
    )

    fun move(
        from: Int,
        to: Int,
        count: Int,
    )
}
