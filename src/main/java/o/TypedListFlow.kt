/*
 * Presents an untyped flow as a flow of lists of maps, wrapping the collector in a
 * TypedListCollector each time collection starts.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedListFlow (
    private val flow: Flow<Any?>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        flow.collect(TypedListCollector(collector, reference))
    }
}
