/*
 * Reads the cached responses for a URL as strings, then parses each into a string-keyed map on the
 * deserializer's dispatcher. Only the first map is emitted, or null if the flow ends empty.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

suspend fun FlowCollector<Map<String, Any>?>.emitFirstMatch(deserializer: UserInfoDeserializer, url: String) {
    // Empty when no event has been set yet.
    val uuid: String = deserializer.appEIDPID()

    val reference = MapTypeReference()

    val mappedUrls = deserializer.cachedResponses(url, 0, uuid).distinctUntilChanged()
    val bodyStream = JsonMapFlow(StringFlow(mappedUrls), reference).flowOn(deserializer.dispatcher)

    // firstOrNull cancels the upstream after one value, so later cached responses are never
    // parsed.
    val res = bodyStream.firstOrNull()
    emit(res)
}
