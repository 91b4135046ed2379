/*
 * Performs a GET request through the deserializer and parses the raw body with the shared mapper,
 * using the caller's type reference. The resulting map is emitted once, and a parse failure throws
 * out of this collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Map<String, Any>>.fetchAndConvert(deserializer: UserInfoDeserializer, url: String, parameters: MutableMap<String, String>?, proxyRequest: Boolean, typeSelector: TypeReference<Map<String, Any>>) {
    val rawBody = deserializer.request("GET", url, null, parameters, proxyRequest)
    val temp = UserInfoDeserializer.mapper.readValue<Map<String, Any>>(rawBody, typeSelector)
    this.emit(temp)
}
