/*
 * Sends a GET with the payload as its body; cancellation propagates, while any other exception
 * goes to ErrorReporter and is not rethrown.
 */
package o

import kotlinx.coroutines.CancellationException

/**
 * Sends a GET request for [url], reporting any failure
 */
internal suspend fun loadFeature5(
    compBase: UserInfoDeserializer,
    url: String,
    payload: Map<String, Any>,
    waitForServer: Boolean
) {
    try {
        compBase.request(
            method = "GET",
            url = url,
            body = payload,
            cache = waitForServer
        )
    } catch (t: CancellationException) {
        // This catch must come before the Exception catch, which would otherwise swallow
        // cancellation.
        throw t
    } catch (t: Exception) {
        ErrorReporter.report(t)
    }
}
