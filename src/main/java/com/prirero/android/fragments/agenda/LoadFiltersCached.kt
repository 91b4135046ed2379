package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import o.UserInfoDeserializer as ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Load filters from API with a POST request.
 *
 * When caching is on and the request succeeded, emits the cached response each time it changes;
 * otherwise emits the stored cached response once, if there is one.
 */
suspend fun FlowCollector<List<FilterCategory>>.loadFiltersCached(
    deserializer: ApiClient,
    endpoint: String,
    body: Map<*, *>,
    headers: Map<*, *>,
    cache: Boolean,
    typeRef: TypeReference<List<FilterCategory>>,
) {
    // Any failure from the request becomes null, so a failed request falls back to the stored
    // response instead of throwing.
    val result: String? = runCatching {
        deserializer.request("POST", endpoint, body, headers, cache)
    }.getOrNull()

    if (cache && result != null) {
        // The event is a lateinit property and may not be set yet
        val appEIDPID = try {
            deserializer.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        // Rows are keyed by endpoint, body hash and event ID, so this must use the same body as
        // the request. Repeated identical rows are skipped, as are rows without a body.
        emitAll(
            deserializer.cachedResponses(endpoint, body.hashCode(), appEIDPID)
                .distinctUntilChanged()
                .mapNotNull { it?.responseJson }
                .map { ApiClient.mapper().readValue(it, typeRef) }
                .flowOn(deserializer.dispatcher)
        )
    } else {
        // The event is a lateinit property and may not be set yet
        val appEIDPID = try {
            deserializer.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        // With no stored row, the function returns without emitting anything.
        val r = deserializer.cachedResponse(
            endpoint,
            body.hashCode(),
            appEIDPID
        ) ?: return
        @Suppress("BlockingMethodInNonBlockingContext")
        emit(ApiClient.mapper().readValue(r.responseJson, typeRef))
    }
}
