package o

import com.fasterxml.jackson.core.type.TypeReference
import o.UserInfoDeserializer as ApiClient

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

/**
 * Posts a request, then emits the cached response: every change of the cache entry when caching is on
 * and the request succeeded, otherwise the current cache entry once if there is one. Not for general use.
 */
internal class RequestFlowLambda(
    val cacheResponse: Boolean,
    val client: ApiClient,
    private val url: String,
    private val headers: Map<String, Any>,
    private val typeReference: TypeReference<Map<String, Any?>>,
    private val params: Map<String, Any>
) {
    suspend operator fun FlowCollector<Any?>.invoke() {
        // A failed request yields null, which sends the flow to the one-time cache read below
        // instead of throwing.
        val response = runCatching {
            client.request("POST", url, headers, params, cacheResponse)
        }.getOrNull()
        if (cacheResponse && response != null) {
            // Cache entries are keyed by url, headers hash and event id, as in the fetch below.
            val hash = headers.hashCode()
            // An event that was never set counts as an empty id
            val eid = try {
                client.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            // Repeated equal rows are dropped before parsing; the query and parsing run on
            // client.dispatcher.
            val flow = DeserializingFlow(
                ArrayStringFlow(
                    client.cachedResponses(url, hash, eid)
                        .distinctUntilChanged()
                ),
                StringMapTypeReference()
            ).flowOn(client.dispatcher)
            emitAll(flow)
        } else {
            val eid = try {
                client.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            // With no cached entry the flow completes without emitting.
            val cachedEntity = client.cachedResponse(url, headers.hashCode(), eid) ?: return
            emit(ApiClient.mapper().readValue(cachedEntity.responseJson, typeReference))
        }
    }
}
