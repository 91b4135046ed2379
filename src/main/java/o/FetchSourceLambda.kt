package o

/**
 * A lambda class that sends a GET request through [UserInfoDeserializer] and discards
 * the result. Exceptions thrown by the request are logged.
 */
internal class FetchSourceLambda(private val deserializer: UserInfoDeserializer, private val url: String, private val params: Map<String, Any>, private val flag: Boolean) {
    suspend operator fun invoke() {
        try {
            // The response is discarded. A failure is only logged, so the caller cannot tell
            // whether the request succeeded.
            deserializer.request(
                method = "GET",
                url = url,
                body = params,
                cache = flag
            )
        } catch (e: Exception) {
            e.logError()
        }
    }
}
