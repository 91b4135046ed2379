/*
 * Fetches an endpoint with GET, parses the response into the referenced type and emits it once.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.UserInfoDeserializer as RemoteDataLoader
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.requestAndEmit(
    deserializer: RemoteDataLoader,
    endPoint: String,
    headers: Map<String, String>,
    useCaching: Boolean,
    typeReference: TypeReference<Any?>,
) {
    // Nothing here catches failures, so request or parse errors propagate to the collector.
    deserializer
        .request("GET", endPoint, null, headers, useCaching)
        .let { RemoteDataLoader.objectMapper().readValue(it, typeReference) }
        .also { emit(it) }
}
