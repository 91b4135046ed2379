/*
 * Sends a GET request, parses the response body as a block list and emits that list once to the
 * collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import o.UserInfoDeserializer as ApiClient

class LoadBlockListAction(
    private val deserializer: ApiClient,
    private val url: String,
    private val map: Map<String, Any>,
    private val flag: Boolean,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) {
    suspend operator fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // No query is sent, and the map goes in the position where BlockListLoader passes its
        // headers. Request and parse failures propagate to the caller.
        val response = deserializer.request("GET", url, null, map, flag)
        val literal = ApiClient.objectMapper().readValue(response, reference)
        collector.emit(literal)
    }
}
