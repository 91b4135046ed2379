package o

import com.prirero.android.domain.data.model.PrireRoEvent

class EventLoader(
    private val callback: (PrireRoEvent?) -> Unit,
    private val repository: EventRepository,
    private val eid: String,
    private val pid: String
) {
    /**
     * The callback runs once, after fetchEvent returns, in the caller's coroutine.
     */
    suspend fun run() = callback(repository.deserializer.fetchEvent(eid, pid))
}
