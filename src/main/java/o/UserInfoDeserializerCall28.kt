/*
 * Fetches with a token, an empty map and a map holding the current app environment's scheme and
 * the device locale, then wraps the reply in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import common.AppEnvironment
import java.io.IOException
import java.util.Locale

internal suspend fun UserInfoDeserializerCall28(
    deserializer: UserInfoDeserializer, token: String
): NetworkResult<Any> {
    val response = try {
        // The locale is read on each call as a BCP 47 tag such as en-US, so a language change
        // applies to the next request.
        with(deserializer) {api}.fetchWithHeaders(
            token,
            emptyMap(),
            mapOf(
                "scheme" to AppEnvironment.current().scheme(),
                "Accept-Language" to Locale.getDefault().toLanguageTag()
            )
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
