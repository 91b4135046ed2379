/*
 * Decodes each incoming value, cast to a String, into T with the shared jsonMapper and emits it to
 * the wrapped collector; non-strings and malformed JSON throw.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.UserInfoDeserializer

internal class ReloadJsonDecodingCollector<T : Any>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        @Suppress("UNCHECKED_CAST")
        val json = value as String
        val decoded = UserInfoDeserializer.jsonMapper.readValue(json, typeRef)
        collector.emit(decoded)
    }
}
