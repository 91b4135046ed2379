/*
 * Sealed set of web view events: empty, idle, a URL to load and JavaScript to run. Each instance
 * takes a random id from a UUID's high bits.
 */
package o

import java.util.UUID

internal sealed class WebViewEvent(
    val id: Long = UUID.randomUUID().mostSignificantBits,
) {
    /**
     * Each object gets its id once, when it is first created.
     */
    object Empty : WebViewEvent()

    object Idle : WebViewEvent()

    /**
     * The id is not a constructor property, so two events with the same url are equal even though
     * their ids differ.
     */
    data class UrlData(
        val url: String,
    ) : WebViewEvent()

    data class JsData(
        val js: String,
    ) : WebViewEvent()
}
