/*
 * Sends a GET request with no body and discards its result, reporting failures instead of passing
 * them to the caller.
 */
package com.prirero.android.bottombar.data

import o.UserInfoDeserializer as ApiClient
import o.ErrorReporter

internal class BadgeRefreshTask(
    private val deserializer: ApiClient,
    private val endpoint: String,
    private val headers: Map<String, Any?>?,
    private val cache: Boolean,
) {
    suspend operator fun invoke() {
        try {
            deserializer.request("GET",
                endpoint,
                null,
                headers,
                cache)
        } catch (e: Exception) {
            // Only Exceptions are caught and reported here; other Throwables still propagate to
            // the caller.
            ErrorReporter.report(e)
        }
    }
}
