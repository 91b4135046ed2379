package com.prirero.android.activation.data

/** The server's answer to a public login: the activation link the login gives ("" when it is mailed instead). */
class DsPublicLoginExtraResponse {
    var url: String = ""
}
