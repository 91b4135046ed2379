/*
 * Forwards only the response JSON of each cached entry and silently skips null entries and entries
 * whose JSON is null.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as CacheEntry

class JsonStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CacheEntry?> {
    override suspend fun emit(value: CacheEntry?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
