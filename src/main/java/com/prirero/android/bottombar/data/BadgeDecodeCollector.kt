/*
 * Decodes each incoming JSON string into T with the shared Jackson mapper and passes the result to
 * the wrapped collector.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.UserInfoDeserializer as ApiClient

internal class BadgeDecodeCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON makes readValue throw here, so nothing reaches the collector for that
        // string.
        collector.emit(ApiClient.mapper.readValue(value, typeRef))
    }
}
