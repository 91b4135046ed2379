package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import o.BatchFileDataReader
import o.JsonHttpClient
import o.TplInvitationParser
import o.submitRequest
import java.io.IOException

/** The activation server's calls of the activation pages; each answers its NetworkResult as LiveData. */
open class ActivationDataSource {

    /**
     * Posts the public login form to the page's endpoint (a full address, or one under ApiConfig's base) for the
     * brand, sent in the "branding" header.
     */
    fun activateViaPublicLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String?>
    ): LiveData<NetworkResult<DsPublicLoginExtraResponse>> = liveData(Dispatchers.IO) {
        emit(NetworkResult.Loading)
        val url = if (endpoint.startsWith("http")) endpoint else ApiConfig.baseUrl() + endpoint.removePrefix("/")
        val headers = mapOf("Accept" to "application/json", "Content-Type" to "application/json", "branding" to branding)
        emit(try {
            JsonHttpClient(url, headers).post(params).use { response ->
                if (response.isSuccessful) {
                    NetworkResult.Success(ObjectMapperFactory.getObjectMapper()
                        .readValue(response.body!!.byteStream(), DsPublicLoginExtraResponse::class.java))
                } else {
                    NetworkResult.Error(IOException("public login: HTTP " + response.code), response.code)
                }
            }
        } catch (e: IOException) {
            NetworkResult.Error(e)
        })
    }

    /**
     * Posts the third-party login form to the page's endpoint for the brand, with the app's headers (BatchFileDataReader's
     * request); the answer is the third-party account's invitation token and endpoint.
     */
    fun activateViaThirdPartyLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String?>
    ): LiveData<NetworkResult<TplInvitationResponse>> = liveData {
        BatchFileDataReader().submitRequest(this, endpoint, branding, params.mapValues { it.value.orEmpty() },
            TplInvitationParser())
    }
}
