package o

import android.view.View

import com.prirero.android.domain.data.model.PrireRoEvent

import kotlinx.coroutines.CoroutineScope

import o.`DefaultAndroidInfoProvider$deviceName$2`
import o.`UserInfoDeserializer$12`

import org.joda.time.DateTime

/**
 * Coroutine body that fills the offline agenda of [event].
 *
 * Logic:
 *  - If the locally stored event was last refreshed today (start of day) and [refreshed] is
 *    `false` → copy its offline agenda and refresh time onto [event].
 *  - Otherwise fetch the offline agenda again; when one comes back, store it on [event] with the
 *    current time, else return null.
 */
class OfflineAgendaRefresher(
    private val tag: EventRepository,
    /** Key used for the local lookup and, with [remoteKey], for the fetch. */
    private val eventKey: String?,
    private val secondName: String?,
    /** When `true`, the locally stored agenda is never reused. */
    private val refreshed: Boolean,
    private val remoteKey: String?,
    /** In-memory event whose offline agenda is populated. */
    private val event: PrireRoEvent
) {

    suspend fun invoke(scope: CoroutineScope): Any? = create().invokeSuspend()

    fun create(): OfflineAgendaRefresher =
        OfflineAgendaRefresher(tag, eventKey, secondName, refreshed, remoteKey, event)

    suspend fun invokeSuspend(): Any? {
        // --- Step 1: read the stored event from the local database ---------------------
        val tagRef = tag.userInfoDeserializer()
        val block = `UserInfoDeserializer$12`(tagRef, eventKey, secondName, null)
        val localEvent = RoomExecutor.execute(tagRef.IconCompatParcelizer, block as suspend () -> Any?) as PrireRoEvent?

        // --- Step 2: reuse the stored agenda when it was refreshed today ---------------
        if (localEvent != null
            && DateTime(localEvent.lastOfflineRefreshMillis).withTimeAtStartOfDay() == DateTime.now().withTimeAtStartOfDay()
            && !refreshed
        ) {
            event.offlineAgenda = localEvent.offlineAgenda
            event.lastOfflineRefreshMillis = localEvent.lastOfflineRefreshMillis
            return Unit
        }

        // --- Step 3: fetch the agenda again --------------------------------------------
        val serializer = tag.rumEventSerializer()
        val requestKey = try {
            (`DefaultAndroidInfoProvider$deviceName$2`.RemoteActionCompatParcelizer(
                View.MeasureSpec.getSize(0).toChar(),
                View.resolveSizeAndState(0, 0, 0),
                32 - View.MeasureSpec.getSize(0)
            ) as Class<*>)
                .getMethod("MediaBrowserCompat\$CustomActionResultReceiver", String::class.java, String::class.java)
                .invoke(null, remoteKey, eventKey) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val freshAgenda = serializer.read(requestKey)
        if (freshAgenda != null) {
            event.offlineAgenda = freshAgenda
            event.lastOfflineRefreshMillis = System.currentTimeMillis()
            return Unit
        }
        return null
    }

}
