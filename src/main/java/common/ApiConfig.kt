package common

/**
 * The base URL of the app's backend services (legal requirements and documents, app-lock reset). The address is not
 * in the code; until one is set, requests go to a host that never resolves and fail as offline requests do.
 */
object ApiConfig {
    @Volatile
    private var baseUrl: String = "https://api.example.invalid/"

    @JvmStatic
    fun baseUrl(): String = baseUrl

    @JvmStatic
    fun setBaseUrl(url: String) {
        baseUrl = if (url.endsWith("/")) url else "$url/"
    }
}
