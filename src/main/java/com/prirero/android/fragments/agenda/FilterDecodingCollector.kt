/*
 * Decodes each JSON string it receives into a FilterCategory list using the shared mapper and
 * forwards it downstream.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import o.UserInfoDeserializer as ApiClient
import kotlinx.coroutines.flow.FlowCollector

class FilterDecodingCollector(
    private val collector: FlowCollector<List<FilterCategory>>,
    private val typeRef: TypeReference<List<FilterCategory>>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A malformed string makes readValue throw, and emit does not catch it.
        collector.emit(ApiClient.mapper().readValue(value, typeRef))
    }
}
