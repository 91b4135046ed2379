package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import core.CacheEntry

class JsonStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CacheEntry?> {
    override suspend fun emit(value: CacheEntry?) {
        // A null entry or null json is dropped, so only strings are emitted.
        value?.json?.let { collector.emit(it) }
    }
}
