/*
 * A predicate that returns true only for ApplicationState instances; null yields false.
 */
package core

internal object IsApplicationState : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean =
        p1 is ApplicationState
}
