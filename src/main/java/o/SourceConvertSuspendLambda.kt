/*
 * Converts the loader's data source value into the type reference's type with
 * ObjectMapperFactory's mapper and emits the result downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<Any?>.convertSource(
    it: SourceLoader,
    typeRef: TypeReference<T>
) {
    val converted: Any? = ObjectMapperFactory.objectMapper().convertValue(it.dataSource.source, typeRef)
    emit(converted)
}
