/*
 * Keeps analytics events in the database as lists of property maps grouped under an event name.
 */
package o

import com.prirero.android.domain.db.PrireRoDB
import o.DBPendingAnalyticsEvents as EventBatch

class EventTracker(
    private val database: PrireRoDB
) : GesturesTracker {

    override suspend fun trackEvent(name: String, properties: Map<String, Any>) {
        // Each call reads the stored events for this name, appends the new map and saves the whole
        // list back under the same name.
        val events = loadEvents(name).toMutableList()
        events += properties

        database.dao().insertAnalyticsEvents(EventBatch(name, events))
    }

    override suspend fun loadEvents(name: String): List<Map<String, Any>> {
        return database.dao().getAnalyticsEvents(name)?.events.orEmpty()
    }

    override suspend fun clearEvents(name: String) {
        database.dao().deleteAnalyticsEvents(name)
    }
}
