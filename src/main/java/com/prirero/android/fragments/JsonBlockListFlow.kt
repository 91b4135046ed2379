/*
 * A cold flow that turns a flow of JSON strings into block lists. Every collection restarts the
 * upstream flow and parses each string through a JsonBlockListCollector before it reaches the
 * caller.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonBlockListFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(JsonBlockListCollector(collector, reference))
    }
}
