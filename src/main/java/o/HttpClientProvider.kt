package o

import okhttp3.OkHttpClient

/**
 * The app's shared OkHttp client for plain JSON requests (JsonHttpClient): built once, on first
 * use, and shared so that all such requests use one connection pool.
 */
object HttpClientProvider {
    @Volatile
    private var client: OkHttpClient? = null

    @JvmStatic
    fun ensureInitialized() {
        getClient()
    }

    @JvmStatic
    fun getClient(): OkHttpClient =
        client ?: synchronized(this) {
            client ?: OkHttpClient().also { client = it }
        }
}
