package app

import common.ApiConfig
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * After a server error or a failed connection (app.ServerErrorInterceptor), asks the backend's info endpoint whether
 * the server answers; [isServerUp] holds the last answer.
 */
class ServerStatusChecker(private val client: OkHttpClient) {
    @Volatile
    var isServerUp: Boolean = true
        private set

    fun check() {
        val request = Request.Builder().url(ApiConfig.baseUrl() + "api/v1/info").build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                isServerUp = false
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { isServerUp = it.isSuccessful }
            }
        })
    }
}
