/*
 * A predicate that returns true only for EmailState instances; null yields false.
 */
package core

internal object IsEmailState : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean =
        p1 is EmailState
}
