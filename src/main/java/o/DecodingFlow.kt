/*
 * Wraps a flow of strings so that collecting it collects the source through a
 * JsonDecodingCollector, built from the downstream collector and the BlockInfo list type
 * reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecodingFlow(private val source: Flow<String>, private val reference: TypeReference<List<BlockInfo<*,*>>>): Flow<List<BlockInfo<*,*>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        source.collect(JsonDecodingCollector(collector, reference))
    }
}
