/*
 * When an event becomes active, plays the event's app script and then cancels the system
 * notification tied to this push content. The id is recomputed on each call, so the cancel only
 * removes a notification posted under exactly that id.
 */
package o

import android.app.NotificationManager
import android.content.Context
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.services.gcm.content.NotificationContent
import java.util.Arrays

class NotificationCancelListener constructor(
    private val helper: NotificationHelper,
    private val content: NotificationContent<LiveAppScriptContent.LiveAppScriptsData>,
) : EventRepository.EventActiveListener {
    override fun onEventActive(event: PrireRoEvent) {
        AppScriptPushHandler.apply {
            playAppScript(event)
            // The notification id is derived from the event and person ids.
            val hash = Arrays.hashCode(arrayOf(content.eventId, content.personId))
            val manager =
                ContextProvider.applicationContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // cancel(id) removes only a notification that has no tag and this id. If none is
            // showing, the call does nothing.
            manager.cancel(hash)
        }
    }
}
