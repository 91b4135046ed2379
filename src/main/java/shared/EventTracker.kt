package shared

import o.AppLog

/** The app's usage tracker: records analytics events in the order they happen. */
class EventTracker private constructor() {
    private val tracked = mutableListOf<Any>()

    @Synchronized
    fun track(event: Any) {
        tracked.add(event)
        AppLog.log("track: " + event.javaClass.simpleName)
    }

    @Synchronized
    fun trackedEvents(): List<Any> = tracked.toList()

    /** The id of this run of the app, sent with each analytics event. */
    private val sessionId: String = java.util.UUID.randomUUID().toString()

    fun getSessionId(): String = sessionId

    companion object {
        private val instance = EventTracker()

        @JvmStatic
        fun getInstance(): EventTracker = instance

        /** Every event is tracked while the app has an event open. */
        @JvmStatic
        fun shouldTrack(event: Any): Boolean = o.CurrentEventProvider.getInstance().hasCurrentEvent()
    }
}
