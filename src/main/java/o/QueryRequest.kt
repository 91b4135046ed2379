/*
 * Sends a GET with the map as query parameters and wraps the outcome in NetworkResult. Failed
 * statuses keep their HTTP code, while thrown exceptions carry none.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun UserInfoDeserializer.queryRequest(url: String, body: Map<String, Any?>?): NetworkResult<Unit> =
            try {
                val response = api.get(url, body)
                if (response.isSuccessful) {
                    NetworkResult.Success(response.body()!!)
                } else {
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
