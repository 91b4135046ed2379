package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts the loader's data source into the type described by [typeReference] and emits it
 */
internal suspend fun FlowCollector<Any?>.loadFeature2(
    sourceLoader: SourceLoader,
    typeReference: TypeReference<*>
) {
    val objectMapper = ObjectMapperFactory.objectMapper()
    // convertValue maps the already-loaded source to the target type directly and throws
    // IllegalArgumentException on mismatch, so nothing is emitted.
    val componentData = objectMapper.convertValue(
        sourceLoader.dataSource.source,
        typeReference
    )
    emit(componentData)
}
