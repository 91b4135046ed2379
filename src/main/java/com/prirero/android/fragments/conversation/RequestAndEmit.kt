/*
 * Sends a GET through the client with the given clearCache flag, parses the response into the type
 * with the client's mapper, and emits it; request and parse errors propagate.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import o.UserInfoDeserializer as ApiClient
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.`requestAndEmit$_12`(
    reportsRepository: ApiClient,
    reportsUrl: String,
    reportsMap: Map<*, *>,
    clearCache: Boolean,
    type: TypeReference<Any>
) {
    val response =  reportsRepository.request("GET", reportsUrl, reportsMap, null, clearCache)

    val value =  ApiClient.objectMapper().readValue<Any>(response, type)

    emit(value)
}
