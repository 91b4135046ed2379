package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.BaseAccountApi
import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Hands out the account data model, backed by the account server. */
object AccountModelProvider {
    /** The account server's calls: the token revocation posts the token to its revoke endpoint. */
    class RemoteAccountDataSource : AccountDataSource {
        override fun revokeTokenInvitation(token: String): LiveData<NetworkResult<*>> =
            liveData(Dispatchers.IO) {
                emit(NetworkResult.Loading)
                emit(
                    try {
                        val body = UserInfoDeserializer.mapper.writeValueAsString(mapOf("invitationToken" to token))
                            .toRequestBody("application/json; charset=utf-8".toMediaType())
                        val request = Request.Builder().url(BaseAccountApi.API_TOKEN_REVOKE).post(body).build()
                        DatadogUserInfoProvider.httpClient().newCall(request).execute().use { response ->
                            if (response.isSuccessful) NetworkResult.Success(null)
                            else NetworkResult.Error(IOException(response.message), response.code)
                        }
                    } catch (e: Exception) {
                        NetworkResult.Error(e)
                    }
                )
            }
    }

    @JvmStatic
    fun accountDataModel(): AccountDataModel<out AccountDataSource> = AccountDataModel(RemoteAccountDataSource())
}
