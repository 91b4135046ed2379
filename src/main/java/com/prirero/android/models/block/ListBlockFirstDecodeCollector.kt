/*
 * Adapts a collector of JSON strings into one of decoded rows. Each string value is parsed by the
 * shared object mapper into a ListRowBlockInfo list and forwarded downstream, and a parse failure
 * is thrown to the collecting flow.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory

class ListBlockFirstDecodeCollector<T>(
    private val collector: FlowCollector<List<ListRowBlockInfo>?>,
    private val typeRef: TypeReference<List<ListRowBlockInfo>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val decoded =
            ObjectMapperFactory.getObjectMapper()
                .readValue(value as String?, typeRef)

        collector.emit(decoded)
    }
}
