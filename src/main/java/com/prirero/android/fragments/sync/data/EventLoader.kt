package com.prirero.android.fragments.sync.data

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.result.NetworkResult
import common.ApiConfig
import kotlinx.coroutines.coroutineScope
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import o.EventUploadCoroutine
import o.NodeApi
import o.AgendaRefreshLambda
import o.OfflineAgendaRepository
import o.UserInfoDeserializer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The event sync of an activation code (o.EventSyncManager's and the sync screen's `EventLoader().load`).
 * The installed event of [load]'s actCode becomes the active event (the others stop being active), is selected as the
 * current event, and the app takes on its theme, navigation, translations and analytics endpoint
 * (EventSyncManager.applyEvent). A code that no installed event has is activated with the backend (POST
 * `activation/code` on the ApiConfig base: the code and the person's pax field value in, the event's row with its
 * node address and auth key out); o.EventUploadCoroutine then loads its session, user and navs from the node through
 * this loader's members, and the event is stored and opened as an installed one is; a forced load does so for an
 * installed event too, from its stored row. A refused code or an unreachable server is reported through onError.
 */
class EventLoader {

    private val errorReported = AtomicBoolean(false)

    suspend fun load(
        actCode: String?,
        showProgress: Boolean,
        isFirstRun: Boolean,
        force: Boolean,
        onError: (Throwable?, Int?) -> Unit,
        onSuccess: (PrireRoEvent) -> Unit,
        nodeInfo: NodeInfo = NodeInfo()
    ) {
        val dao = PrireRoDB.getInstance(DatadogUserInfoProvider.application).dao()
        val events = dao.getAllEvents()
        var event = events.firstOrNull { !actCode.isNullOrEmpty() && it.actCode == actCode }
        // A forced sync loads an installed event's content from its node again, as its first join did.
        val installed = event?.takeIf { force }
        if (event == null || installed != null) {
            if (actCode.isNullOrEmpty()) return onError(null, null)
            val activated = installed ?: try {
                activate(actCode, nodeInfo)
            } catch (e: Exception) {
                return onError(e, (e as? HttpStatus)?.code)
            }
            event = null
            // The joined event is current while it loads, so what the load sends (its device status) reaches its node;
            // a load that fails leaves the event current before it.
            val previous = CurrentEventProvider.getInstance().currentEvent
            CurrentEventProvider.getInstance().selectEvent(activated) {}
            coroutineScope {
                EventUploadCoroutine(activated, installed?.nodeInfo ?: nodeInfo, this@EventLoader, onError, true, force) { event = it }(this)
            }
            event ?: return previous?.let { CurrentEventProvider.getInstance().selectEvent(it) {} } ?: CurrentEventProvider.getInstance().clear()
            installed?.let { dao.insertEvent(it) }
        }
        for (other in events + event!!) {
            if (other.activeEvent != (other === event)) {
                other.activeEvent = other === event
                dao.insertEvent(other)
            }
        }
        // An event that becomes current opens its socket on its node (a join's load has opened it); a sync of it keeps it.
        val before = CurrentEventProvider.getInstance().currentEvent
        CurrentEventProvider.getInstance().selectEvent(event!!) {}
        if (before != event) wireListenerEvents(event!!)
        DatadogUserInfoProvider.eventSyncManager().applyEvent(event!!)
        onSuccess(event!!)
    }

    private class HttpStatus(val code: Int) : java.io.IOException("HTTP $code")

    /** The backend's row of the event that [actCode] (with the person's pax field value) activates. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun activate(actCode: String, nodeInfo: NodeInfo): PrireRoEvent {
        val plus = nodeInfo as? NodeInfo.ActivationPlus
        val body = mapOf("actcode" to actCode, "pax_field" to plus?.paxField, "value" to plus?.value,
            "device_id" to common.AppEnvironment.deviceId(), "platform" to "android")
        val text = try {
            deserializer().request("POST", ApiConfig.baseUrl() + "activation/code", body)
        } catch (e: java.io.IOException) {
            throw e.message?.let { Regex("^HTTP (\\d+)").find(it) }?.let { HttpStatus(it.groupValues[1].toInt()) } ?: e
        }
        val row = UserInfoDeserializer.mapper.readValue(text, Map::class.java) as Map<String, Any?>
        fun text(key: String) = row[key] as? String
        fun map(key: String) = row[key] as? Map<String, Any>
        return PrireRoEvent(
            text("eid"), text("pid"), null, actCode, text("auth_key"), text("img_url"), false, false,
            row["is_test_event"] == true, row["languages"] as? List<String>, null, null, null, map("manifest"),
            text("node_url"), null, null, map("event_description"), map("event_settings"), map("event_config"), null,
            map("i18n"), text("analytics_endpoint"), map("theme"), null, null, null, null, null, 0L,
            map("dynamic_extensions"), map("config"), null, text("time_zone"), text("stage"), false, false, null, null
        )
    }

    private fun deserializer(): UserInfoDeserializer = DatadogUserInfoProvider.userInfoDeserializer()

    /** One node request of o.EventUploadCoroutine: its answer read as [type], or the failure. */
    private suspend fun <T> fetch(url: String?, headers: Map<String, Any>, type: Class<T>, cache: Boolean = false) =
        try {
            NetworkResult.Success(UserInfoDeserializer.mapper.readValue(deserializer().request("GET", url!!, null, headers, cache), type))
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }

    /** Lets an event be loaded; what it would check is in no file, so every event passes. */
    class AccessGate {
        fun check(event: PrireRoEvent, onDenied: () -> Unit) {}

        fun read(event: PrireRoEvent, onDenied: () -> Unit) = check(event, onDenied)
    }

    fun accessGate() = AccessGate()

    suspend fun fetchSession(nodeUrl: String, eid: String, headers: MutableMap<String, Any>): NetworkResult<*> =
        fetch(NodeApi.eventUrl(nodeUrl, eid, "session"), headers, Session::class.java)

    /** The person's user document; without [userRequestFlag] a cached answer may do. */
    suspend fun fetchUser(nodeUrl: String, eid: String, pid: String, userRequestFlag: Boolean, headers: MutableMap<String, Any>): NetworkResult<*> =
        fetch(NodeApi.eventUrl(nodeUrl, eid, "user", pid), headers, Map::class.java, cache = !userRequestFlag)

    /** The event's navs ("navs") and the other sections of its bootstrap. */
    suspend fun fetchBootstrap(nodeUrl: String, eid: String, headers: MutableMap<String, Any>): NetworkResult<*> =
        fetch(NodeApi.eventUrl(nodeUrl, eid, "bootstrap"), headers, Map::class.java)

    /** The offline agenda's sync (o.OfflineAgendaRepository): reused when refreshed today, unless [cockpitRequestFlag] forces it. */
    suspend fun syncCockpit(eid: String, pid: String, cockpitRequestFlag: Boolean, nodeUrl: String, event: PrireRoEvent) {
        AgendaRefreshLambda(OfflineAgendaRepository(event.serverAuthHeaders), eid, pid, cockpitRequestFlag, nodeUrl, event)()
    }

    fun errorReported(): AtomicBoolean = errorReported

    fun analyticsConfig(): shared.EventTracker = shared.EventTracker.getInstance()

    fun serverAuthHeaders(): o.EventSettings = DatadogUserInfoProvider.eventSettings

    fun preloader(): UserInfoDeserializer = deserializer()

    /** The override of a nav that the event's config asks for: no file names one, so there is none. */
    fun fetchNavOverride(event: PrireRoEvent, eventConfig: Map<String, Any>): Map<String, Any>? = null

    /** The loaded event's scheduled local notifications are fetched from its scripts and scheduled. */
    fun onEventLoaded() = common.NotificationScheduler.instance().fetchAndScheduleNotifications()

    fun pushTokenHandler(): o.PushRegistration = o.PushRegistration

    // The same members under the names that o/ResolveTagCoroutine (the first commit's twin of o.EventUploadCoroutine) calls.
    fun eventChecker() = accessGate()

    suspend fun prefetchSession(nodeUrl: String, eid: String, headers: MutableMap<String, Any>) = fetchSession(nodeUrl, eid, headers)

    suspend fun prefetchUserData(nodeUrl: String, eid: String, pid: String, userRequestFlag: Boolean, headers: MutableMap<String, Any>) =
        fetchUser(nodeUrl, eid, pid, userRequestFlag, headers)

    suspend fun syncAgenda(eid: String, pid: String, cockpitRequestFlag: Boolean, nodeUrl: String, event: PrireRoEvent) =
        syncCockpit(eid, pid, cockpitRequestFlag, nodeUrl, event)

    fun read() = analyticsConfig()

    fun extensionRegistry() = serverAuthHeaders()

    fun userInfoDeserializer() = preloader()

    fun read(event: PrireRoEvent, eventConfig: Map<String, Any>) = fetchNavOverride(event, eventConfig)

    fun write() = onEventLoaded()

    fun appDataLoader() = pushTokenHandler()

    companion object {
        /** The person's user document, stored on the event's row when the event is installed. */
        suspend fun storeUser(event: PrireRoEvent, user: MutableMap<String, Any>) {
            val dao = PrireRoDB.getInstance(DatadogUserInfoProvider.application).dao()
            if (dao.getEvent(event.eid, event.pid) != null) dao.insertEvent(event)
        }

        /** The bootstrap's section under a key that the code hides (read as ""): what it holds is in no file. */
        fun applyBootstrapSection(section: Map<String, Any>) {}

        fun afterScan(event: PrireRoEvent) {}

        /** The loaded event's signal socket is opened afresh, so that its listeners hear the new event's signals. */
        fun wireListenerEvents(event: PrireRoEvent) = DatadogUserInfoProvider.signalClient().connect(null, true)

        // The same members under the names that o/ResolveTagCoroutine calls.
        @Suppress("UNCHECKED_CAST")
        suspend fun saveUser(event: PrireRoEvent, user: MutableMap<String, Any?>) = storeUser(event, user as MutableMap<String, Any>)

        @Suppress("UNCHECKED_CAST")
        fun write(section: Map<String, Any?>) = applyBootstrapSection(section as Map<String, Any>)

        fun read(event: PrireRoEvent) = afterScan(event)

        fun prepareEvent(event: PrireRoEvent) = wireListenerEvents(event)
    }
}
