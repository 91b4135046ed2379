package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import o.UserInfoDeserializer as ApiClient
import storage.ApiResponse as JsonBody

internal class BadgeLoadFlow(
    private val cache: Boolean,
    private val deserializer: ApiClient,
    private val endpoint: String,
    private val params: Map<String, Any>,
    private val typeRef: TypeReference<Badge>,
    private val headers: Map<String, Any?>?,
) {
    suspend operator fun invoke(collector: FlowCollector<Badge>) {
        // Any Throwable from the request other than cancellation becomes null, so a failed
        // request falls back to the stored entry.
        val body = try {
            deserializer.request("POST", endpoint,
                body = params, headers = headers, cache = cache)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }

        // Without caching or without a response, emit the stored entry once;
        // otherwise keep observing the stored entry.
        if (!cache || body == null) {
            // The stored entry is keyed by endpoint, params hash and event; if no entry exists,
            // the call returns without emitting.
            val cache: JsonBody = deserializer.cachedResponse(endpoint, params.hashCode(),
                deserializer.appEIDPID()) ?: return
            collector.emit(ApiClient.mapper.readValue(cache.responseJson, typeRef))
        } else {
            // Repeated equal entries are skipped, null entries and bodies are dropped, and
            // decoding runs on the client's dispatcher.
            collector.emitAll(deserializer.cachedResponses(endpoint, params.hashCode(), deserializer.appEIDPID())
                .distinctUntilChanged()
                .map { it?.responseJson }
                .filterNotNull()
                .map { ApiClient.mapper.readValue(it, typeRef) }
                .flowOn(deserializer.dispatcher))
        }
    }
}
