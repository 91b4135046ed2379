/*
 * Parses each incoming JSON string into a list of maps with the shared object mapper and hands the
 * result to the wrapped collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.UserInfoDeserializer

class JsonParsingCollector(
    private val collector: FlowCollector<List<Map<String, Any?>>>,
    private val typeRef: TypeReference<List<Map<String, Any?>>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A parse failure is not caught, so nothing is emitted and the exception ends the
        // surrounding collection.
        val parsed = UserInfoDeserializer.objectMapper().readValue(value, typeRef)
        collector.emit(parsed)
    }
}
