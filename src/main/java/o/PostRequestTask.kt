/*
 * Sends a POST request in the background. The constructor fills a header map shared by all
 * instances with JSON content types and the branding, scheme, language and device id, then copies
 * it into this task's own headers. It also turns a relative endpoint into an absolute, normalized
 * URL. doInBackground then posts postData with an extra localip header.
 */
package o

import com.prirero.android.tasks.BackEndTask
import java.io.IOException
import java.net.URI
import java.util.HashMap
import app.ServerConfig
import common.NetworkState as NetworkUtils
import o.DeviceUtils as LocaleUtils
import o.JsonHttpClient as HttpRequester
import o.ScheduledWriterCompanion as MainApplication

/**
 * Utility class to send POST requests
 */
abstract class PostRequestTask(private var endpoint: String, private val postData: Map<String, String>) : BackEndTask<Any, Void, Any>() {

    @Throws(IOException::class)
    override fun doInBackground(vararg voids: Any): Any {
        val httpRequester = HttpRequester(endpoint, headers)
        val additionalHeaders = HashMap<String, String>().apply {
            put("localip", NetworkUtils.localIpAddress())
        }
        return httpRequester.post(postData, additionalHeaders)
    }

    /**
     * Property initializers and init blocks run in source order, so this map already exists when
     * the init block below copies HEADERS into it.
     */
    private val headers = HashMap<String, String>()

    init {
        HEADERS["Accept"] = "application/json"
        HEADERS["Content-Type"] = "application/json"
        HEADERS["branding"] = MainApplication.Companion.getInstance().branding()
        HEADERS["scheme"] = MainApplication.Companion.getInstance().scheme()
        HEADERS["language"] = LocaleUtils.language()
        HEADERS["deviceId"] = MainApplication.Companion.getInstance().deviceId()
        headers.putAll(HEADERS)
        // An endpoint like "/login" gets the base URL put in front of it; one that already starts
        // with a scheme is kept as given.
        if (!endpoint.startsWith("http://") && !endpoint.startsWith("https://")) {
            endpoint = ServerConfig.baseUrl() + endpoint
        }

        endpoint = URI(endpoint).normalize().toString()
    }

    companion object {

        private val HEADERS = HashMap<String, String>()
    }
}
