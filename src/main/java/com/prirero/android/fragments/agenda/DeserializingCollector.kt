/*
 * Parses each JSON string into T with the shared mapper, then emits the result to the wrapped
 * collector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.UserInfoDeserializer as ApiClient

class DeserializingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A parse error throws out of emit and ends the collection.
        collector.emit(ApiClient.mapper().readValue(value, typeRef))
    }
}
