/*
 * Turns a string flow into a flow of parsed maps. Each collection subscribes to the source afresh
 * and sends every string through JsonMapCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonMapFlow(private val flow: Flow<String>, private val reference: TypeReference<Map<String, Any>>) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        flow.collect(JsonMapCollector(collector, reference))
    }
}
