/*
 * Parses each incoming JSON string into a T with the shared object mapper and the given type
 * reference, then emits the result downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.UserInfoDeserializer as ApiClient

class BlockListCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Jackson throws on malformed JSON, which ends collection of the upstream flow.
        val blocks = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(blocks)
    }
}
