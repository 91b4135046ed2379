/*
 * Turns a stream of JSON strings into values of T by parsing each one with the shared mapper.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.UserInfoDeserializer as ApiClient

internal class BadgeFetchDecodeCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The TypeReference keeps T's generic arguments during parsing, which a plain class token
        // would lose.
        collector.emit(ApiClient.mapper.readValue(value, typeRef))
    }
}
