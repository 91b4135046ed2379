/*
 * Reads the cached responses for one URL, turns each non-null JSON body into a string-keyed map
 * and emits just the first map, or null if none arrives.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

internal class FetchMapLambda(private val deserializer: UserInfoDeserializer, private val url: String): suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Any?>, p2: Any?) {
        // The consumer id stays empty until the event has been set
        val appId = deserializer.appEIDPID()

        val type = MapTypeTokenA()
        // Consecutive equal responses are dropped, and flowOn runs the reading and parsing on the
        // deserializer's dispatcher.
        val value = JsonPayloadFlow(deserializer.cachedResponses(url, 0, appId).distinctUntilChanged()).let {
            MapValueFlow(it, type).flowOn(deserializer.dispatcher)
        }.firstOrNull()

        p1.emit(value)
    }
}
