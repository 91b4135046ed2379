package com.prirero.android.fragments.conversation

import core.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class ConversationNavLoad8Collector<T>(private val collector: FlowCollector<Any?>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as CachedResponse?)?.body?.let {
            collector.emit(it)
        }
    }
}
