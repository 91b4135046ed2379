/*
 * A predicate that returns true only for DatadogPluginConfig instances; null yields false.
 */
package core

internal object IsDatadogPluginConfig : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean =
        p1 is DatadogPluginConfig
}
