package o

import com.prirero.android.models.result.NetworkResult

/**
 * Pairs each [NetworkResult] with the callback that should receive it.
 */
class ResultPairing(private val callback: TokenRevocation.Callback?) : (NetworkResult<*>) -> (Pair<TokenRevocation.Callback?, NetworkResult<*>>) {
    override fun invoke(result: NetworkResult<*>): Pair<TokenRevocation.Callback?, NetworkResult<*>> {
        // Every result gets the same callback, which may be null.
        return callback to result
    }
}
