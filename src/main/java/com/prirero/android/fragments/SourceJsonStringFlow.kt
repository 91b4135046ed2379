/*
 * Exposes a flow of nullable cache entries as a flow of their JSON strings by filtering each
 * collection through SourceJsonStringCollector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as CacheEntry

class SourceJsonStringFlow(
    private val flow: Flow<CacheEntry?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(SourceJsonStringCollector(collector))
    }
}
