/*
 * Acts as a catch handler for a rows flow. When the upstream flow throws, it ignores the error and
 * falls back to cached GET responses for the endpoint. It decodes the first cached JSON into rows
 * and emits that list, or null when nothing is cached, to the downstream collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import o.UserInfoDeserializer as DataRepository

class ListBlockCatchFlow constructor(
    private val deserializer: DataRepository,
    private val endpoint: String,
) : suspend (FlowCollector<List<ListRowBlockInfo>?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>?>, e: Throwable) {
        // Without a connection the cache is queried with an empty user id instead of the event's
        // appEIDPID. The body key 0 matches the key used by the cached GET path.
        val uid = if (!deserializer.hasConnection()) {
            ""
        } else {
            deserializer.getEventPayload().appEIDPID
        }
        val typeRef = object : TypeReference<List<ListRowBlockInfo>>() {}
        val responses = deserializer
            .cachedResponses(endpoint, 0, uid)
            .distinctUntilChanged()
        val json = flow<String> { responses.collect(ListBlockRowsStringCollector(this)) }
        flow<List<ListRowBlockInfo>?> { json.collect(ListBlockFirstDecodeCollector(this, typeRef)) }
            .flowOn(deserializer.dispatcher)
            .firstOrNull()
            .also { collector.emit(it) }
    }
}
