/*
 * OkHttp calls authenticate after an authentication challenge. The request is retried unchanged
 * only when the auth repository reports that renewal is needed, and otherwise null tells OkHttp to
 * stop. Any exception is reported and also gives null.
 */
package app

import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import o.DatadogUserInfoProvider as ServiceLocator
import o.ErrorReporter

class TokenAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        var request: Request?
        synchronized(this) {
            request = null
            try {
                if (runBlocking { ServiceLocator.authRepository().needsRenewal() }) {
                    request = response.request.newBuilder().build()
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
                return null
            }
        }
        return request
    }
}
