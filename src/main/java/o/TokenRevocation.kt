package o

import com.prirero.android.domain.db.dto.DBAccount

/** Revoking an account's invitation token on the server, and hearing how it went. */
interface TokenRevocation {

    /** Told once the server has answered a revocation. */
    interface Callback {
        fun onRevokeSuccess()

        fun onRevokeError(errorCode: Int?)
    }

    /** Revokes the token of one account. */
    interface Revoker {
        fun revoke(account: DBAccount, callback: Callback?)
    }

    typealias RevokeCallback = Callback

    typealias TokenRevoker = Revoker
}
