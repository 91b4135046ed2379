package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult

/** Where the account calls go (the account server). */
interface AccountDataSource {
    /** Revokes an invitation token: Loading, then Success or Error. */
    fun revokeTokenInvitation(token: String): LiveData<NetworkResult<*>>
}
