package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

import o.EventMapper

internal fun combineEventRows(
    first: EventMapper?,
    second: EventMapper?
): EventMapper? {
    if (first == null && second == null) return null

    val rows = mutableListOf<EventRowInfo>()
    val categories = mutableListOf<InvitationResponse.Category>()

    rows.addAll(first?.read ?: emptyList())
    categories.addAll(first?.write ?: emptyList())

    rows.addAll(second?.read ?: emptyList())
    categories.addAll(second?.write ?: emptyList())

    return EventMapper(
        rows,
        categories
    )
}
