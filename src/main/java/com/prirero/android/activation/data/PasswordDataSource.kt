package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import o.JsonHttpClient

/** The account server's password calls (reset mail, new password, strength check), each posted to the client's address. */
interface PasswordDataSource {
    fun resetPassword(remoteUrlLoader: JsonHttpClient, email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>>

    fun changePassword(remoteUrlLoader: JsonHttpClient, token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>>

    fun checkPasswordStrength(remoteUrlLoader: JsonHttpClient, password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>>
}
