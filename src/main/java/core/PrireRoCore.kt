package core

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import o.CurrentEventProvider
import o.ScheduledWriterCompanion

/**
 * The app core's shared parts as the functions reach them: the scope of UI work, the events repository,
 * the signal client and the handler of the app's own events (sent on the local broadcast bus).
 */
object PrireRoCore {
    @JvmStatic
    val prireRoScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmStatic
    val eventsRepo: EventsRepository = EventsRepository()

    @JvmStatic
    val signalClient: SignalClient = SignalClient()

    @JvmStatic
    val eventHandler: EventHandler = EventHandler()

    class EventsRepository {
        /** The event open now. */
        val currentEvent: PrireRoEvent
            get() = CurrentEventProvider.getInstance().currentEvent!!

        /** The ids of the authors that the person blocked in the event. */
        fun getBlockedAuthorsIds(appEIDPID: String): Flow<List<String?>> =
            PrireRoDB.getInstance(ScheduledWriterCompanion.getInstance()).dao().observeBlockedUsers(appEIDPID)
    }

    class EventHandler {
        fun dispatch(intent: Intent) {
            LocalBroadcastManager.getInstance(ScheduledWriterCompanion.getInstance()).sendBroadcast(intent)
        }
    }
}
