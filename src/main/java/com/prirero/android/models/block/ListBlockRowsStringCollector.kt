/*
 * Forwards the responseJson of each cached response, skipping null values and responses whose JSON
 * is null.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import storage.ApiResponse as CachedResponse

class ListBlockRowsStringCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as CachedResponse?)?.responseJson?.let { collector.emit(it) }
    }
}
