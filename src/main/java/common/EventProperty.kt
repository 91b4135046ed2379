package common

import java.io.Serializable

/** The payload of an analytics event (com.prirero.android.utils.analytics.events.Event), sent as the event's properties. */
interface EventProperty : Serializable
