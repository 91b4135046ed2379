package com.prirero.android.activation.data

import android.os.Parcelable
import com.prirero.android.models.ActivationInfo
import kotlinx.parcelize.Parcelize

/**
 * The activation server's answer to an e-mail entered on the e-mail login page: the mailed PIN's token, and the form
 * still to fill (empty when none; createAccount: the e-mail has no account yet).
 */
@Parcelize
class DsEmailActivationResponse(
    var token: String = "",
    var form: Map<String, ActivationInfo.Field> = emptyMap(),
    var createAccount: Boolean = false
) : Parcelable
