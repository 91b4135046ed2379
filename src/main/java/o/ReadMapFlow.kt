/*
 * Turns a flow of JSON text into a flow of maps; each string is decoded only when collected, via
 * ReadMapCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReadMapFlow(private val flow: Flow<String>,
                           private val type: TypeReference<Map<String, Any>>): Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        flow.collect(ReadMapCollector(collector, type))
    }
}
