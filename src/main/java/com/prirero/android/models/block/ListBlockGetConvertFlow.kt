/*
 * Performs a single GET for the endpoint with the given headers and cache flag. It converts the
 * returned object into a ListRowBlockInfo list with the shared object mapper and emits that one
 * value. A failure of the request or the conversion propagates to the surrounding flow.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory
import o.UserInfoDeserializer as DataRepository

class ListBlockGetConvertFlow constructor(
    private val deserializer: DataRepository,
    private val endpoint: String,
    private val additionalHeaders: Map<String, Any?>?,
    private val cache: Boolean,
    private val typeRef: TypeReference<List<ListRowBlockInfo>>,
) : suspend (FlowCollector<List<ListRowBlockInfo>?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>?>) {
        deserializer.request(
            method = "GET",
            url = endpoint,
            headers = additionalHeaders,
            cache = cache,
        )
            .run { ObjectMapperFactory.getObjectMapper().convertValue(this, typeRef) }
            .also { collector.emit(it) }
    }
}
