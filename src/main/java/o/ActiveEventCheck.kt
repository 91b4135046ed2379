/*
 * Looks up the active event and treats any nonzero checkEventActive result as active, handing both
 * to the callback.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

class ActiveEventCheck(
    private val repository: EventRepository,
    private val callback: (PrireRoEvent?, Boolean) -> Unit
) {
    suspend fun run() {
        val event = repository.deserializer.findActiveEvent()
        val active = repository.deserializer.checkEventActive() != 0
        callback(event, active)
    }
}
