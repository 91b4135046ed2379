/*
 * Fetches a URL as an InputStream for Glide through an OkHttp Call.Factory. loadData checks the
 * URL, enqueues an asynchronous call and passes the results to OkHttpUrlFetcherCallback, which
 * stores the response body here so cleanup can close it.
 */
package o

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import okhttp3.Call
import okhttp3.Request
import okhttp3.ResponseBody

class OkHttpUrlFetcher(
    private val client: Call.Factory,
    private val url: String
) : DataFetcher<InputStream> {

    private var stream: InputStream? = null
    /**
     * Volatile so that cancel, possibly on another thread, sees the call set in loadData.
     */
    @Volatile
    private var call: Call? = null
    internal var responseBody: ResponseBody? = null

    override fun cleanup() {
        stream?.close()
        responseBody?.close()
    }

    override fun cancel() {
        call?.cancel()
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {

        // A malformed URL is reported to the callback and yields null, so no request is sent.
        val urlRequest = try {
            URL(url)
        } catch (exception: MalformedURLException) {
            exception.logError()
            callback.onLoadFailed(MalformedURLException("Following url: $url is malformed"))
            null
        }

        urlRequest?.let {
            val request = Request.Builder().url(urlRequest).build()
            call = client.newCall(request)
            call?.enqueue(OkHttpUrlFetcherCallback(callback, this))
        }
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }
}
