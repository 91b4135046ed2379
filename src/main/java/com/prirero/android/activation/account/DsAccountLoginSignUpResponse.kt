package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The account server's answer to a sign-up: whether the account was created. */
@JsonIgnoreProperties(ignoreUnknown = true)
class DsAccountLoginSignUpResponse {
    var ok: Boolean = false
}
