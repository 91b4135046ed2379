package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import app.BaseAccountApi
import com.prirero.android.models.result.NetworkResult
import o.JsonHttpClient

/** The password calls of the screens, each to its account API address, handed on to the data source. */
internal class PasswordDataModel<T : PasswordDataSource>(private val dataSource: T) {
    fun resetPassword(email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> =
        dataSource.resetPassword(JsonHttpClient(BaseAccountApi.API_PASSWORD_RESET), email, appSchemeId, appBranding)

    fun changePassword(token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> =
        dataSource.changePassword(JsonHttpClient(BaseAccountApi.API_PASSWORD_CHANGE), token, newPassword)
}
