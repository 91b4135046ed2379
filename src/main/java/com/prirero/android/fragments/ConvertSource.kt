/*
 * Two collector extensions convert a loader's data-source value into the type named by a type
 * reference and emit it; they differ in the mapper factory call used and in receiver type, the
 * second casting any collector to accept Any?.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.convertSource(source: SourceLoader, reference: TypeReference<*>) {
    val result = ObjectMapperFactory.mapper().convertValue(source.dataSource.source, reference) as Any?
    emit(result)
}

suspend fun FlowCollector<*>.emitConverted(loader: SourceLoader, type: TypeReference<*>) {
    @Suppress("UNCHECKED_CAST")
    (this as FlowCollector<Any?>)
        .emit(
            ObjectMapperFactory.objectMapper().convertValue(loader.dataSource.source, type)
        )
}
