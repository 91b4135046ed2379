/*
 * Turns a flow of JSON strings into a flow of block lists: collecting it collects the source and
 * parses each string with the given type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BlockInfoFlow(
        private val source: Flow<String>,
        private val reference: TypeReference<*>
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        source.collect(BlockInfoCollector(collector, reference))
    }
}
