package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import o.UserInfoDeserializer as ApiClient
import kotlinx.coroutines.flow.FlowCollector

/**
 * Load filters from API with a GET request.
 *
 * Converts the response to a list of [FilterCategory] and emits it.
 */
suspend fun FlowCollector<List<FilterCategory>>.loadFiltersConverted(
    deserializer: ApiClient,
    endpoint: String,
    headers: Map<*, *>,
    cache: Boolean,
    typeRef: TypeReference<List<FilterCategory>>,
) {
    val result = deserializer.request("GET", endpoint, null, headers, cache)
    // Request or parsing failures are not caught here.
    emit(ApiClient.mapper().readValue(result, typeRef))
}
