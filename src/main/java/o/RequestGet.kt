package o

import kotlinx.coroutines.CancellationException

/**
 * Sends a GET request and logs any failure instead of throwing it.
 */
internal suspend fun UserInfoDeserializer.RequestGet(url: String, readHint: Map<String, String>, useMock: Boolean) {
  try {
    // Only Exception is caught, so Errors still reach the caller.
    request(method = "GET", url = url, body = readHint, cache = useMock)
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    ErrorLogger.log(e)
  }
}
