/*
 * Wraps a flow of JSON strings so collecting it yields parsed maps, with parsing done lazily, once
 * per element, inside collect.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapValueFlow(private val flow: Flow<String>,
                           private val type: TypeReference<Map<String, Any>>): Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        flow.collect(MapValueCollector(collector, type))
    }
}
