/*
 * Fetches the public app's activation code with a GET to the given address on the IO dispatcher,
 * returning a NetworkResult instead of throwing.
 */
package common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import o.JsonHttpClient
import java.io.IOException

/** The public app's activation code (ActivationDataModel.activateViaPublicApp): asked of the login config's public app address. */
class ActivationRepository {

    /**
     * Only "code" is read; other JSON fields are ignored.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class PublicAppCode(@JsonProperty("code") val code: String)

    suspend fun fetchPublicAppCode(url: String?): NetworkResult<PublicAppCode> = withContext(Dispatchers.IO) {
        try {
            // A null url throws here, and the catch below turns that into an Error.
            JsonHttpClient(url!!).get().use { response ->
                if (response.isSuccessful) {
                    NetworkResult.Success(ObjectMapperFactory.getObjectMapper().readValue(response.body!!.byteStream(), PublicAppCode::class.java))
                } else {
                    // A non-2xx answer keeps its status, e.g. 404 gives "public app code: HTTP
                    // 404".
                    NetworkResult.Error(IOException("public app code: HTTP " + response.code), response.code)
                }
            }
        } catch (e: Exception) {
            // Any failure (network, parsing, missing body) becomes an Error without a status code.
            NetworkResult.Error(e)
        }
    }
}
