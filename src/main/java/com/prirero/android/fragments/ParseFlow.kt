/*
 * Turns a flow of JSON strings into a flow of parsed block lists by wrapping each caller's
 * collector in a ParseCollector bound to the type.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParseFlow(private val upstream: Flow<String>, private val type: TypeReference<List<BlockInfo<*, *>>>) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        upstream.collect(ParseCollector(collector, type))
    }
}
