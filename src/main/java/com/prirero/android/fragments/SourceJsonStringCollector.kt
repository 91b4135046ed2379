package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import core.CacheEntry

class SourceJsonStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CacheEntry?> {
    /**
     * A null entry or null json is skipped, not forwarded.
     */
    override suspend fun emit(value: CacheEntry?) {
        value?.json?.let { collector.emit(it) }
    }
}
