/*
 * Connects OkHttp's cookie handling to the WebView's shared CookieManager, so HTTP calls and web
 * content use one cookie store. Saving writes each cookie under the response URL and then flushes
 * it to storage. Loading reads that URL's cookie string and parses it back into Cookie objects.
 */
package o

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class WebViewCookieJar : CookieJar {
    @JvmField
    val cookieManager: CookieManager = CookieManager.getInstance()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val urlString = url.toString()
        cookies.forEach { cookie -> cookieManager.setCookie(urlString, cookie.toString()) }
        cookieManager.flush()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val urlString = url.toString()
        val cookiesString = cookieManager.getCookie(urlString)

        if (cookiesString.isNullOrEmpty()) return emptyList()

        //To get cookies from string
        //cookies are splitted by ";"
        val listCookies = cookiesString
            .split(";")
            .dropLastWhile { headerValue -> headerValue.isEmpty() }

        val cookies = mutableListOf<Cookie>()

        // A piece that Cookie.parse rejects returns null and is skipped, so one malformed pair
        // drops only itself.
        listCookies.map { cookieString ->
            val cookie = Cookie.parse(url, cookieString)
            if (cookie != null) cookies.add(cookie)
        }

        return cookies
    }
}
