/*
 * Sends a GET only for its side effects: the response is discarded, nothing is emitted, and
 * ordinary exceptions are logged and swallowed.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.CancellationException
import o.UserInfoDeserializer as ApiClient
import o.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.`requestIgnoringErrors$_11`(
    reportsRepository: ApiClient,
    reportsUrl: String,
    reportsMap: Map<*, *>,
    clearCache: Boolean
) {
    try {
        reportsRepository.request("GET", reportsUrl, reportsMap, null, clearCache)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorLogger.log(e)
    }
}
