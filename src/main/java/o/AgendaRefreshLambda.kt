package o

import android.graphics.drawable.Drawable
import android.view.KeyEvent

import com.prirero.android.domain.data.model.PrireRoEvent

import org.joda.time.DateTime

class AgendaRefreshLambda(
    private val `this`: OfflineAgendaRepository,
    private val rawName: String,
    private val success: String,
    private val key: Boolean,
    private val value: String,
    private val apiVersion: PrireRoEvent
) {
    /**
     * Returns Unit when the event ends up with an agenda, either reused or fetched, and null when
     * the fetch yields nothing.
     */
    suspend operator fun invoke(): Unit? {
        val result = `this`.localStore().findEvent(rawName, success)
        // A stored agenda refreshed today is reused unless a refresh is forced
        if ((result != null) && (DateTime(result.lastOfflineRefreshMillis).withTimeAtStartOfDay() ==
                DateTime.now().withTimeAtStartOfDay()) && !key) {
            apiVersion.offlineAgenda = result.offlineAgenda
            apiVersion.lastOfflineRefreshMillis = result.lastOfflineRefreshMillis
            return Unit
        }

        val api = `this`.agendaApi()
        // The request path is built by a helper resolved at runtime
        val other: String
        try {
            other = (ClassResolver.resolve(Drawable.resolveOpacity(0, 0).toChar(),
                    KeyEvent.getMaxKeyCode() shr 16, Drawable.resolveOpacity(0, 0) + 32) as Class<*>)
                .getMethod("MediaBrowserCompat\$CustomActionResultReceiver", String::class.java, String::class.java)
                .invoke(null, value, rawName) as String
        } catch (e: Throwable) {
            // Reflection wraps the helper's exception, so its cause is rethrown to surface the
            // original failure.
            throw e.cause ?: e
        }

        val agenda = api.fetchAgenda(other)
            ?: return null

        apiVersion.offlineAgenda = agenda
        // The refresh time is stamped only after a successful fetch, so the same-day check skips
        // the network next time.
        apiVersion.lastOfflineRefreshMillis = System.currentTimeMillis()
        return Unit
    }
}
