/*
 * Wraps a UserInfoDeserializer and a coroutine scope to answer whether an event is the active one,
 * to create accounts in the background, and to keep listeners per event until it is current. The
 * public constructor supplies the application scope, and listeners are held in an ArrayMap keyed
 * by the event object.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import androidx.collection.ArrayMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventRepository private constructor(
    val deserializer: UserInfoDeserializer,
    val scope: CoroutineScope,
    dispatcher: CoroutineDispatcher
) {

    val listeners: MutableMap<PrireRoEvent, MutableList<EventActiveListener>> = ArrayMap()

    constructor(deserializer: UserInfoDeserializer) : this(deserializer, DatadogUserInfoProvider.applicationScope, Dispatchers.Main)

    /**
     * False when no event is active; otherwise both eid and pid must match.
     */
    suspend fun isSameEvent(eid: String?, pid: String?) = deserializer.findActiveEvent()?.let { it.eid == eid && it.pid == pid } ?: false

    fun createAccount(accountId: String, token: String, onDone: () -> Unit) {
        // Returns at once; the save and onDone run later inside the launched coroutine.
        scope.launch {
            AccountCreator(
                accountId,
                token,
                this@EventRepository,
                onDone
            ).run()
        }
    }

    interface EventActiveListener {
        fun onEventActive(event: PrireRoEvent)
    }

    fun whenEventActive(event: PrireRoEvent, listener: EventActiveListener) {
        // Notify right away when the event is already the active one, otherwise keep the listener for later.
        if (DatadogUserInfoProvider.eventSession().hasCurrentEvent() &&
            event.appEIDPID == DatadogUserInfoProvider.eventSession().currentEvent!!.appEIDPID
        ) {
            listener.onEventActive(DatadogUserInfoProvider.eventSession().currentEvent!!)
            return
        }

        // The immediate check compares appEIDPID, but queued listeners are keyed by the event's
        // own equality, so equal events share one list.
        listeners.apply {
            val eventListeners = when (containsKey(event)) {
                true -> get(event)
                false -> mutableListOf<EventActiveListener>().also {
                    set(event, it)
                }
            }
            eventListeners?.add(listener)
        }
    }

}
