/*
 * Parses each incoming JSON string into a T with the shared object mapper and the given type
 * reference, then emits it downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.UserInfoDeserializer as ApiClient

class SourceJsonBlockListCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON makes Jackson throw, which ends collection of the upstream string flow.
        val blocks = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(blocks)
    }
}
