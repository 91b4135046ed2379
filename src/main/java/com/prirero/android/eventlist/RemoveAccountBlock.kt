/*
 * Deletes the account, then fetches its invitations again and removes the stored event for each
 * one by its eid-pid id, using one transaction per invitation.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount

import common.RemoveAccountEventBlock
import androidx.room.withTransaction

class RemoveAccountBlock(
    private val model: EventListViewModel,
    private val account: DBAccount
) {

    suspend fun run() {
        model.deserializer.database.dao().deleteAccount(account)

        // If this fetch yields null or no invitations, only the account row is removed. The fetch
        // still uses the DBAccount object held here after its row is gone.
        model.loadInvitation(account)?.invitations?.let { invitations ->
            invitations.forEach {
                val eid = "${it.eid}-${it.pid}"
                val deserializer = model.deserializer

                deserializer.database.withTransaction(
                    RemoveAccountEventBlock(
                        deserializer = deserializer,
                        eid = eid
                    )
                )
            }
        } ?: Unit

        Unit
    }
}
