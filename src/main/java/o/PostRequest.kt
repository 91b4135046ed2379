/*
 * Sends a POST with a map body and wraps the outcome in NetworkResult. A non-success status
 * becomes an IOException holding the error body text, together with the HTTP code.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun UserInfoDeserializer.postRequest(url: String, body: Map<String, Any?>?): NetworkResult<Unit> =
            try {
                val response = api.post(url, body)
                if (response.isSuccessful) {
                    NetworkResult.Success(response.body()!!)
                } else {
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
