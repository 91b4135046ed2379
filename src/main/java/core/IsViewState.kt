/*
 * A predicate that returns true only for ViewState instances; null yields false.
 */
package core

internal object IsViewState : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean =
        p1 is ViewState
}
