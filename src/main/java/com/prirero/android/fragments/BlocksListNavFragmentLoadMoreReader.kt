package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory as JsonMapperHelper
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each JSON string of the upstream flow with [dataModelType] and emits the result to [collector].
 *
 * @param T the data model
 */
class BlocksListNavFragmentLoadMoreReader<T>(
    private val collector: FlowCollector<T>,
    private val dataModelType: TypeReference<*>
) : FlowCollector<String> {

    @Suppress("UNCHECKED_CAST") // Responsibility is on the caller to set correct type
    override suspend fun emit(value: String) {
        val dataModel: Any? =
            JsonMapperHelper.getMapper().readValue(
                value,
                dataModelType
            )
        collector.emit(dataModel as T)
    }
}
