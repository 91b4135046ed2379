package com.prirero.android.fragments

import o.UserInfoDeserializer as ApiClient
import o.ErrorReporter as Logs

/**
 * The response is discarded. Any Exception is reported rather than rethrown, so callers never see
 * failures.
 */
suspend fun ApiClient.fetchQuietly(url: String, params: Map<String, Any>, cached: Boolean) {
    try {
        this.request("GET", url, params, null, cached)
    } catch (ex: Exception) {
        Logs.report(ex)
    }
}
