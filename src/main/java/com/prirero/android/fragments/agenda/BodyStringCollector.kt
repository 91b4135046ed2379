/*
 * Adapts a string collector to take responses, passing on only each response's JSON text.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as ResponseBody

class BodyStringCollector(private val collector: FlowCollector<String>) : FlowCollector<ResponseBody?> {
    override suspend fun emit(value: ResponseBody?) {
        // A null response emits nothing downstream.
        value?.responseJson?.let { collector.emit(it) }
    }
}
