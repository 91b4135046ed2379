package o

import com.prirero.android.domain.db.PrireRoDB

class EventTracker(
    private val database: PrireRoDB
) : GesturesTracker {

    override suspend fun trackEvent(name: String, properties: Map<String, Any>) {
        val events = loadEvents(name).toMutableList()
        events += properties

        database.eventDao().saveBatch(EventBatch(name, events))
    }

    override suspend fun loadEvents(name: String): List<Map<String, Any>> {
        return database.eventDao().findBatch(name)?.events.orEmpty()
    }

    override suspend fun clearEvents(name: String) {
        database.eventDao().deleteBatch(name)
    }
}
