package com.prirero.android.activation.data

/** The account server's answer to a password request: whether it was done. */
class DsAccountLoginPasswordRecoveryResponse {
    var ok: Boolean = false
}
