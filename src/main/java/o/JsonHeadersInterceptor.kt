/*
 * OkHttp interceptor that adds JSON Accept and Content-Type headers only when a request lacks
 * them, so values set by the caller are kept, then forwards the rebuilt request.
 */
package o

import okhttp3.Interceptor
import okhttp3.Response

class JsonHeadersInterceptor : Interceptor {

  private val contentTypeHeader: String = "Content-Type"
  private val acceptHeader: String = "Accept"
  private val jsonType: String = "application/json"

  override fun intercept(chain: Interceptor.Chain): Response {
    val original = chain.request()
    val request = original.newBuilder().apply {
      if (original.header(acceptHeader) == null) this.header(acceptHeader, jsonType)
      if (original.header(contentTypeHeader) == null) this.header(contentTypeHeader, jsonType)
      // User-Agent is replaced every time, because header() overwrites any value already present.
      this.header("User-Agent", ScheduledWriterCompanion.getInstance().userAgent())
    }.build()

    return chain.proceed(request)
  }
}
