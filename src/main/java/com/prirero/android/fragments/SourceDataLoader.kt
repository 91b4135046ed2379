/*
 * Converts the loader's in-memory data source into type T with the factory's object mapper and
 * emits that single value into the calling collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceDataLoader<T>(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<T>
) {
    suspend fun FlowCollector<T>.load() {
        val mapper = ObjectMapperFactory.objectMapper()
        // convertValue maps an existing object, not JSON text; an incompatible shape throws and
        // nothing is emitted.
        val value = mapper.convertValue(loader.dataSource.source, typeRef)
        emit(value)
    }
}
