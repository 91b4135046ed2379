package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult

/** Where the account calls go (the account server). */
interface AccountDataSource {
    /** Revokes an invitation token: Loading, then Success or Error. */
    fun revokeTokenInvitation(token: String): LiveData<NetworkResult<*>>

    /** Whether the e-mail has an account: Loading, then Success ([DsPrireRoAccountExistsResponse]) or Error. */
    fun checkExists(email: String, source: String, countryCode: String): LiveData<NetworkResult<*>>

    /** Creates the e-mail's account: Loading, then Success ([DsAccountLoginSignUpResponse]) or Error. */
    fun signUp(email: String, password: String, formValues: Map<String, String>, source: String): LiveData<NetworkResult<*>>

    /** Signs the e-mail in with its password: Loading, then Success ([DsInvitationTokenResponse]) or Error. */
    fun signIn(email: String, password: String, deviceInfo: Map<String, String>, source: String): LiveData<NetworkResult<*>>
}
