/*
 * Loads one page of blocks into the calling flow. A POST request is made first, then blocks are
 * emitted from stored responses keyed by url, header hash and the event's appEIDPID.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import o.UserInfoDeserializer as ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

suspend fun FlowCollector<*>.fetchPage(cached: Boolean, api: ApiClient, url: String, headers: Map<String,String>, params: Map<String,Any>, type: TypeReference<List<BlockInfo<*, *>>>) {
    // runCatching keeps a failed request from ending the flow; the result only picks which branch
    // follows.
    val result = runCatching {
        api.request("POST", url, headers, params, cached)
    }

    // With caching on and a non-null reply, every change to the stored entry is re-parsed and
    // emitted.
    if (cached && result.getOrNull() != null) {
        // Keep emitting the stored response whenever it changes
        @Suppress("UNCHECKED_CAST")
        (this as FlowCollector<Any?>)
            .emitAll(
                api.cachedResponses(url, headers.hashCode(), api.event?.appEIDPID ?: "")
                    .distinctUntilChanged()
                    .run { MapToStringFlow(this) }
                    .run { ParseFlow(this, object : TypeReference<List<BlockInfo<*, *>>>() {}) }
                    .flowOn(api.dispatcher)
            )
    } else {
        // Reached when caching is off or the request failed or gave null. A stored response, if
        // present, is parsed and emitted once.
        api.cachedResponse(url, headers.hashCode(), api.event?.appEIDPID ?: "")
            ?.let { response ->
                val blocks: List<BlockInfo<*, *>> = ApiClient.objectMapper().readValue(response.responseJson, type)
                @Suppress("UNCHECKED_CAST")
                (this as FlowCollector<Any?>).emit(blocks)
            }
    }
}
