/*
 * Submits a payload with a token and headers, after the deserializer's toMap turns the payload
 * into a map, and wraps the Retrofit reply in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun UserInfoDeserializerCall25(
    deserializer: UserInfoDeserializer, token: String,
    payload: Any,
    headers: Map<String, *>
): NetworkResult<Any> {
    // A throw from toMap is also caught here, so no request is sent and Error is returned.
    val response = try {
        with(deserializer){api}.submit(
            token,
            with(deserializer) {deserializer.toMap(payload)},
            headers
        )
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }

    return try {
        when (response.isSuccessful) {
            true -> NetworkResult.Success(response.body()!!)
            else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
