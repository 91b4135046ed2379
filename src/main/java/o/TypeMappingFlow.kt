package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold [Flow] that transforms a source flow of JSON strings into a flow of parsed objects.
 *
 * It uses a [TypeMappingCollector] to deserialize the JSON strings from a source flow into
 * objects of a specific type `T`.
 *
 * @param T The type of the deserialized objects emitted by this flow.
 * @property source The source [Flow] that emits JSON strings.
 * @property reference The [TypeReference] used by Jackson to guide deserialization of the JSON.
 */
internal class TypeMappingFlow<T : Any?>(
    private val source: Flow<String>,
    private val reference: TypeReference<*>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // A new wrapper is built on each collect call, so the source is collected again for every
        // collector and nothing is shared between them.
        val mapperCollector: FlowCollector<String> = TypeMappingCollector(collector, reference)
        source.collect(mapperCollector)
    }

}
