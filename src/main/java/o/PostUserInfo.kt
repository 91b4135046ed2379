/*
 * Posts the user info map under the given type and turns the response into a NetworkResult instead
 * of throwing.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun UserInfoDeserializer.postUserInfo(type: String, userInfoMap: Map<String?, Any>): NetworkResult<Any> {
    return try {
        val response = userInfoService.post(type, userInfoMap)
        if (response.isSuccessful) {
            // A null body makes the !! throw, which the catch below reports as an Error without a
            // status code.
            NetworkResult.Success(response.body()!!)
        } else {
            // The error body text becomes the exception message, and the HTTP status code travels
            // alongside.
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
