/*
 * Used as an onStart action. It issues a GET for the endpoint with the given headers and cache
 * flag, discards the result and emits nothing itself. An Exception from the request is only
 * logged, so the cached-response stream that follows still runs.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import common.AppLogger
import o.UserInfoDeserializer as DataRepository

class ListBlockPrefetchFetch constructor(
    private val deserializer: DataRepository,
    private val endpoint: String,
    private val additionalHeaders: Map<String, Any?>?,
    private val cache: Boolean,
) : suspend (FlowCollector<List<ListRowBlockInfo>?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>?>) {
        try {
            deserializer.request(
                method = "GET",
                url = endpoint,
                headers = additionalHeaders,
                cache = cache,
            )
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }
}
