/*
 * A predicate that returns true only for DatadogRumContext instances; null yields false.
 */
package core

internal object IsDatadogRumContext : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean =
        p1 is DatadogRumContext
}
