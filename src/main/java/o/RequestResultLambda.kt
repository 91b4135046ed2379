/*
 * Performs a request intercepted from the WebView, chosen by its HTTP method, and returns a
 * NetworkResult, or null when it cannot be sent. A POST to upload-photo sends the first picked
 * image as a multipart form through the shared OkHttp client. Other POST and PUT requests go
 * through the owner's API client with the captured body and headers. Every other method is sent as
 * a GET. ShouldInterceptRequestLambda runs this and turns the result into the WebView response.
 */
package o

import o.DatadogUserInfoProvider as ServiceLocator
import common.ViewExtensions as Wrapper
import android.content.Context
import android.view.View
import android.webkit.WebResourceRequest

import com.prirero.android.models.result.NetworkResult

import java.io.File
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

internal class RequestResultLambda(
    private val request: WebResourceRequest,
    private val owner: AppWebView,
    private val url: String,
    private val params: AppWebView.InterceptedRequest?,
    private val holder: AppWebView.InterceptingClient,
) {
    suspend fun run(): NetworkResult<*>? {
        return when (request.method) {
            "POST" -> {
                // A POST without captured parameters returns null before any network call is made.
                val parameters = params ?: return null

                // Compares only the last path segment, so a URL ending in "/upload-photo" matches
                // whatever its host or earlier path.
                if (request.url.lastPathSegment == "upload-photo") {
                    val image = Wrapper.findActivity(holder.outer as View)
                    val imageUri = image?.pickedImageUris?.get(0)

                    val file = File(FilePathResolver.getPath(AppContext.get() as Context, imageUri!!))
                    val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart(
                            name = "photo",
                            filename = file.name,
                            body = file.asRequestBody("image/jpeg".toMediaType())
                        )
                        .build()

                    val request = Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build()

                    // execute() is a blocking call, so it holds the thread of the coroutine that
                    // runs this until the response arrives.
                    val response = ServiceLocator.httpClient().newCall(request).execute()

                    if (response.isSuccessful) {
                        // The body stays open here because the caller reads it, once, with
                        // bytes().
                        NetworkResult.Success(data = response.body!!)
                    } else {
                        // On failure the body is not passed on, so it is closed here to release
                        // the connection.
                        response.close()
                        NetworkResult.Error(exception = IOException("Error while trying to upload the profile image"), httpCode = response.code)
                    }
                } else {
                    val fusedLogger = AppWebView.getApiClient(owner)
                    fusedLogger.post(url, parameters.body, parameters.headers)
                }
            }

            "PUT" -> {
                // Updates that touch the current event refresh its local state.
                val clientId = AppWebView.getEventHolder(holder.outer).event
                // The refresh runs before the parameter check below, so a PUT with no captured
                // parameters still refreshes. The match is a substring test: with eid "abc", any
                // URL containing "abc" triggers it.
                clientId?.let {
                    if (url.contains(it.eid)) AppWebView.getEventRefresher(holder.outer).refresh()
                }

                val parameters = params ?: return null
                val fusedLogger = AppWebView.getApiClient(owner)
                fusedLogger.put(url, parameters.body, parameters.headers)
            }

            else -> {
                val fusedLogger = AppWebView.getApiClient(owner)
                // Without captured parameters the GET is sent with an empty header map.
                val headers = params?.headers ?: mapOf()
                fusedLogger.get(url, headers = headers)
            }
        }
    }
}
