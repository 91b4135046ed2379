/*
 * Reads the first cached block list stored under a key and emits it exactly once. If the cached
 * flow ends without any entry that carries JSON, it emits null instead.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.UserInfoDeserializer as ApiClient

class SourceBlockListFlow(
    private val deserializer: ApiClient,
    private val key: String
) {
    suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>?>) {
        // Falls back to an empty app id while no event has been set
        val appId = try {
            deserializer.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val reference = object : TypeReference<List<BlockInfo<*, *>>>() {}
        // The query hash is fixed at 0 here, whereas BlockListLoader passes the query map's hash
        // code.
        val cached = deserializer.cachedResponses(key, 0, appId)
            .distinctUntilChanged()
        val flow = SourceJsonBlockListFlow(SourceJsonStringFlow(cached), reference)
            .flowOn(deserializer.dispatcher)
        // firstOrNull cancels the cached flow after the first parsed list, so later updates are
        // never seen. It returns null only if the flow completes with nothing parsed.
        val blocks = flow.firstOrNull()
        collector.emit(blocks)
    }
}
