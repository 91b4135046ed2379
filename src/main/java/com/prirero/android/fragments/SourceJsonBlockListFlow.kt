/*
 * A cold flow that turns a flow of JSON strings into block lists. Every collection restarts the
 * upstream flow and parses each string through a SourceJsonBlockListCollector before passing it
 * on.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SourceJsonBlockListFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(SourceJsonBlockListCollector(collector, reference))
    }
}
