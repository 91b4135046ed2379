/*
 * Models one row of the event list, which is either a header or an event or invitation row, and
 * sorts that row into a time status and a category. Equality rests only on the key string, so two
 * rows match whenever their keys match, whatever their other fields hold. timeStatus works out the
 * status from the header key, or else from the current event session, the stage and the start and
 * end dates. category turns that status, or a stored response, into an InvitationResponse.Category
 * for grouping.
 */
package com.prirero.android.eventlist.data

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import o.DatadogUserInfoProvider as ServiceLocator
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Locale

/**
 * Describes a row in the event list
 */
class EventRowInfo : RowInfo {
    /** The key of the row's associated response */
    @JvmField var responseKey: String? = null

    /**
     * Defaults to HEADER; both constructors assign it explicitly.
     */
    @JvmField var type: Type = Type.HEADER

    /**
     * The only input to equals and hashCode; for header rows it is also parsed by
     * EventTimeStatus.fromString.
     */
    private var key: String

    @JvmField var label: String? = null
    @JvmField var subtitle: String? = null
    @JvmField var rating: String? = null
    /**
     * Compared by reference against PrireRoEvent.UNKNOWN_DATE_TIME in timeStatus; for non-header
     * rows that reach the date checks both must be non-null, or the !! there throws.
     */
    @JvmField var startDate: DateTime? = null
    @JvmField var endDate: DateTime? = null
    @JvmField var timeZone: DateTimeZone? = null
    @JvmField var event: PrireRoEvent? = null
    @JvmField var invitation: Invitation? = null

    @JvmField var stageStatus: StageStatus? = null

    enum class Type {
        EVENT, INVITATION, HEADER
    }

    /**
     * fromCode matches ignoring case, so "testing" gives TESTING, while null or any unmatched code
     * gives UNKNOWN.
     */
    enum class StageStatus(private val code: String) {
        PRODUCTION("PRODUCTION"),
        TESTING("TESTING"),
        UNKNOWN("UNKNOWN");

        companion object {
            @JvmStatic
            fun fromCode(code: String?) = values().firstOrNull { it.code.equals(code, true) } ?: UNKNOWN
        }
    }

    /**
     * Header row; the key must be a name that EventTimeStatus.fromString accepts.
     */
    constructor(key: String) {
        this.key = key
        this.type = Type.HEADER
    }

    /**
     * For example ownerId "u1" and itemId "e9" give key "u1:e9", so rows with the same owner and
     * item are equal even if their types differ.
     */
    constructor(type: Type, ownerId: String, itemId: String) {
        this.type = type
        key = "$ownerId:$itemId"
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventRowInfo) return false

        val that = other as EventRowInfo?

        return key == that!!.key
    }

    /**
     * The checks run in order: the selected current event wins over a TESTING stage, which wins
     * over unknown dates. Then an end already past gives PAST, a start still ahead gives UPCOMING,
     * and otherwise CURRENT. For example, a start of yesterday and an end of tomorrow gives
     * CURRENT.
     */
    fun timeStatus(): EventListViewModel.EventTimeStatus {
        if (type == Type.HEADER) {
            return EventListViewModel.EventTimeStatus.fromString(key)
        } else {
            if (event != null && ServiceLocator.eventSession().hasCurrentEvent() && event === ServiceLocator.eventSession().currentEvent) {
                return EventListViewModel.EventTimeStatus.SELECTED
            } else if (stageStatus == StageStatus.TESTING) {
                return EventListViewModel.EventTimeStatus.TESTING
            } else {
                if (startDate === PrireRoEvent.UNKNOWN_DATE_TIME || endDate === PrireRoEvent.UNKNOWN_DATE_TIME) {
                    return EventListViewModel.EventTimeStatus.UNKNOWN
                }

                return if (endDate!!.isBeforeNow) {
                    EventListViewModel.EventTimeStatus.PAST
                } else if (startDate!!.isAfterNow) {
                    EventListViewModel.EventTimeStatus.UPCOMING
                } else {
                    EventListViewModel.EventTimeStatus.CURRENT
                }
            }
        }
    }

    /**
     * The lookup key is the lowercased status name, such as SELECTED giving "selected". A stored
     * response's category is used only when the row is not the session's current event, has a
     * responseKey and finds it in responses. The result is null if categories lacks the key.
     */
    fun category(categories: LinkedHashMap<String, InvitationResponse.Category>, responses: LinkedHashMap<String, Pair<InvitationResponse.Category, EventRowInfo>>): InvitationResponse.Category? {
        if (ServiceLocator.eventSession().hasCurrentEvent() && event != null && event!!.eid == ServiceLocator.eventSession().event.eid) {
            return categories[timeStatus().name.lowercase(Locale.getDefault())]
        }

        if (responseKey == null) {
            return (categories[timeStatus().name.lowercase(Locale.getDefault())])
        }

        // The map values are pairs whose first element is the category to use for this row.
        val response = responses[responseKey!!]

        return if (response != null) response.first else (categories[timeStatus().name.lowercase(Locale.getDefault())])
    }

    companion object {
        private const val serialVersionUID = -4495443267116930104L
    }
}
