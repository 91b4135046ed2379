package com.prirero.android.fragments

import o.UserInfoDeserializer as ApiClient
import common.Logs

/**
 * The response is discarded. Any Exception is reported rather than rethrown, so callers never see
 * failures.
 */
suspend fun ApiClient.fetchQuietly(url: String, params: Map<String, Any>, cached: Boolean) {
    try {
        this.request<String>("GET", url, params = params, cached = cached)
    } catch (ex: Exception) {
        Logs.report(ex)
    }
}
