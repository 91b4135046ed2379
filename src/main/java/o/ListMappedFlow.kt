/*
 * Exposes a string flow as a flow of parsed lists of maps. Every collect call collects upstream
 * anew, routing each string through a fresh JsonListCollector with the stored type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListMappedFlow(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        upstream.collect(JsonListCollector<List<Map<String, Any?>>>(collector, typeRef))
    }
}
