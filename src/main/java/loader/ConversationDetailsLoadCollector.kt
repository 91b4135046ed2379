/*
 * Sends a POST through the deserializer, then feeds the collector from the response cache rather
 * than from the request's return value. When caching is on and the request returned a body, it
 * streams each distinct cached entry for the path, body hash and app id, decoded with the type
 * reference on the deserializer's dispatcher. Otherwise it emits at most one decoded cached entry.
 * A failed POST becomes null and takes that single-lookup path.
 */
package loader

import com.fasterxml.jackson.core.type.TypeReference
import o.UserInfoDeserializer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

internal class ConversationDetailsLoadCollector(
    private val cacheResponse: Boolean,
    private val deserializer: UserInfoDeserializer,
    private val requestPath: String,
    private val postData: Map<String, Any?>,
    private val reference: TypeReference<*>,
    private val map: Map<String, Any?>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val response: String? = runCatching {
            deserializer.request(
                "POST",
                requestPath,
                postData,
                map,
                cacheResponse
            )
        }.getOrNull()

        if (cacheResponse && response != null) {
            // the event is a lateinit property and may not be set yet
            val appEidPid = try {
                deserializer.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            // The cache is keyed by postData.hashCode(), so equal bodies share one entry.
            deserializer.cachedResponses(requestPath, postData.hashCode(), appEidPid)
                .distinctUntilChanged()
                .mapNotNull { it?.responseJson }
                .map { UserInfoDeserializer.objectMapper().readValue(it, reference) }
                .flowOn(deserializer.dispatcher)
                .let { collector.emitAll(it) }
            return
        }

        // Same fallback as above, so the lookup still has an app id key.
        val appEidPid = try {
            deserializer.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val cachedResponse =
            deserializer.cachedResponse(requestPath, postData.hashCode(), appEidPid)
                ?: return
        val value = UserInfoDeserializer.objectMapper().readValue(cachedResponse.responseJson, reference)
        collector.emit(value)
    }
}
