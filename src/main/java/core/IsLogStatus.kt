/*
 * A predicate that returns true only for LogStatus instances; null yields false.
 */
package core

internal object IsLogStatus : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean =
        p1 is LogStatus
}
