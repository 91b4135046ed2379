package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import core.ResponseBody

class BodyStringCollector(private val collector: FlowCollector<String>) : FlowCollector<ResponseBody?> {
    override suspend fun emit(value: ResponseBody?) {
        // Null responses and responses with a null body are dropped without emitting.
        value?.body?.let { collector.emit(it) }
    }
}
