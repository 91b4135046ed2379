/*
 * Logs the user out of the active event. execute loads that event's accounts in a coroutine and
 * revokes every stored invitation token through a joined callback that reports once, after all
 * revocations finish. Success and failure both lead to revokeActivation, which is also reached
 * directly when no account holds a token. revokeActivation clears the session key and event data,
 * then navigates to the event list with the back stack emptied.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.sisii16.R
import common.AppLogger
import o.InvitationTokenRevoker
import o.DatadogUserInfoProvider as ServiceLocator
import o.UserInfoDeserializer as AccountRepository
import o.TokenRevocation
import common.clearEventTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogoutFunction(
    private val repository: AccountRepository = ServiceLocator.userRepository,
    private val scope: CoroutineScope = ServiceLocator.scope
) : PrireRoFunction() {

    /**
     * distinctUntilChanged drops an emitted account list that equals the previous one, so
     * collectors only see real changes.
     */
    fun getAccounts(): Flow<List<DBAccount>> = repository.database.dao().accounts().distinctUntilChanged()
    fun getActiveEvent() = ServiceLocator.userRepository.activeEvent

    override fun execute(fragment: Fragment) {
        // With no active event there is nothing to log out of, and no coroutine is started.
        if (!repository.hasActiveEvent()) return

        scope.launch {
            val activeEvent = getActiveEvent()
            repository.prepareEvent(activeEvent)
            val accounts = repository.loadAccounts(activeEvent.actCode)

            val hasTokens = accounts.any { db ->
                !db.token.isNullOrEmpty()
            }

            // This check guarantees that revokeInvitationToken gets at least one token; with none,
            // its joined callback would never fire.
            if (!hasTokens) {
                revokeActivation(fragment, activeEvent)
                return@launch
            }

            revokeInvitationToken(
                accounts,
                InvitationTokenRevoker(fragment.viewLifecycleOwner),
                object : TokenRevocation.RevokeCallback {
                    override fun onRevokeSuccess() {
                        revokeActivation(fragment, activeEvent)
                    }

                    // A failed revocation is only logged; the local logout still goes ahead.
                    override fun onRevokeError(errorCode: Int?) {
                        AppLogger.error("Revoke invitation token error: $errorCode")
                        revokeActivation(fragment, activeEvent)
                    }
                }
            )
        }
    }

    // region internal
    fun showEventList(fragment: Fragment) {
        val navController = NavHostFragment.findNavController(fragment)
        val eventListFragment = EventListFragment.newInstance()

        // hand this function's parameters over to the event list
        getParameters()?.let {
            // The parameters are copied into a LinkedHashMap so that they can be stored as a
            // Serializable argument.
            eventListFragment.arguments.putSerializable("params", LinkedHashMap(it))
        }

        // Popping up to and including the root graph empties the back stack, so Back cannot return
        // to screens of the logged-out event.
        val options = NavOptions.Builder()
            .setPopUpTo(R.id.nav_graph, true)
            .build()

        navController.navigate(eventListFragment, options)
    }

    fun revokeInvitationToken(accounts: List<DBAccount>, revokeService: TokenRevocation.TokenRevoker, callback: TokenRevocation.RevokeCallback) {
        val withTokens = accounts.filter { !it.token.isNullOrEmpty() }
        // The caller's callback is invoked once, after every revocation has completed.
        val joined = object : TokenRevocation.RevokeCallback {
            // Counts revocations still outstanding; it starts at the number of accounts with a
            // token.
            private var remaining = withTokens.size
            private var failed = false
            private var error: Int? = null

            override fun onRevokeSuccess() {
                done(false, null)
            }

            override fun onRevokeError(errorCode: Int?) {
                done(true, errorCode)
            }

            private fun done(isError: Boolean, errorCode: Int?) {
                // The lock keeps concurrent results from losing a decrement; the caller's callback
                // runs outside it.
                val last = synchronized(this) {
                    // Only the first error is kept: if failures arrive as 401 and then 500, the
                    // caller receives 401.
                    if (isError && !failed) {
                        failed = true
                        error = errorCode
                    }
                    --remaining == 0
                }
                if (last) {
                    if (failed) callback.onRevokeError(error) else callback.onRevokeSuccess()
                }
            }
        }
        withTokens.forEach {
            revokeService.revoke(it, joined)
        }
    }

    private fun revokeActivation(fragment: Fragment, activeEvent: PrireRoEvent) {
        scope.launch {
            // The session key is cleared before the event data is removed on the repository
            // dispatcher.
            repository.sessionKey.set("")
            withContext(repository.dispatcher) {
                clearEventTask(repository, activeEvent)
            }
            // Navigation runs after withContext returns, back on the scope's own context.
            showEventList(fragment)
        }
    }
    // endregion
}
