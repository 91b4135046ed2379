/*
 * Parses each JSON string it receives into a block list with the shared object mapper, then passes
 * it on.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import o.UserInfoDeserializer as ApiClient
import kotlinx.coroutines.flow.FlowCollector

class ParseCollector<T>(private val collector: FlowCollector<List<BlockInfo<*, *>>>, private val type: TypeReference<List<BlockInfo<*, *>>>) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        val objectMapper = ApiClient.objectMapper()
        // A non-String value fails the cast, and bad JSON throws into the collecting flow.
        val result: List<BlockInfo<*, *>> = objectMapper.readValue(value as String, type)
        collector.emit(result)
    }
}
