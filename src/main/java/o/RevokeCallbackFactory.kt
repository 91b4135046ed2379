package o

import androidx.lifecycle.Observer
import com.prirero.android.models.result.NetworkResult
import common.AppLogger.logMessage
import common.Logger.logException

/**
 * Creates an [Observer] which responds to revocation results received as a [Pair], the first element being the
 * callback to notify and the second being the [NetworkResult] of the revocation.
 */
object RevokeCallbackFactory : () -> Observer<Pair<TokenRevocation.Callback?, NetworkResult<*>>> {
    /**
     * A null callback still gets errors logged; only the notification is skipped. Loading results
     * only log and never reach the callback.
     */
    override fun invoke(): Observer<Pair<TokenRevocation.Callback?, NetworkResult<*>>> = Observer { (callback, result) ->
        when (result) {
            is NetworkResult.Success -> callback?.onRevokeSuccess()
            is NetworkResult.Error -> {
                logException(result.exception)
                callback?.onRevokeError(result.httpCode)
            }
            is NetworkResult.Loading -> logMessage("revoking invitation token...")
        }
        Unit
    }
}
