/*
 * Holds the timing, handshake flag and headers of an HTTP response, and serializes them as
 * newline-separated text. One constructor copies these from an OkHttp Response. The other reads
 * back the exact layout that write produces: sent time, received time, 1 or 0 for the handshake,
 * the header count, then one name: value line per header.
 */
package o

import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

class ResponseMetadata {

    val headers: Headers
    // The date & time that the request was sent, in milliseconds since the epoch.
    internal val sentRequestMillis: Long

    // The date & time that the response was received, in milliseconds since the epoch.
    internal val receivedResponseMillis: Long

    /**
     * Parsed on first access without synchronization; it is null when the header is absent or
     * cannot be parsed.
     */
    val contentType: MediaType? by lazy(LazyThreadSafetyMode.NONE) {
        headers["Content-Type"]?.toMediaTypeOrNull()
    }
    internal val cacheControl: CacheControl by lazy(LazyThreadSafetyMode.NONE) {
        CacheControl.parse(headers)
    }
    internal val hasHandshake: Boolean

    constructor(companion: TextSource) {
        sentRequestMillis = companion.readLine().toLong()
        receivedResponseMillis = companion.readLine().toLong()
        // Any positive number reads as true, which matches the 1 or 0 that write emits.
        hasHandshake = companion.readLine().toInt() > 0
        // For example, a count of 2 makes the loop consume the next two lines as headers.
        val headersLen = companion.readLine().toInt()
        val headersBuilder = Headers.Builder()
        for (i in 0 until headersLen) {
            HeadersSupport.addLenient(headersBuilder, companion.readLine())
        }
        headers = headersBuilder.build()
    }

    constructor(response: Response) {
        sentRequestMillis = response.sentRequestAtMillis
        receivedResponseMillis = response.receivedResponseAtMillis
        hasHandshake = response.handshake != null
        headers = response.headers
    }

    @Throws(IOException::class)
    fun write(sink: TextSink) {
        sink.writeDecimalLong(sentRequestMillis).writeByte('\n'.toInt())
        sink.writeDecimalLong(receivedResponseMillis).writeByte('\n'.toInt())
        sink.writeDecimalLong(if (hasHandshake) 1L else 0L).writeByte('\n'.toInt())
        sink.writeDecimalLong(headers.size.toLong()).writeByte('\n'.toInt())
        for (i in 0 until headers.size) {
            sink.writeUtf8(headers.name(i))
                .writeUtf8(": ")
                .writeUtf8(headers.value(i))
                .writeByte('\n'.toInt())
        }
    }
}
