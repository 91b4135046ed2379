/*
 * Sends a POST with a body and optional headers, and wraps the outcome in NetworkResult the same
 * way postRequest does.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun UserInfoDeserializer.postWithHeaders(url: String, body: Map<String, Any?>?, headers: Map<String, Any>? = null): NetworkResult<Unit> =
            try {
                // A null body becomes an empty map, since this api.post overload takes a non-null
                // body.
                val response = api.post(url, body ?: mapOf(), headers)
                if (response.isSuccessful) {
                    NetworkResult.Success(response.body()!!)
                } else {
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
