/*
 * Pairs an event list action type with an optional argument.
 */
package core

import com.prirero.android.eventlist.data.EventListActionType

data class EventListAction(@JvmField val type: EventListActionType, @JvmField val arg: Any?)
