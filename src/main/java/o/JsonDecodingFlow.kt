/*
 * Flow of block lists built from a flow of JSON strings. collect reads the upstream and wraps the
 * downstream collector in a JsonDecodingCollector, so each string is parsed into a
 * List<BlockInfo<*, *>> before it is forwarded.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow(
    private val read: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {

    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        read.collect(JsonDecodingCollector(collector, reference))
    }
}
