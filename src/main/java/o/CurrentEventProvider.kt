package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The event the app shows now: set when an event is selected, observable by screens. */
class CurrentEventProvider private constructor() {
    private val liveEvent = MutableLiveData<PrireRoEvent?>(null)

    @Volatile
    var currentEvent: PrireRoEvent? = null
        private set

    val events: LiveData<PrireRoEvent?> get() = liveEvent

    fun hasCurrentEvent(): Boolean = currentEvent != null

    /** Whether an event is current (the meeting form's name for hasCurrentEvent). */
    fun isEventInitialized(): Boolean = hasCurrentEvent()

    /** The current event; only read once isEventInitialized() is true. */
    val event: PrireRoEvent get() = currentEvent!!

    /** Makes [event] the current event and hands it to [onSelected]. */
    fun selectEvent(event: PrireRoEvent, onSelected: (PrireRoEvent) -> Unit) {
        currentEvent = event
        liveEvent.postValue(event)
        onSelected(event)
    }

    /**
     * Loads the stored event of [eventId]/[personId] from the app's database and hands it to
     * [onLoaded] on the main thread; null when the event is no longer stored.
     */
    fun loadEvent(eventId: String, personId: String, onLoaded: (PrireRoEvent?) -> Unit) {
        DatadogUserInfoProvider.scope.launch {
            val event = PrireRoDB.getInstance(ScheduledWriterCompanion.getInstance()).dao().getEvent(eventId, personId)
            withContext(Dispatchers.Main) { onLoaded(event) }
        }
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
