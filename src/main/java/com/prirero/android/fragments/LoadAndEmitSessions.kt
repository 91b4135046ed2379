package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.UserInfoDeserializer as RemoteDataLoader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

@Suppress("ExceptionRaisedInUnexpectedLocation", "TooGenericExceptionCaught", "LongMethod", "LongParameterList")
internal suspend fun FlowCollector<Any?>.loadAndEmitSessions(
    useCached: Boolean,
    deserializer: RemoteDataLoader,
    endpoint: String,
    data: Map<String, String>,
    responseTypeReference: TypeReference<Any>,
    headers: Map<String, String>,
) {
    // Any failure here but cancellation, even an Error, is swallowed; a null result falls through to
    // a single cache read instead.
    val networkReadResult = try {
        deserializer.request("POST", endpoint, data, headers, useCached)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        null
    }

    // Once a fresh response was fetched, keep following the cached copy.
    if (useCached && networkReadResult != null) {
        // Both branches key the cache by the hash of the request data, so equal maps hit the same
        // entry.
        val cacheKey = data.hashCode()
        // The event may not be set yet; fall back to an empty id.
        val flowKey = try {
            deserializer.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        // Keeps emitting for as long as the cache flow runs; repeated identical entries are
        // dropped before parsing.
        emitAll(
            deserializer.cachedResponses(endpoint, cacheKey, flowKey)
                .distinctUntilChanged()
                .mapNotNull {
                    it?.responseJson
                }
                .map {
                    RemoteDataLoader.objectMapper().readValue(it, responseTypeReference)
                }
                .flowOn(deserializer.dispatcher)
        )
    } else {
        val eventId = try {
            deserializer.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val cached = deserializer.cachedResponse(endpoint, data.hashCode(), eventId)
            ?: return
        val item: Any = RemoteDataLoader.objectMapper().readValue(cached.responseJson, responseTypeReference)

        emit(item)
    }
}
