package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that transforms a flow of raw JSON strings into a flow of parsed objects.
 *
 * It receives JSON strings and uses the provided `TypeReference` to deserialize them into
 * the target object type, then passes them downstream.
 *
 * @param T The type of the deserialized object that this collector passes downstream.
 * @property collector The downstream [FlowCollector] that will receive the parsed objects.
 * @property reference The [TypeReference] for the target type `T`, required by Jackson for
 * deserialization of generic types.
 */
internal class TypeMappingCollector<T : Any?>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A malformed string throws here and ends the whole collection. Nothing checks that
        // reference actually describes T.
        val result = UserInfoDeserializer.objectMapper().readValue<T>(value, reference as TypeReference<T>)
        collector.emit(result)
    }
}
