/*
 * Sends a delete request for the given type and turns the outcome into a NetworkResult instead of
 * throwing.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun UserInfoDeserializer.deleteUserInfo(type: String): NetworkResult<Any> {
    return try {
        val response = userInfoService.delete(type)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // On an unsuccessful response, the error body text becomes the exception message and
            // the HTTP status code is kept.
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
