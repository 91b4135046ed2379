package com.prirero.android.activation.data

/**
 * The server's answer to a third-party login: the account it opens, a third-party client whose invitations are
 * asked of [endpoint] with the invitation [token] (as the event list's FetchTplInvitationsBlock asks them).
 */
class TplInvitationResponse {
    var token: String = ""
    var endpoint: String = ""
}
