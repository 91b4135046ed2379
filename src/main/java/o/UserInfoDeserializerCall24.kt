/*
 * Sends a token, a header map and a body map through the api's send call and wraps the reply as a
 * NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun UserInfoDeserializerCall24(
    deserializer: UserInfoDeserializer,
    token: String,
    headers: Map<String, *>,
    body: Map<String, *>
): NetworkResult<Any> {
    val response = try {
        with(deserializer){api}.send(
            token, headers, body
        )
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }

    return try {
        when (response.isSuccessful) {
            // A 2xx reply with a null body throws on the !!, and the catch below turns that into
            // Error.
            true -> NetworkResult.Success(response.body()!!)
            else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
