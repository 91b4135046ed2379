package o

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
        val result = `this`.localStore().getPersonEvent(rawName, success)
        // A stored agenda refreshed today is reused unless a refresh is forced
        if ((result != null) && (DateTime(result.lastOfflineRefreshMillis).withTimeAtStartOfDay() ==
                DateTime.now().withTimeAtStartOfDay()) && !key) {
            apiVersion.offlineAgenda = result.offlineAgenda
            apiVersion.lastOfflineRefreshMillis = result.lastOfflineRefreshMillis
            return Unit
        }

        val api = `this`.agendaApi()
        // The request path's helper is hidden (no class holds it): the event's node address stands in for it.
        val other = NodeApi.eventUrl(value, rawName, "offline-agenda") ?: return null

        val agenda = api.fetchAgenda(other)
            ?: return null

        apiVersion.offlineAgenda = agenda
        // The refresh time is stamped only after a successful fetch, so the same-day check skips
        // the network next time.
        apiVersion.lastOfflineRefreshMillis = System.currentTimeMillis()
        return Unit
    }
}
