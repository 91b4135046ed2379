package o

import o.DatadogUserInfoProvider as ServiceLocator
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory

import java.io.ByteArrayInputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import okhttp3.ResponseBody

class ShouldInterceptRequestLambda(
    private val mimeType: String,
    private val requestUrl: String,
    private val url: String,
    private val request: WebResourceRequest,
    private val owner: AppWebView,
    private val params: AppWebView.InterceptedRequest?,
    private val holder: AppWebView.InterceptingClient
) {
    /**
     * Returns null on an error, a null result, an image, or a body with no content type.
     */
    suspend fun run(scope: CoroutineScope): WebResourceResponse? {
        val result = scope.async {
            RequestResultLambda(request, owner, url, params, holder).run()
        }
        return when (val networkResult = result.await()) {
            is NetworkResult.Error -> {
                ErrorLogger.log(networkResult.exception, "Unable to process url: \n $requestUrl \n $url,\n error code: ${networkResult.httpCode}")
                null
            }

            is NetworkResult.Success -> {
                var byteStream: ByteArrayInputStream? = null
                val body = networkResult.data as ResponseBody
                // The body can be read only once, so the bytes read here are used both for parsing
                // and for the response.
                val bytes = body.bytes()
                val jsonSubType = body.contentType()?.subtype
                when (jsonSubType) {
                    "json" -> {
                        // A JSON body that decodes to an object goes to the script executor
                        // before the same bytes are returned.
                        val text = bytes.toString(Charsets.UTF_8)
                        val resultMap = runCatching { ObjectMapperFactory.getMapper().readValue(text, Map::class.java) as Map<String, Any> }.getOrNull()
                        val schedulePipeline = ServiceLocator.appScriptsExecutor()
                        if (resultMap != null) schedulePipeline.handleEvents(resultMap)
                        byteStream = ByteArrayInputStream(bytes)
                    }
                    // Images and bodies without a content type are left to the WebView.
                    null, "jpeg", "png", "gif", "svg", "svg+xml" -> return null
                    else -> byteStream = ByteArrayInputStream(bytes)
                }

                // The response always uses the caller's MIME type and UTF-8, not the server's
                // content type.
                WebResourceResponse(
                    mimeType,
                    "UTF-8",
                    byteStream
                )
            }

            else -> null
        }
    }

}
