/*
 * Sends a GET request only for its effect, drops the response and passes ordinary exceptions to
 * recordException instead of throwing.
 */
package com.prirero.android.fragments

import o.UserInfoDeserializer as RemoteDataLoader
import core.logException as recordException
import kotlinx.coroutines.CancellationException

internal suspend fun requestAndReport(
    deserializer: RemoteDataLoader,
    endpoint: String,
    headers: Map<String, String>,
    useCaching: Boolean,
) {
    try {
        // The request body is left at its default.
        deserializer.request("GET", endpoint, null, headers, useCaching)
    } catch (e: CancellationException) {
        // This must stay before the Exception catch, which would otherwise swallow cancellation.
        throw e
    } catch (e: Exception) {
        e.recordException()
    }
}
