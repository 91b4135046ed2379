/*
 * Sends the account calls to the account server as JSON POSTs over the shared HTTP client. Each
 * call is reported through a LiveData that emits Loading and then one result.
 * revokeTokenInvitation builds its request inline and succeeds with no payload, while the other
 * three go through post, which reads the answer into the given response class. The liveData
 * builder runs this work on Dispatchers.IO once the LiveData has an active observer.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.BaseAccountApi
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import o.DatadogUserInfoProvider
import o.UserInfoDeserializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The account server's calls: the token revocation posts the token to its revoke endpoint. */
class AccountNetworkDataSource : AccountDataSource {
    override fun revokeTokenInvitation(token: String): LiveData<NetworkResult<*>> =
        liveData(Dispatchers.IO) {
            emit(NetworkResult.Loading)
            emit(
                try {
                    // The body is the JSON object {"invitationToken": token}.
                    val body = UserInfoDeserializer.mapper.writeValueAsString(mapOf("invitationToken" to token))
                        .toRequestBody("application/json; charset=utf-8".toMediaType())
                    val request = Request.Builder().url(BaseAccountApi.API_TOKEN_REVOKE).post(body).build()
                    // Any 2xx code counts as success here, while post needs exactly 200. The
                    // Success carries null, and use closes the response.
                    DatadogUserInfoProvider.httpClient().newCall(request).execute().use { response ->
                        if (response.isSuccessful) NetworkResult.Success(null)
                        else NetworkResult.Error(IOException(response.message), response.code)
                    }
                } catch (e: Exception) {
                    // Any exception, from serializing, connecting or calling, becomes an Error
                    // without a response code.
                    NetworkResult.Error(e)
                }
            )
        }

    /**
     * The map keys become the JSON field names, for example
     * {"email":…,"source":…,"countryCode":…}.
     */
    override fun checkExists(email: String, source: String, countryCode: String): LiveData<NetworkResult<*>> =
        post(BaseAccountApi.API_CHECK_EXISTS, mapOf("email" to email, "source" to source, "countryCode" to countryCode),
            DsPrireRoAccountExistsResponse::class.java)

    override fun signUp(email: String, password: String, formValues: Map<String, String>, source: String): LiveData<NetworkResult<*>> =
        post(BaseAccountApi.API_SIGNUP, mapOf("email" to email, "password" to password, "formValues" to formValues, "source" to source),
            DsAccountLoginSignUpResponse::class.java)

    override fun signIn(email: String, password: String, deviceInfo: Map<String, String>, source: String): LiveData<NetworkResult<*>> =
        post(BaseAccountApi.API_SIGNIN, mapOf("email" to email, "password" to password, "deviceInfo" to deviceInfo, "source" to source),
            DsInvitationTokenResponse::class.java)

    /** Posts the fields as JSON; a 200 answer is read as the type, any other is an Error with its code. */
    private fun post(url: String, fields: Map<String, Any>, type: Class<*>): LiveData<NetworkResult<*>> =
        liveData(Dispatchers.IO) {
            emit(NetworkResult.Loading)
            emit(
                try {
                    val body = UserInfoDeserializer.mapper.writeValueAsString(fields)
                        .toRequestBody("application/json; charset=utf-8".toMediaType())
                    val request = Request.Builder().url(url).post(body).build()
                    // Only code 200 is parsed, so a 201 or 204 becomes an Error with that code. A
                    // null body makes the !! throw, and that ends up in the catch below.
                    DatadogUserInfoProvider.httpClient().newCall(request).execute().use { response ->
                        if (response.code == 200) NetworkResult.Success(UserInfoDeserializer.mapper.readValue(response.body!!.string(), type))
                        else NetworkResult.Error(IOException(response.message), response.code)
                    }
                } catch (e: Exception) {
                    // This also catches readValue failing when the body does not fit the response
                    // type.
                    NetworkResult.Error(e)
                }
            )
        }
}
