/*
 * Wraps an untyped flow so each upstream value is converted through Jackson into a string-keyed
 * map before reaching the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedFlow (
    private val flow: Flow<Any?>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect(TypedFlowCollector(collector, reference))
    }
}
