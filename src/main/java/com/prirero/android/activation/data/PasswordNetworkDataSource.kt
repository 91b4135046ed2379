/*
 * Sends three password-related POST requests (reset, change and strength check) and reports each
 * outcome through a LiveData. Each public method creates a ResultLiveData and launches a coroutine
 * in CoroutineScopes.appScope that publishes Loading first. It then moves to the IO dispatcher,
 * builds the request with the matching builder, executes it, and hands the response and a parser
 * to the inherited handleResponse. A parsed value is published as Success, and any Throwable
 * becomes Error with the status code when one exists.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.DatadogUserInfoProvider as CoroutineScopes
import o.JsonHttpClient
import app.BaseAccountApi as NetworkDataSource
import o.ResultLiveData
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Both dispatchers go to the base class, and the ioDispatcher used below for blocking network work
 * comes from there.
 */
internal class PasswordNetworkDataSource(
        uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : NetworkDataSource(uiDispatcher, ioDispatcher), PasswordDataSource {

    override fun resetPassword(remoteUrlLoader: JsonHttpClient, email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> =
            ResultLiveData<NetworkResult<DsAccountLoginPasswordRecoveryResponse>>().apply {
                // launch does not wait for the coroutine, so the LiveData goes back to the caller
                // while the request may still be running.
                CoroutineScopes.appScope.launch {
                    // Loading is published before the IO switch, so observers see it before the
                    // single final Success or Error.
                    publish(NetworkResult.Loading)
                    publish(withContext(ioDispatcher) {
                        // Declared outside the try so the catch can read its status; it stays null
                        // if execute throws before a response exists.
                        var response: Response? = null
                        try {
                            response = JsonHttpClient.execute(buildResetPassword(remoteUrlLoader, email, appSchemeId, appBranding))
                            // Failures in handleResponse or the parser also land in the catch,
                            // with the status known by then; for example, a 200 response whose
                            // body fails to parse is published as Error(e, 200).
                            NetworkResult.Success(handleResponse(response, ::parseDsAccountLoginPasswordRecoveryResponse))
                        } catch (e: Throwable) {
                            // The HTTP status is only known when a response was received
                            NetworkResult.Error(e, response?.code)
                        }
                    })
                }
            }

    /**
     * Follows the same Loading, IO call and Success or Error sequence as resetPassword, using the
     * token-based change request.
     */
    override fun changePassword(remoteUrlLoader: JsonHttpClient, token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> =
            ResultLiveData<NetworkResult<DsAccountLoginRecoveryResponse>>().apply {
                CoroutineScopes.appScope.launch {
                    publish(NetworkResult.Loading)
                    publish(withContext(ioDispatcher) {
                        var response: Response? = null
                        try {
                            response = JsonHttpClient.execute(buildChangePassword(remoteUrlLoader, token, newPassword))
                            NetworkResult.Success(handleResponse(response, ::parseDsAccountLoginRecoveryResponse))
                        } catch (e: Throwable) {
                            NetworkResult.Error(e, response?.code)
                        }
                    })
                }
            }

    /**
     * Follows the same sequence again; only the password is sent, and the server's check response
     * is parsed.
     */
    override fun checkPasswordStrength(remoteUrlLoader: JsonHttpClient, password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> =
            ResultLiveData<NetworkResult<DsAccountLoginPasswordCheckResponse>>().apply {
                CoroutineScopes.appScope.launch {
                    publish(NetworkResult.Loading)
                    publish(withContext(ioDispatcher) {
                        var response: Response? = null
                        try {
                            response = JsonHttpClient.execute(buildCheckPasswordStrength(remoteUrlLoader, password))
                            NetworkResult.Success(handleResponse(response, ::parseDsAccountLoginPasswordCheckResponse))
                        } catch (e: Throwable) {
                            NetworkResult.Error(e, response?.code)
                        }
                    })
                }
            }

    /**
     * The appBranding parameter is sent under the key "branding" and appSchemeId under "scheme".
     */
    fun buildResetPassword(remoteUrlLoader: JsonHttpClient, email: String, appSchemeId: String, appBranding: String): Request {
        return remoteUrlLoader.buildPostRequest(mapOf(
                "email" to email,
                "branding" to appBranding,
                "scheme" to appSchemeId))
    }

    /**
     * The token and new password are the only fields in the body.
     */
    fun buildChangePassword(remoteUrlLoader: JsonHttpClient, token: String, newPassword: String): Request {
        return remoteUrlLoader.buildPostRequest(mapOf(
                "token" to token,
                "newPassword" to newPassword))
    }

    /**
     * The body holds a single "password" field.
     */
    fun buildCheckPasswordStrength(remoteUrlLoader: JsonHttpClient, password: String): Request {
        return remoteUrlLoader.buildPostRequest(mapOf(
                "password" to password))
    }

    /**
     * bytes() reads the whole body into memory, and an OkHttp body can be consumed only once; a
     * fresh mapper comes from ObjectMapperFactory on every call.
     */
    private fun parseDsAccountLoginRecoveryResponse(responseBody: ResponseBody): DsAccountLoginRecoveryResponse {
        return ObjectMapperFactory.create().readValue(responseBody.bytes(), DsAccountLoginRecoveryResponse::class.java)
    }

    /**
     * Decodes the strength-check reply the same way, as a one-time read of the full body.
     */
    private fun parseDsAccountLoginPasswordCheckResponse(responseBody: ResponseBody): DsAccountLoginPasswordCheckResponse {
        return ObjectMapperFactory.create().readValue(responseBody.bytes(), DsAccountLoginPasswordCheckResponse::class.java)
    }

    /**
     * Decodes the reset reply into DsAccountLoginPasswordRecoveryResponse, which resetPassword
     * publishes as Success.
     */
    private fun parseDsAccountLoginPasswordRecoveryResponse(responseBody: ResponseBody): DsAccountLoginPasswordRecoveryResponse {
        return ObjectMapperFactory.create().readValue(responseBody.bytes(), DsAccountLoginPasswordRecoveryResponse::class.java)
    }

}
