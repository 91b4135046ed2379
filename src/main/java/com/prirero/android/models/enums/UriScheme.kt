package com.prirero.android.models.enums

/** The scheme of a document's address: file, http, https; UNDEFINED for an address with none, OTHER for any other. */
enum class UriScheme(val scheme: String) {
    FILE("file"),
    HTTP("http"),
    HTTPS("https"),
    OTHER(""),
    UNDEFINED("");

    companion object {
        @JvmStatic
        fun fromUriString(uri: String?): UriScheme {
            val scheme = uri?.substringBefore(':', "")?.takeIf { it.isNotEmpty() && !it.contains('/') }
                ?: return UNDEFINED
            return entries.firstOrNull { it.scheme.isNotEmpty() && it.scheme.equals(scheme, ignoreCase = true) } ?: OTHER
        }
    }
}
