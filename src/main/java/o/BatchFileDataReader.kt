/*
 * Helpers for the request extensions: normalizeUrl turns a relative or absolute URL into a
 * normalized absolute one, the two parse functions read a response body with the shared object
 * mapper into a typed response, and ioDispatcherOf gives top-level code such as submitRequest the
 * reader's ioDispatcher. EnqueueRunnable hands a task to an executor's queue and then drains it.
 */
package o

import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.utils.ObjectMapperFactory
import app.BaseAccountApi as AbstractBatchFileReader
import common.ApiConfig as DeviceTypeResolver
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.ResponseBody
import java.net.URI

internal class BatchFileDataReader : AbstractBatchFileReader() {

    class EnqueueRunnable(
        val executor: ShutdownExecutor,
        val task: Runnable
    ) : Runnable {

        override fun run() {
            // offer returns false when the queue refuses the task, and error then throws
            // IllegalStateException, so drain runs only after the task was accepted.
            if (!executor.queue.offer(task)) {
                error("cannot enqueue any more runnables")
            }
            executor.drain()
        }
    }

    companion object {

        @JvmStatic
        fun normalizeUrl(url: String): String {
            // Relative paths are resolved against the base URL
            val fullUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) {
                DeviceTypeResolver.baseUrl() + url
            } else {
                url
            }
            // URI throws URISyntaxException on an unparsable string; normalize removes "." and
            // "a/.." segments, so "x/a/../b" becomes "x/b".
            return URI(fullUrl).normalize().toString()
        }

        @JvmStatic
        fun parseDsPublicLoginExtraResponse(body: ResponseBody): DsPublicLoginExtraResponse {
            val mapper = ObjectMapperFactory.objectMapper()
            return mapper.readValue(body.byteStream(), DsPublicLoginExtraResponse::class.java)
        }

        @JvmStatic
        fun parseTplInvitationResponse(body: ResponseBody): TplInvitationResponse {
            val mapper = ObjectMapperFactory.objectMapper()
            return mapper.readValue(body.byteStream(), TplInvitationResponse::class.java)
        }

        @JvmStatic
        fun ioDispatcherOf(reader: BatchFileDataReader): CoroutineDispatcher =
            reader.ioDispatcher
    }


}
