/*
 * Maps a flow of nullable ApiResponse values to their responseJson strings through
 * ArrayStringCollector, skipping null values instead of emitting them.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as JsonArray

class StringFlow(
    private val upstream: Flow<JsonArray?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ArrayStringCollector<JsonArray?>(collector))
    }
}
