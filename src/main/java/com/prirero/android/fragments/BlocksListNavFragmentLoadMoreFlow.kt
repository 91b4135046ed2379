/*
 * Turns a flow of JSON strings into a flow of BlockInfo lists: each collect wraps the downstream
 * collector in a reader that parses every string with typeRef first.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlocksListNavFragmentLoadMoreFlow(private val flow: Flow<String>, private val typeRef: TypeReference<*>) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(
            BlocksListNavFragmentLoadMoreReader(
                collector,
                typeRef
            )
        )
    }
}
