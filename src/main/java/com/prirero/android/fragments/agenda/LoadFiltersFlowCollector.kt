/*
 * Turns a String collector into a typed one: each emitted string is parsed into the type typeRef
 * names, using the loader's objectMapper, and then passed to collector; if parsing throws, nothing
 * is passed on.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import o.UserInfoDeserializer as DataSourceLoader
import kotlinx.coroutines.flow.FlowCollector

class LoadFiltersFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val parsed: T = DataSourceLoader.objectMapper.readValue(value, typeRef)
        collector.emit(parsed)
    }
}
