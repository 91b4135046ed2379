package common

import o.CurrentEventProvider

/** Makes the URLs of a block's media whole. */
object UrlHelper {

    /** A URL with a scheme stays as it is; a path is taken on the current event's node. */
    @JvmStatic
    fun getUrlWithPath(url: String): String {
        if (url.contains("://")) return url
        val nodeUrl = CurrentEventProvider.getInstance().currentEvent?.nodeUrl.orEmpty().trimEnd('/')
        return nodeUrl + "/" + url.trimStart('/')
    }
}
