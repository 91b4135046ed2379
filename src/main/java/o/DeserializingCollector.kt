/*
 * Parses each incoming string into a map and hands that map to the wrapped collector, one value at
 * a time.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import o.UserInfoDeserializer as ApiClient

/** FlowCollector implementation that deserializes String content. Not for general use. */
internal class DeserializingCollector(
    private val collector: FlowCollector<Map<String, Any?>>,
    private val typeReference: TypeReference<Map<String, Any?>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A parse failure throws here, so nothing reaches the downstream collector.
        val deserializedValue: Map<String, Any?> = ApiClient.mapper().readValue(value, typeReference)
        collector.emit(deserializedValue)
    }
}
