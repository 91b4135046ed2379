/*
 * Revokes an account's invitation token through the account data model and routes each network
 * result to a callback. revoke gets a LiveData of results and pairs every result with the callback
 * through ResultPairing. It forwards the pairs through a MediatorLiveData and observes that
 * mediator with the observer from RevokeCallbackFactory, bound to the owner's lifecycle.
 */
package o

import app.DataModelProvider

import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import o.DatadogUserInfoProvider as AppDependencies

/**
 * Revokes an account's invitation token and reports the outcome to the given callback.
 */
class InvitationTokenRevoker private constructor(
    private val owner: LifecycleOwner,
    dependencies: AppDependencies
) : TokenRevocation.Revoker {

    /**
     * Built on first use, then reused for every revoke call on this instance.
     */
    private val revokeObserver by lazy(RevokeCallbackFactory)

    constructor(owner: LifecycleOwner) : this(owner, AppDependencies)

    override fun revoke(account: DBAccount, callback: TokenRevocation.Callback?) {
        val model: AccountDataModel<out AccountDataSource> = DataModelProvider.accountDataModel
        val token = account.token
        // A null token is sent as an empty string; the call is still made.
        val data = model.revokeTokenInvitation(token ?: "")
        val pairing: (NetworkResult<*>) -> Pair<TokenRevocation.Callback?, NetworkResult<*>> = ResultPairing(callback)
        val mapper: (NetworkResult<*>) -> Pair<TokenRevocation.Callback?, NetworkResult<*>> = { result -> pairing(result) }
        // Each result from the source is mapped to a pair and forwarded through the mediator
        val mediator = MediatorLiveData<Pair<TokenRevocation.Callback?, NetworkResult<*>>>()
        mediator.addSource(data, MappingObserver(mediator, mapper))
        mediator.observe(owner, revokeObserver)
    }
}
