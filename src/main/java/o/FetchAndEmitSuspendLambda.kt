/*
 * Sends a POST for the path and emits results built from stored responses keyed by path, header
 * hash and event id. When caching is on and the request returned a body, it streams those stored
 * responses with consecutive duplicates removed, passes them through JsonDecodingFlow on the
 * deserializer's dispatcher, and emits everything that flow produces. Otherwise it reads the
 * single stored response with the caller's type reference and emits it, or emits nothing when none
 * is stored.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

internal suspend fun <T : Any> FlowCollector<Any?>.fetchAndEmit(
        deserializer: UserInfoDeserializer,
        path: String,
        headers: Map<String, String>,
        params: Map<String, String>,
        cacheEnabled: Boolean,
        typeRef: TypeReference<T>
) {
    var body: String? = null
    try {
        body = deserializer.request("POST", path, headers, params, cacheEnabled)
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine still stops it instead of being absorbed by
        // the catch-all below.
        throw e
    } catch (e: Throwable) {
        // a failed request falls back to the stored response below
    }
    val eventId = deserializer.appEIDPID()
    // A failed request leaves body null, which always sends control to the single stored response
    // branch.
    if (cacheEnabled && body != null) {
        val typeReference = BlockListTypeRefDelta()
        emitAll(JsonDecodingFlow(
                CollectingStringFlow(deserializer.cachedResponses(path, headers.hashCode(), eventId).distinctUntilChanged()), typeReference).flowOn(deserializer.dispatcher)
        )
    } else {
        val responseData = deserializer.cachedResponse(path, headers.hashCode(), eventId)
        if (responseData != null) {
            val responseJson: T = UserInfoDeserializer.mapper().readValue(responseData.responseJson, typeRef)
            emit(responseJson)
        }
    }
}
