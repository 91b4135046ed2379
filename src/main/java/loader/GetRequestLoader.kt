package loader

import kotlinx.coroutines.CancellationException
import o.ErrorLogger
import o.UserInfoDeserializer

internal class GetRequestLoader(
    private val deserializer: UserInfoDeserializer,
    private val requestPath: String,
    private val map: Map<String, Any?>,
    private val cacheResponse: Boolean,
) {

    /**
     * Runs the GET only for its effects. Any Exception but a cancellation is logged and never
     * reaches the caller.
     */
    suspend operator fun invoke() {
        try {
            deserializer.request("GET", requestPath, map, null, cacheResponse)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
}
