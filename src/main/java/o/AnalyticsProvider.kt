package o

import android.content.Context
import com.prirero.android.utils.analytics.events.Event

/** A destination of the app's analytics events (PrireRoEventStrategy: the event's log on its node). */
interface AnalyticsProvider {
    /** Hands [event] on; false when this provider does not take it. */
    fun logEvent(event: Event): Boolean

    fun isEnabled(): Boolean

    fun initialize(context: Context): Boolean
}
