/*
 * Adapts a flow of optional responses into a flow of JSON strings, filtering through
 * JsonPayloadCollector on every collect.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as toJsonArray

internal class JsonPayloadFlow(private val flow: Flow<toJsonArray?>): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(JsonPayloadCollector(collector))
    }
}
