/*
 * Turns a flow of JSON strings into parsed maps lazily. Every collect call re-collects the source,
 * passing each string to MappedFlowCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(private val flow: Flow<String>, private val reference: TypeReference<Map<String, Any>>) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        flow.collect(MappedFlowCollector(collector, reference))
    }
}
