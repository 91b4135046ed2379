package com.prirero.android.fragments

import kotlinx.coroutines.CancellationException
import o.UserInfoDeserializer as ApiClient
import o.ErrorReporter as Logs

/**
 * The response is discarded. Any Exception but a cancellation is reported rather than rethrown, so
 * callers never see failures.
 */
suspend fun ApiClient.fetchQuietly(url: String, params: Map<String, Any>, cached: Boolean) {
    try {
        this.request("GET", url, params, null, cached)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        Logs.report(ex)
    }
}
