/*
 * Parses each JSON string it receives against a type reference with the shared object mapper and
 * forwards the result to a wrapped collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.UserInfoDeserializer
import kotlinx.coroutines.flow.FlowCollector

internal class BlockInfoCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>
) : FlowCollector<String> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: String) {
        // A parse failure throws here and ends the collection.
        val result = UserInfoDeserializer.objectMapper.readValue(value, reference) as T
        collector.emit(result)
    }
}
