package common

import com.prirero.android.domain.data.model.PrireRoEvent
import o.CurrentEventProvider
import o.UserInfoDeserializer

/**
 * Clears a logged-out event on the device: its stored activation (the event row) and its pending
 * analytics events go from the database, and it stops being the current event.
 */
suspend fun clearEventTask(repository: UserInfoDeserializer, event: PrireRoEvent) {
    val dao = repository.database.dao()
    dao.deleteAnalyticsEvents(event.appEIDPID)
    dao.deleteEvent(event)
    CurrentEventProvider.getInstance().clear()
}
