package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount

import common.RemoveAccountEventBlock
import o.performClickableSpanAction

class RemoveAccountBlock(
    private val model: EventListViewModel,
    private val account: DBAccount
) {

    suspend fun run() {
        model.deserializer.RemoteActionCompatParcelizer(account)

        model.loadInvitation(account)?.invitations?.let { invitations ->
            invitations.forEach {
                val eid = "${it.eid}-${it.pid}"
                val deserializer = model.deserializer

                performClickableSpanAction.read(
                    deserializer.IconCompatParcelizer,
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
