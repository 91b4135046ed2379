package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prirero.android.domain.data.model.PrireRoEvent

/** The event the app shows now: set when an event is selected, observable by screens. */
class CurrentEventProvider private constructor() {
    private val liveEvent = MutableLiveData<PrireRoEvent?>(null)

    @Volatile
    var currentEvent: PrireRoEvent? = null
        private set

    val events: LiveData<PrireRoEvent?> get() = liveEvent

    fun hasCurrentEvent(): Boolean = currentEvent != null

    /** Makes [event] the current event and hands it to [onSelected]. */
    fun selectEvent(event: PrireRoEvent, onSelected: (PrireRoEvent) -> Unit) {
        currentEvent = event
        liveEvent.postValue(event)
        onSelected(event)
    }

    fun clear() {
        currentEvent = null
        liveEvent.postValue(null)
    }

    companion object {
        private val instance = CurrentEventProvider()

        @JvmStatic
        fun getInstance(): CurrentEventProvider = instance
    }
}
