/*
 * Converts the loader's source object to the referenced type and emits it once to the receiving
 * collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitConvertedSource(loader: SourceLoader, responseTypeReference: TypeReference<Any?>) {
    // convertValue maps an existing object graph directly rather than reading a JSON string.
    val item = ObjectMapperFactory.mapper()
        .convertValue(loader.dataSource.source, responseTypeReference)

    this.emit(item)
}
