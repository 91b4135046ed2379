package o

/**
 * The offline agenda of an event: the agenda's days and sessions as one document, kept on the event's row
 * (PrireRoEvent.offlineAgenda, which the agenda reads without a connection). The event's sync refreshes it from the
 * event's node through o.AgendaRefreshLambda, with the event's [headers].
 */
class OfflineAgendaRepository(private val headers: Map<String, String>) {

    /** The installed events, where a stored agenda and its refresh time are found. */
    fun localStore(): UserInfoDeserializer = DatadogUserInfoProvider.userInfoDeserializer()

    fun agendaApi(): AgendaApi = AgendaApi(headers)

    class AgendaApi(private val headers: Map<String, String>) {
        /** The agenda document at [url]; null when the node gives none (a failed fetch leaves the sync going on). */
        @Suppress("UNCHECKED_CAST")
        suspend fun fetchAgenda(url: String): Map<String, Any>? = try {
            val store = DatadogUserInfoProvider.userInfoDeserializer()
            UserInfoDeserializer.mapper.readValue(store.request("GET", url, null, headers), Map::class.java) as Map<String, Any>?
        } catch (e: Exception) {
            null
        }
    }
}
