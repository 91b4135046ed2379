/*
 * Unwraps each cached response into its JSON text, dropping null responses and responses without
 * JSON instead of emitting them.
 */
package o

import storage.ApiResponse as CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class StringExtractCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val resource = value as CachedResponse?
        val json = resource?.responseJson
        if (json != null) collector.emit(json)
    }
}
