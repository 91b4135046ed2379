/*
 * Uploads an optional file part plus a list of multipart parts with a token, and wraps the reply
 * as a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import okhttp3.MultipartBody
import retrofit2.Response

internal suspend fun UserInfoDeserializerCall27(
    deserializer: UserInfoDeserializer, token: String, file: MultipartBody.Part?, headers: List<MultipartBody.Part>
): NetworkResult<Any> {
    val response: Response<Any> = try {
        with(deserializer){api}.upload(token, file, headers)
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }

    return try {
        // A non-2xx status becomes Error carrying the error body text and the HTTP code; for
        // example, a 413 reply gives Error(IOException(body), 413).
        when (response.isSuccessful) {
            true -> NetworkResult.Success(response.body()!!)
            else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
