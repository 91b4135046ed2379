/*
 * Opens the sync screen for an invitation's activation code, taken either straight from the
 * "actcode" parameter or found by matching "eid" and "pid" against invitations fetched for the
 * stored accounts. A direct code hides the loading indicator and navigates at once. The lookup
 * runs in a coroutine on the provider scope: it reads the accounts table once, fetches invitations
 * for each Email or AccountLogin account, flattens one level of nested invitations, then hides
 * loading and navigates to the first match. Both routes end in activateEvent.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import o.DatadogUserInfoProvider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ActivateEventFunction : PrireRoFunction() {
    override fun execute(root: Fragment) {
        (parameters["actcode"] as? String)?.let { actCode ->
            hideLoading(root)
            // Activation by code takes precedence; "eid"/"pid" are not used afterwards.
            activateEvent(root, actCode)
            return
        }
        // Activation by event and participant ids
        val eid = parameters["eid"] as? String
        val pid = parameters["pid"] as? String
        // If either id is null or empty, nothing happens and the loading indicator is left as it
        // is.
        if (!eid.isNullOrEmpty() && !pid.isNullOrEmpty()) {
            DatadogUserInfoProvider.scope.launch {
                val repository = DatadogUserInfoProvider.userRepository
                var invitationsList = arrayListOf<Invitation>()
                // Get invitations from email and login accounts
                val accounts = repository.database.dao().accounts().distinctUntilChanged().first().filter { account ->
                    account.type in arrayOf(DBAccount.Type.Email, DBAccount.Type.AccountLogin)
                }
                // Accounts are fetched one after another, and a failed fetch is skipped, so a
                // match can still come from another account.
                accounts.forEach { account ->
                    when (val result = repository.fetchInvitations(account.id ?: "")) {
                        is NetworkResult.Success -> {
                            val inv = result.data as InvitationResponse
                            // Add invitations and their nested invitations
                            val invitationInvitation = arrayListOf<Invitation>()
                            // Only one nesting level is flattened; invitations nested inside
                            // nested invitations are not added.
                            inv.invitations.forEach { invitation ->
                                invitationInvitation.addAll(invitation.invitations ?: listOf())
                            }
                            // Top-level invitations are added before nested ones, so firstOrNull
                            // prefers a top-level match when both have the same ids.
                            invitationsList.addAll(inv.invitations)
                            invitationsList.addAll(invitationInvitation)
                        }
                        else -> {}
                    }
                }
                // Loading is hidden whether or not a match is found; with no match, no navigation
                // follows.
                hideLoading(root)
                invitationsList.firstOrNull { invitation ->
                    invitation.eid == eid && invitation.pid == pid
                }?.let { invitation ->
                    activateEvent(root, invitation.actcode)
                }
            }
        }
    }

    private fun activateEvent(root: Fragment, actCode: String) {
        // The direction carries the activation code and marks the sync as coming from an
        // invitation.
        val direction = SyncFragment.createDirection(actCode, SyncParams.isAnInvitation(true), null)
        NavHostFragment.findNavController(root).navigate(direction)
    }

    private fun hideLoading(root: Fragment) {
        (root.activity as? PrireRoActivity)?.setLoading(false)
    }
}
