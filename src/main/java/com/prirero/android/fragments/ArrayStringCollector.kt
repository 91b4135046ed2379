package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.JsonArrayResponse

class ArrayStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<JsonArrayResponse?> {
    override suspend fun emit(value: JsonArrayResponse?) {
        // Null responses and null bodies are dropped, never forwarded.
        val body = value?.body ?: return
        collector.emit(body)
    }
}
