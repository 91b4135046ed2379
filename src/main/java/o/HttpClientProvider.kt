package o

import okhttp3.OkHttpClient

/**
 * The name under which JsonHttpClient reaches the app's shared OkHttp client; the client itself is
 * the locator's (DatadogUserInfoProvider.httpClient()), so all plain requests share one pool.
 */
object HttpClientProvider {

    @JvmStatic
    fun ensureInitialized() {
        getClient()
    }

    @JvmStatic
    fun getClient(): OkHttpClient = DatadogUserInfoProvider.httpClient()
}
