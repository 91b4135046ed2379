/*
 * A predicate that returns true only for SessionState instances; null yields false.
 */
package core

internal object IsSessionState : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean =
        p1 is SessionState
}
