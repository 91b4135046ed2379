/*
 * Hands each account call unchanged to the data source it is built with, so a screen can be given
 * any AccountDataSource, such as AccountNetworkDataSource. Each method returns the source's
 * LiveData as it is, with no caching or mapping here.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult

/** The account calls of the screens, handed on to their data source. */
class AccountDataModel<T : AccountDataSource>(private val dataSource: T) {
    fun revokeTokenInvitation(token: String): LiveData<NetworkResult<*>> = dataSource.revokeTokenInvitation(token)

    fun checkExists(email: String, source: String, countryCode: String): LiveData<NetworkResult<*>> =
        dataSource.checkExists(email, source, countryCode)

    fun signUp(email: String, password: String, formValues: Map<String, String>, source: String): LiveData<NetworkResult<*>> =
        dataSource.signUp(email, password, formValues, source)

    fun signIn(email: String, password: String, deviceInfo: Map<String, String>, source: String): LiveData<NetworkResult<*>> =
        dataSource.signIn(email, password, deviceInfo, source)
}
