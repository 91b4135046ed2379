/*
 * Loads rows for a POST source. It first sends the POST, and any failure yields a null result.
 * With caching on and a result present, it streams every distinct cached response for the endpoint
 * and body, decoded on the repository dispatcher. Otherwise it emits only the single stored
 * response decoded once, or nothing when none is stored.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import o.UserInfoDeserializer as DataRepository

class ListBlockRowsLoadFlow constructor(
    private val cache: Boolean,
    private val deserializer: DataRepository,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any?>,
    private val typeRef: TypeReference<List<ListRowBlockInfo>>,
    private val additionalHeaders: Map<String, Any?>?,
) : suspend (FlowCollector<List<ListRowBlockInfo>?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>?>) {
        // Any throwable from the request becomes null here, so a failed POST falls through to the
        // single cached lookup instead of ending the flow.
        val res = runCatching {
            deserializer.request(
                method = "POST",
                url = endpoint,
                body = bodyWithRequiredParams,
                headers = additionalHeaders,
                cache = cache,
            )
        }.getOrNull()

        if (cache && res != null) {
            val uid = if (!deserializer.hasConnection()) {
                ""
            } else {
                deserializer.getEventPayload().appEIDPID
            }
            val cachedTypeRef = object : TypeReference<List<ListRowBlockInfo>>() {}
            // The cache key is the body map's hashCode, so POSTs with equal bodies to one endpoint
            // share cached entries. The user id is empty without a connection.
            val responses = deserializer
                .cachedResponses(endpoint, bodyWithRequiredParams.hashCode(), uid)
                .distinctUntilChanged()
            val json = flow<String> { responses.collect(ListBlockRowsStringCollector(this)) }
            val rows = flow<List<ListRowBlockInfo>?> { json.collect(ListBlockRowsDecodeCollector(this, cachedTypeRef)) }
                .flowOn(deserializer.dispatcher)
            collector.emitAll(rows)
        } else {
            val uid = if (!deserializer.hasConnection()) {
                ""
            } else {
                deserializer.getEventPayload().appEIDPID
            }
            // Returns without emitting when nothing is cached, so a caller using firstOrNull
            // receives null.
            val data =
                deserializer
                    .cachedResponse(endpoint, bodyWithRequiredParams.hashCode(), uid)
                    ?: return

            val decoded = DataRepository.jacksonConverter.readValue(data.responseJson, typeRef)

            collector.emit(decoded)
        }
    }
}
