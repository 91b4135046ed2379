/*
 * An OkHttp interceptor that returns every response unchanged. It asks the server status checker
 * for a check when a response comes back with a 5xx code or when the call throws a
 * SocketException.
 */
package app

import java.net.SocketException

import okhttp3.Interceptor
import okhttp3.Response
import o.ErrorLogger
import o.ServiceLocator

/**
 * Reports server errors (5xx) and socket failures, except for the info endpoint
 */
class ServerErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val response = chain.proceed(chain.request())
            // The URL test skips only the 5xx check. A SocketException on the info endpoint still
            // triggers a status check below.
            if (!chain.request().url.toString().contains("/api/v1/info")) {
                response.networkError()
            } else {
                response
            }
        } catch (e: SocketException) {
            ErrorLogger.logException(e)
            ServiceLocator.serverStatusChecker().check()
            // Rethrown so the caller still sees the failure.
            throw e
        }
    }

    private fun Response.networkError(): Response {
        // For example, 503 triggers a check, but 404 or 600 does not.
        if (code in 500..599) {
            ServiceLocator.serverStatusChecker().check()
        }

        return this
    }
}
