package com.prirero.android.fragments.agenda

import o.UserInfoDeserializer as ApiClient
import o.ErrorReporter

/**
 * Prefetch filters from API endpoint.
 *
 * Requests the endpoint with GET and discards the result; exceptions are reported.
 */
suspend fun prefetchFilters(
    deserializer: ApiClient,
    endpoint: String,
    headers: Map<*, *>,
    cache: Boolean,
) {
    // Failures are reported instead of rethrown, so a failed prefetch never reaches the caller.
    try {
        deserializer.request("GET", endpoint, null, headers, cache)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
