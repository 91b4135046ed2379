/*
 * On each collection, converts the loader's current data source value into the type described by
 * the reference using the shared object mapper, and emits that one result.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SourceJsonFlow(
    private val loader: SourceLoader,
    private val reference: TypeReference<Any>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val literal = ObjectMapperFactory.mapper().convertValue(loader.dataSource.source, reference)
        collector.emit(literal)
    }
}
