/*
 * Pairs event rows with invitation categories; both lists are empty by default.
 */
package o

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

data class EventMapper(
    val eventsRowInfo: List<EventRowInfo> = mutableListOf(),
    val categories: List<InvitationResponse.Category> = mutableListOf()
) {
    /**
     * Replaces the generated data class string.
     */
    override fun toString(): String = "EventsData(eventsRowInfo=$eventsRowInfo, categories=$categories)"
}
