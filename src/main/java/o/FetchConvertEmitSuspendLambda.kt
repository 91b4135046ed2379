/*
 * Sends a GET for the path with params as the body, reads the response text into the type
 * reference's type with the deserializer's mapper, and emits it; request failures propagate.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<Any?>.fetchConvertEmit(
        deserializer: UserInfoDeserializer,
        path: String,
        params: Map<String, String>,
        cacheEnabled: Boolean,
        typeRef: TypeReference<T>
) {
    val source: String =
            deserializer.request("GET", path, body = params, cache = cacheEnabled)
    val converted: Any? = UserInfoDeserializer.mapper().readValue(source, typeRef)
    emit(converted)
}
