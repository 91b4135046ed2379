/*
 * Runs the api's fetch with a token and a parameter map, then turns the Retrofit response into a
 * NetworkResult in the same way as the sibling calls.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun UserInfoDeserializerCall21(
    deserializer: UserInfoDeserializer, encoded: Boolean,
    token: String,
    params: Map<String, *>
): NetworkResult<Any> {
    val response = try {
        // When encoded is true, the token goes through UserInfoDeserializer.encode first;
        // otherwise it is sent as given.
        with(deserializer){api}.fetch(
            if (encoded) UserInfoDeserializer.encode(token) else token,
            params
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
