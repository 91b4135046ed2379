/*
 * Turns a flow of nullable cached responses into a flow of their JSON strings through a
 * StringExtractCollector.
 */
package o

import storage.ApiResponse as CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringExtractFlow(
    private val source: Flow<CachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(StringExtractCollector(collector))
    }
}
