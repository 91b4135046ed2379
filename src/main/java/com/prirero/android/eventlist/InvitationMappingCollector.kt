/*
 * Turns each account list into invitation rows. It loads the stored event ids once per emission,
 * fetches invitations for each account one after another in list order, drops invitations already
 * stored as events, and emits one EventMapper with all rows and categories. The emission therefore
 * waits for every fetch, and an account whose fetch yields null contributes nothing.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

import kotlinx.coroutines.flow.FlowCollector

import core.EventListAction
import o.EventListAdapter
import common.FetchEventsBlock
import o.EventMapper
import androidx.room.withTransaction

internal class InvitationMappingCollector(
    private val collector: FlowCollector<EventMapper?>,
    private val model: EventListViewModel
): FlowCollector<List<DBAccount>> {

    override suspend fun emit(value: List<DBAccount>) {
        val accountCount = value.size
        if (value.isEmpty()) {
            // No accounts emits null, which combineEventRows treats as an empty side.
            collector.emit(null)
            return
        }
        val deserializer = model.deserializer
        val eids = deserializer.database.withTransaction(
            FetchEventsBlock(deserializer = deserializer)
        ).map {
            it.appEIDPID
        }

        val rows = mutableListOf<EventRowInfo>()
        val categories = mutableListOf<InvitationResponse.Category>()
        for (account in value) {
            model.loadInvitation(account)?.let { response ->
                if (model.tplEnabled && accountCount == 1 && response.invitations.size == 1) {
                    val code = response.invitations.first().actcode ?: ""
                    model.actions.postValue(
                        EventListAction(EventListActionType.INSTALL_INVITATION, code)
                    )
                }
                categories += response.categories

                rows += response.invitations.filter {
                    // Compares eid and pid joined by a hyphen against stored appEIDPID values. For
                    // example, eid 12 and pid 3 gives 12-3, and that invitation is skipped if an
                    // event stored with that id exists.
                    !eids.contains("${it.eid}-${it.pid}")
                }.map {
                    EventListAdapter.fromInvitation(it)
                }
            }
        }

        collector.emit(
            EventMapper(rows, categories)
        )
    }

}
