package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Jackson convertValue maps the loader's source onto type. An incompatible shape throws
 * IllegalArgumentException before anything is emitted.
 */
suspend fun FlowCollector<*>.emitConverted(loader: SourceLoader, type: TypeReference<*>) {
    @Suppress("UNCHECKED_CAST")
    (this as FlowCollector<Any?>)
        .emit(
            ObjectMapperFactory.objectMapper().convertValue(loader.dataSource.source, type)
        )
}
