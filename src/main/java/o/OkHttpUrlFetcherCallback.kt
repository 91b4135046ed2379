/*
 * Turns the outcome of the OkHttp call into DataCallback events and stores the response body on
 * the fetcher, whose cleanup closes it.
 */
package o

import com.bumptech.glide.load.HttpException
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Callback from the OkHttpClient done when fetching network data
 */
internal class OkHttpUrlFetcherCallback(
    private val callback: DataFetcher.DataCallback<in InputStream>,
    private val fetcher: OkHttpUrlFetcher
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        callback.onLoadFailed(e)
    }

    override fun onResponse(call: Call, response: Response) {
        fetcher.responseBody = response.body

        // A non-2xx response fails with the server's message and code; a successful response
        // without a body is reported as a 404 HttpException.
        if (response.isSuccessful) {
            fetcher.responseBody
                ?.let { callback.onDataReady(it.byteStream()) }
                ?: callback.onLoadFailed(HttpException("respondBody is null", 404))
        } else {
            callback.onLoadFailed(HttpException(response.message, response.code))
        }
    }
}
