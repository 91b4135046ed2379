/*
 * Wraps a string flow so collectors receive parsed lists of maps. Each collect call starts a
 * separate upstream collection through a new JsonMappingCollector that shares the stored type
 * reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonMappingFlow(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        upstream.collect(JsonMappingCollector<List<Map<String, Any?>>>(collector, typeRef))
    }
}
