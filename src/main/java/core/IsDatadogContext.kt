/*
 * A predicate that returns true only for the imported Datadog SDK DatadogContext; null yields
 * false.
 */
package core

import com.datadog.android.api.context.DatadogContext

internal object IsDatadogContext : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean =
        p1 is DatadogContext
}
