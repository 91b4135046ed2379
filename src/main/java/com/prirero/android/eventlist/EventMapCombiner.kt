/*
 * Merges the event side and the invitation side of the list into one EventMapper. Rows and
 * categories from first come before those from second, a null side adds nothing, and the result is
 * null only when both sides are null.
 */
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

    rows.addAll(first?.eventsRowInfo ?: emptyList())
    categories.addAll(first?.categories ?: emptyList())

    rows.addAll(second?.eventsRowInfo ?: emptyList())
    categories.addAll(second?.categories ?: emptyList())

    return EventMapper(
        rows,
        categories
    )
}
