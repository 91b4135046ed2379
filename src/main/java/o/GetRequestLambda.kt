package o

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import o.UserInfoDeserializer as ApiClient

/** Sends a GET request and reports any failure. Not for general use. */
internal class GetRequestLambda(
    val client: ApiClient,
    val url: String,
    val params: Map<String, Any>,
    private val cacheResponse: Boolean
) {
    suspend operator fun FlowCollector<Any?>.invoke() {
        try {
            // headers keep their default value
            client.request("GET", url, body = params, cache = cacheResponse)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures are reported and swallowed, so the flow completes normally; it never emits
            // a value.
            ErrorReporter.report(e)
        }
    }
}
