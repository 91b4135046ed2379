package o

/**
 * Sends a GET request and logs any failure instead of throwing it.
 */
internal suspend fun UserInfoDeserializer.RequestGet(url: String, readHint: Map<String, String>, useMock: Boolean) {
  try {
    // Only Exception is caught, so Errors still reach the caller.
    send(method = "GET", url = url, readHint = readHint, useMock = useMock)
  } catch (e: Exception) {
    ErrorLogger.log(e)
  }
}
