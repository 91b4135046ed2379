package o

import com.prirero.android.models.navdoc.NavDoc

/** What a web view screen loads first: the page, its request headers, and the nav doc whose scripts it runs. */
data class WebViewConfig(
    val url: String,
    val headers: Map<String, String>,
    val navDoc: NavDoc,
)
