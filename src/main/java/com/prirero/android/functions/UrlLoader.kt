package com.prirero.android.functions

/** The URL and the request headers of an httpreq function (its "url" and "headers" params). */
class UrlLoader(
    @JvmField val url: String?,
    headers: Map<String, String>?,
) {
    @JvmField
    val headers: Map<String, String> = headers ?: emptyMap()
}
