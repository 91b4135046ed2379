package com.prirero.android.activation.account

/** The account server's answer to a sign-in: the account's invitation token, or the error of a refused sign-in. */
class DsInvitationTokenResponse(
    var token: String = "",
    var error: String? = null
)
