/*
 * Loads a block list for one path and query by first sending a POST request and then reading
 * stored responses back. When caching is on and the request produced a result, it streams every
 * distinct cached response for that key, parsed into block lists on the client's dispatcher.
 * Otherwise it emits a single parse of the currently cached entry, or nothing if no entry is
 * stored.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import o.UserInfoDeserializer as ApiClient

class BlockListLoader(
    private val useCache: Boolean,
    private val deserializer: ApiClient,
    private val path: String,
    private val query: Map<String, Any?>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
    private val headers: Map<String, Any?>
) {
    suspend fun load(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // A failed request becomes null instead of throwing, so a failed POST decides only which
        // branch runs below.
        val result = runCatching {
            deserializer.request("POST", path, query, headers, useCache)
        }.getOrNull()
        if (useCache && result != null) {
            // Falls back to an empty app id while no event has been set
            val appId = try {
                deserializer.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            // Entries are keyed by the path, the query map's hash code and the app id.
            // distinctUntilChanged drops an entry that equals the one just before it.
            val flow = deserializer.cachedResponses(path, query.hashCode(), appId)
                .distinctUntilChanged()
            // Null entries and null JSON are skipped before parsing. This branch uses a new
            // BlockListTypeReference, not the reference field, and flowOn moves the upstream work
            // onto the client's dispatcher.
            val blockList = JsonBlockListFlow(JsonStringFlow(flow), BlockListTypeReference())
                .flowOn(deserializer.dispatcher)
            collector.emitAll(blockList)
        } else {
            // Falls back to an empty app id while no event has been set
            val appId = try {
                deserializer.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            // Returns without emitting when nothing is stored for this key.
            val entry = deserializer.cachedResponse(path, query.hashCode(), appId) ?: return
            val blocks = ApiClient.objectMapper().readValue(entry.responseJson, reference)
            collector.emit(blocks)
        }
    }
}
