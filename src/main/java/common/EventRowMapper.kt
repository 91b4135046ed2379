package common

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.Invitation
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/** Builds the event list's rows: one for an installed event, one for an invitation of an account. */
object EventRowMapper {
    @JvmStatic
    fun fromEvent(event: PrireRoEvent): EventRowInfo =
        EventRowInfo(EventRowInfo.Type.EVENT, event.pid, event.eid).apply {
            label = event.eventName
            startDate = event.startDateTime
            endDate = event.endDateTime
            timeZone = event.getTimeZone()
            this.event = event
            stageStatus = EventRowInfo.StageStatus.fromCode(event.stage)
        }

    @JvmStatic
    fun fromInvitation(invitation: Invitation): EventRowInfo =
        EventRowInfo(EventRowInfo.Type.INVITATION, invitation.pid ?: "", invitation.eid ?: "").apply {
            val zone = try {
                invitation.timezone?.let { DateTimeZone.forID(it) } ?: DateTimeZone.getDefault()
            } catch (e: IllegalArgumentException) {
                DateTimeZone.getDefault()
            }
            label = text(invitation.title)
            subtitle = text(invitation.subtitle)
            timeZone = zone
            // Seconds since the epoch, as the events store them; UNKNOWN_DATE_TIME when absent.
            startDate = invitation.startDate?.let { DateTime(it.toLong() * 1000, zone) } ?: PrireRoEvent.UNKNOWN_DATE_TIME
            endDate = invitation.endDate?.let { DateTime(it.toLong() * 1000, zone) } ?: PrireRoEvent.UNKNOWN_DATE_TIME
            this.invitation = invitation
            stageStatus = EventRowInfo.StageStatus.fromCode(invitation.stage)
        }

    /** A plain string, or a map of texts per language localized (as InvitationResponse.Category names are). */
    private fun text(value: Any?): String? = when (value) {
        is String -> value
        is Map<*, *> -> LocalizationProvider.getInstance().localize(value, false)
        else -> null
    }
}
