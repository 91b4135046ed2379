package shared

import kotlinx.coroutines.launch
import o.AppLog

/** The app's usage tracker: records analytics events in the order they happen and hands them to the node's log. */
class EventTracker private constructor() {
    private val tracked = mutableListOf<Any>()

    /** The in-house analytics provider: the current event's log on its node. */
    private val nodeLog: o.PrireRoEventStrategy by lazy { o.PrireRoEventStrategy() }

    @Synchronized
    fun track(event: Any) {
        tracked.add(event)
        AppLog.log("track: " + event.javaClass.simpleName)
        if (event is com.prirero.android.utils.analytics.events.Event) nodeLog.logEvent(event)
    }

    @Synchronized
    fun trackedEvents(): List<Any> = tracked.toList()

    /** The timed events begun and not ended yet, and the one running now (the app lifecycle drops them in the background). */
    val pendingEvents: MutableList<Any> = mutableListOf()

    @Volatile
    var activeEvent: Any? = null

    /** Sends the node's log the events it queued offline for the current event (as the app goes to the background). */
    fun flush() {
        val pid = o.CurrentEventProvider.getInstance().currentEvent?.appEIDPID ?: return
        o.DatadogUserInfoProvider.scope.launch { nodeLog.uploadEvents(pid) }
    }

    /** The id of this analytics session, sent with each analytics event; the sync starts a new one per event. */
    @Volatile
    var id: String = java.util.UUID.randomUUID().toString()

    fun getSessionId(): String = id

    /** [id] under the name the sync writes it by. */
    var sessionId: String
        @JvmName("sessionIdOfSync") get() = id
        @JvmName("setSessionIdOfSync") set(value) {
            id = value
        }

    /** [id] under the name o/ResolveTagCoroutine writes it by. */
    var read: String
        get() = id
        set(value) {
            id = value
        }

    /** The path of the synced event's analytics log on its node (the event's analyticsEndpoint). */
    @Volatile
    var endpoint: String? = null

    companion object {
        private val instance = EventTracker()

        @JvmStatic
        fun getInstance(): EventTracker = instance

        /** Every event is tracked while the app has an event open. */
        @JvmStatic
        fun shouldTrack(event: Any): Boolean = o.CurrentEventProvider.getInstance().hasCurrentEvent()
    }
}
