/*
 * Issues a GET for the URL with the parameters, decodes the JSON reply using the supplied type
 * token and emits that one value.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class RequestValueLambda(private val deserializer: UserInfoDeserializer,
                                  private val url: String, private val params: Map<String, Any?>,
                                  private val refresh: Boolean, private val type: TypeReference<*>): suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Any?>) {
        // refresh is passed as the cache argument, and a non-String reply fails the cast.
        val json = deserializer.request("GET", url, body = params, cache = refresh) as String
        val mapper = UserInfoDeserializer.mapper()
        val value: Any? = mapper.readValue(json, type)

        p1.emit(value)
    }
}
