/*
 * Performs a GET through the deserializer and emits its response, decoded with the given type
 * reference, as one value.
 */
package loader

import com.fasterxml.jackson.core.type.TypeReference
import o.UserInfoDeserializer
import kotlinx.coroutines.flow.FlowCollector

internal class GetRequestStringFlow(
    private val deserializer: UserInfoDeserializer,
    private val requestPath: String,
    private val map: Map<String, Any?>,
    private val cacheResponse: Boolean,
    private val reference: TypeReference<*>,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Unlike GetRequestLoader, request and parse failures are not caught here and end the
        // flow.
        val response = deserializer.request("GET", requestPath, map, null, cacheResponse)
        val networkResponse = UserInfoDeserializer.objectMapper().readValue(response, reference)
        collector.emit(networkResponse)
    }
}
