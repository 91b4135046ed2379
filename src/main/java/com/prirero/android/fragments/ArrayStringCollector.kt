/*
 * Adapts a string collector so it can receive responses, passing on only each response's JSON
 * text.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as JsonArrayResponse

class ArrayStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<JsonArrayResponse?> {
    override suspend fun emit(value: JsonArrayResponse?) {
        // A null response or null text returns without emitting, so nothing reaches the downstream
        // collector.
        val body = value?.responseJson ?: return
        collector.emit(body)
    }
}
