package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The account server's answer to whether an e-mail has an account. */
@JsonIgnoreProperties(ignoreUnknown = true)
class DsPrireRoAccountExistsResponse {
    var exists: Boolean = false
}
