package o

/**
 * The store of analytics events not sent yet, per event (appEIDPID): o.EventTracker keeps them in the Room
 * table analytics_events; PrireRoEventStrategy queues an event there when the node is not reachable and sends
 * the queue later.
 */
interface GesturesTracker {
    suspend fun trackEvent(name: String, properties: Map<String, Any>)

    suspend fun loadEvents(name: String): List<Map<String, Any>>

    suspend fun clearEvents(name: String)
}
