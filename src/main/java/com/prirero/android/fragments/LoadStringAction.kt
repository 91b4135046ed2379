/*
 * Sends a GET request only for its side effects. It discards the response and reports any
 * exception instead of rethrowing it.
 */
package com.prirero.android.fragments

import o.UserInfoDeserializer as ApiClient
import o.ErrorReporter

class LoadStringAction(
    private val deserializer: ApiClient,
    private val url: String,
    private val map: Map<String, Any>,
    private val flag: Boolean
) {
    suspend operator fun invoke() {
        try {
            deserializer.request("GET", url, null, map, flag)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
