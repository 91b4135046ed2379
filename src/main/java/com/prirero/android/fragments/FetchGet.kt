/*
 * Sends a GET request through the deserializer and discards the result; cancellation is rethrown
 * so the coroutine still stops, while any other exception is only logged.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.CancellationException
import o.ErrorLogger
import o.UserInfoDeserializer

internal suspend fun fetchGet(
    deserializer: UserInfoDeserializer,
    url: String,
    body: Map<String, String>,
    offline: Boolean
) {
    try {
        // The headers argument keeps its default
        deserializer.request("GET", url, body, null, offline)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorLogger.logError(e)
    }
}
