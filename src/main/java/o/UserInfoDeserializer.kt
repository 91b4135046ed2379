package o

import android.net.Uri
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import storage.ApiResponse

/**
 * The app's client of the event servers: the Retrofit [api], the event the calls are made for,
 * the dispatcher they run on, and the shared JSON mapper that reads their answers.
 */
class UserInfoDeserializer(
    val api: UserInfoApi,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * The current event, read by every call made for it: the one the app selected (o.CurrentEventProvider);
     * reading it before an event is selected throws UninitializedPropertyAccessException.
     */
    var event: PrireRoEvent
        get() = CurrentEventProvider.getInstance().currentEvent
            ?: throw UninitializedPropertyAccessException("no event is selected")
        set(value) = CurrentEventProvider.getInstance().selectEvent(value) {}

    fun hasEvent(): Boolean = CurrentEventProvider.getInstance().hasCurrentEvent()

    /** Whether an event is selected (the name the side menu reads it by). */
    @get:JvmName("eventInitialized")
    val isEventInitialized: Boolean get() = hasEvent()

    /** [isEventInitialized] in the call form of the push registration. */
    fun isEventInitialized(): Boolean = hasEvent()

    /** The selected event, each time it is selected or replaced. */
    val eventUpdates: androidx.lifecycle.LiveData<PrireRoEvent?> get() = CurrentEventProvider.getInstance().events

    /** Whether the selected event holds its user's profile (the user document). */
    fun hasProfile(): Boolean = hasEvent() && event.user.isNotEmpty()

    /** Stores the event (Room `events`) and makes it the selected one. */
    suspend fun saveEvent(event: PrireRoEvent) {
        responseDao().insertEvent(event)
        this.event = event
    }

    /** Whether the device is online now (the list block's loads read the cache offline). */
    fun hasConnection(): Boolean = common.ConnectivityStatus.isOnline()

    fun currentEvent(): PrireRoEvent = event

    /** The current event, null while none is selected (the sync's form). */
    val currentEvent: PrireRoEvent? get() = CurrentEventProvider.getInstance().currentEvent

    fun getEventPayload(): PrireRoEvent = event

    /** The payload as a JSON object map, as the server calls send it. */
    fun toMap(payload: Any): Map<String, Any?> =
        mapper.convertValue(payload, StringAnyMapTypeReference())

    /** The current event's id ("eid-pid"), or "" while no event is loaded. */
    fun appEIDPID(): String = if (hasEvent()) event.appEIDPID else ""

    /**
     * One call to an event server: [method] ("GET", "POST", ...) on [url]. A GET sends [body] as the query
     * parameters, the other methods as the JSON body; [headers] are added as request headers (without [cache]
     * a "Cache-Control: no-cache" goes first, which a caller's own header replaces). Returns the answer's text;
     * an unsuccessful answer throws. The answer is stored as the cached response of (url, the body's hash, the
     * current event), which the screens read back with [cachedResponses] / [cachedResponse], also offline.
     */
    suspend fun request(
        method: String,
        url: String,
        body: Map<*, *>? = null,
        headers: Map<*, *>? = null,
        cache: Boolean = false,
    ): String = withContext(dispatcher) {
        val builder = Request.Builder()
        if (method == "GET") {
            val httpUrl = url.toHttpUrl().newBuilder()
            body?.forEach { (k, v) -> if (v != null) httpUrl.addQueryParameter(k.toString(), v.toString()) }
            builder.url(httpUrl.build()).get()
        } else {
            builder.url(url).method(method,
                mapper.writeValueAsString(body ?: emptyMap<String, Any?>()).toRequestBody("application/json; charset=utf-8".toMediaType()))
        }
        if (!cache) builder.header("Cache-Control", "no-cache")
        headers?.forEach { (k, v) -> if (v != null) builder.header(k.toString(), v.toString()) }
        val http = if (headers?.get("X-Auth-Key") != null) DatadogUserInfoProvider.nodeHttpClient() else DatadogUserInfoProvider.httpClient()
        val text = http.newCall(builder.build()).execute().use { response ->
            if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code + " for " + url)
            response.body?.string() ?: ""
        }
        responseDao().insertResponse(ApiResponse(url, appEIDPID(), body?.hashCode() ?: 0, text))
        text
    }

    /** The cached response of (url, the request body's hash, event), as it changes; null while none is stored. */
    fun cachedResponses(url: String, paramsHash: Int, appEIDPID: String): Flow<ApiResponse?> =
        responseDao().responses(url, paramsHash, appEIDPID)

    /** The cached response of (url, the request body's hash, event), or null. */
    suspend fun cachedResponse(url: String, paramsHash: Int, appEIDPID: String): ApiResponse? =
        responseDao().getResponse(url, paramsHash, appEIDPID)

    /** A GET data source's answer of type [T], see [dataFlow]. */
    inline fun <reified T> getDataFlow(url: String, headers: Map<String, String>, cache: Boolean): Flow<T?> =
        dataFlow("GET", url, headers, null, cache, jacksonTypeRef<T>())

    /** A POST data source's answer of type [T], see [dataFlow]. */
    inline fun <reified T> postDataFlow(url: String, headers: Map<String, String>, body: Map<String, Any?>, cache: Boolean): Flow<T?> =
        dataFlow("POST", url, headers, body, cache, jacksonTypeRef<T>())

    /**
     * Requests a data source and gives its answer as [T]. A failed request is passed by: the stored answer is
     * given instead. With [cache] and a successful request, the stored answer is followed as it changes;
     * otherwise it is read once (nothing is given when none is stored).
     */
    fun <T> dataFlow(method: String, url: String, headers: Map<String, String>, body: Map<String, Any?>?, cache: Boolean,
                     type: TypeReference<T>): Flow<T?> = flow {
        val answer = runCatching { request(method, url, body, headers, cache) }
            .onFailure { if (it is CancellationException) throw it }.getOrNull()
        val hash = body?.hashCode() ?: 0
        if (cache && answer != null) {
            emitAll(cachedResponses(url, hash, appEIDPID()).distinctUntilChanged()
                .mapNotNull { it?.responseJson }.map { mapper.readValue(it, type) })
        } else {
            val json = cachedResponse(url, hash, appEIDPID())?.responseJson ?: return@flow
            emit(mapper.readValue(json, type))
        }
    }.flowOn(dispatcher)

    /** The stored event that is active, or null. */
    suspend fun findActiveEvent(): PrireRoEvent? = responseDao().getActiveEvent()

    /** 1 when a stored event is the active one, else 0 (o.ActiveEventCheck). */
    suspend fun checkEventActive(): Int = if (findActiveEvent() != null) 1 else 0

    /** The stored event of a person ([eid], [pid]), or null. */
    suspend fun getPersonEvent(eid: String, pid: String): PrireRoEvent? = responseDao().getEvent(eid, pid)

    /** The stored event of a person, as o.EventLoader fetches it. */
    suspend fun fetchEvent(eid: String, pid: String) = getPersonEvent(eid, pid)

    /** Stores an account (replacing the one of the same id). */
    suspend fun saveAccount(account: com.prirero.android.domain.db.dto.DBAccount) = responseDao().insertAccount(account)

    /** Every stored event. */
    suspend fun getAllEvents(): List<PrireRoEvent> = responseDao().getAllEvents()

    /** An installed event has this activation code (compared exactly, as app.EventRepository.hasActCode does). */
    suspend fun isAlreadyActivated(actCode: String): Boolean = getAllEvents().any { it.actCode == actCode }

    /** Removes a stored event. */
    suspend fun deleteEvent(event: PrireRoEvent) = responseDao().deleteEvent(event)

    /** An event whose node session could not be renewed is removed; the app no longer has it open. */
    suspend fun handleExpiredSession(eventEntity: PrireRoEvent) {
        deleteEvent(eventEntity)
        if (currentEvent?.appEIDPID == eventEntity.appEIDPID) CurrentEventProvider.getInstance().clear()
    }

    /** How many events are stored. */
    suspend fun countEvents(): Int = responseDao().countEvents() ?: 0

    /**
     * Stores [agenda] as the offline agenda of the installed event [appEIDPID], stamping the refresh time when
     * [refreshed]; the event's row as stored, or null when no such event is installed.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun saveAgenda(refreshed: Boolean, appEIDPID: String, agenda: Map<*, *>): PrireRoEvent? {
        val stored = getAllEvents().firstOrNull { it.appEIDPID == appEIDPID } ?: return null
        stored.offlineAgenda = agenda as Map<String, Any>
        if (refreshed) stored.lastOfflineRefreshMillis = System.currentTimeMillis()
        responseDao().insertEvent(stored)
        return stored
    }

    /** [saveAgenda] of a freshly fetched agenda: its refresh time is now. */
    suspend fun saveAgenda(appEIDPID: String, agenda: Map<*, *>): PrireRoEvent? = saveAgenda(true, appEIDPID, agenda)

    /** How many accounts are stored. */
    suspend fun countAccounts(): Int = responseDao().countAccounts() ?: 0

    private fun responseDao() =
        com.prirero.android.domain.db.PrireRoDB.getInstance(DatadogUserInfoProvider.application).dao()

    /** The app database (accounts, events, blocked users), as the functions reach it. */
    val database: com.prirero.android.domain.db.PrireRoDB
        get() = com.prirero.android.domain.db.PrireRoDB.getInstance(DatadogUserInfoProvider.application)

    /** [database] under the name the conversation search reads it by (o.SearchSuspendLambda). */
    val repository: com.prirero.android.domain.db.PrireRoDB get() = database

    /** The user-info store (users' ids and bgtokens). */
    val user: UserInfoStore by lazy { UserInfoStore(DatadogUserInfoProvider.application) }

    /** The user-info calls (post, put, delete) on the app's client; a relative URL is the backend's (ApiConfig). */
    val userInfoService: UserInfoService by lazy {
        retrofit2.Retrofit.Builder()
            .baseUrl(common.ApiConfig.baseUrl())
            .client(DatadogUserInfoProvider.httpClient())
            .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create(mapper))
            .build()
            .create(UserInfoService::class.java)
    }

    /** The app's key-value data store (values the app keeps under keys of its own). */
    val storeProvider = DataStoreProvider { DatadogUserInfoProvider.application }

    /** The invitation token of the session; logout empties it. */
    val sessionKey = java.util.concurrent.atomic.AtomicReference("")

    /** The app-wide scope the repository's background work runs in. */
    val scope: kotlinx.coroutines.CoroutineScope get() = DatadogUserInfoProvider.scope

    /** Blocking users: no remote setting turns it off in the code, so it is on. */
    val blockSettings = DatadogUserInfoProvider.FeatureSwitch(true)

    /** Adds the person [pid] to the blocked users of the event [appEIDPID] (the table the feeds filter by). */
    suspend fun blockUser(appEIDPID: String, pid: String) =
        responseDao().insertBlockedUser(db.DBBlockedUser(appEIDPID, pid))

    /** Takes the person [pid] off the blocked users of the event [appEIDPID]; the deletion runs in [scope]. */
    fun unblockUser(appEIDPID: String, pid: String) {
        scope.launch { responseDao().deleteBlockedUser(appEIDPID, pid) }
    }

    fun hasActiveEvent(): Boolean = hasEvent()

    /** Whether lists show people's initials (the blocks lists' mapping): without an event they do; an event names no flag for it. */
    fun eventContext(): Boolean = !hasEvent()

    /** The selected event [appEIDPID] as it changes. */
    fun observe(appEIDPID: String): Flow<PrireRoEvent?> =
        eventUpdates.asFlow().filter { it == null || it.appEIDPID == appEIDPID }

    /** The ids of the people blocked in the event [appEIDPID], as they change. */
    fun observeEvents(appEIDPID: String): kotlinx.coroutines.flow.Flow<List<String?>> =
        responseDao().observeBlockedUsers(appEIDPID)

    /**
     * An app script's parameters as the node's script calls take them: under "params", with the platform, the
     * language, the time zone, the app's version and the session's invitation token (as EventRepository.params).
     */
    fun sanitize(params: Any): Map<String, Any> = mapOf(
        "params" to params, "platform" to "android", "env" to "native",
        "timezone" to java.util.TimeZone.getDefault(), "lang" to java.util.Locale.getDefault().toLanguageTag(),
        "version" to "2.20.0", "invitationToken" to sessionKey.get()
    )

    val activeEvent: PrireRoEvent get() = event

    /** Makes [event] the one the calls that follow are made for. */
    fun prepareEvent(event: PrireRoEvent) {
        this.event = event
    }

    /** [prepareEvent] under the name the sync calls it by, once the event's navs are in. */
    fun preload(event: PrireRoEvent) = prepareEvent(event)

    fun write(event: PrireRoEvent) = prepareEvent(event)

    /** The invitations of the account holding [accountToken] (the server's invitation list). */
    suspend fun fetchInvitations(accountToken: String): com.prirero.android.models.result.NetworkResult<*> =
        FetchInvitationsBlock(this, accountToken)

    /**
     * Deletes every stored account whose invitations contain the act code and returns the deleted
     * accounts. Accounts are checked one by one over the network before any deletion starts.
     */
    suspend fun loadAccounts(actCode: String): List<com.prirero.android.domain.db.dto.DBAccount> {
        val accounts = responseDao().accounts().first()
        val accountsForActCode = accounts.filter { account ->
            // An account without a token is still checked, using an empty token; any non-Success
            // result counts as no match, so a failed lookup keeps the account.
            val result = withContext(dispatcher) { fetchInvitations(account.token ?: "") }
            result is com.prirero.android.models.result.NetworkResult.Success &&
                (result.data as? com.prirero.android.models.InvitationResponse)?.invitations.orEmpty().any { invitation ->
                    invitation.actcode == actCode || invitation.invitations.orEmpty().any { it.actcode == actCode }
                }
        }
        accountsForActCode.forEach { responseDao().deleteAccount(it) }
        return accountsForActCode
    }

    /** Registers the device's push token at [url] (on the event's node); the answer names the token there. */
    suspend fun sendRegistration(url: String, params: Map<String, String>): NetworkResult<PushTokenAnswer> = try {
        NetworkResult.Success(mapper.readValue(request("POST", url, params), PushTokenAnswer::class.java))
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }

    /** Takes a registered push token back: DELETE at [url]. */
    suspend fun sendUnregistration(url: String): NetworkResult<String> = try {
        NetworkResult.Success(request("DELETE", url))
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }

    suspend fun loadEvents(): List<PrireRoEvent> = getAllEvents()

    /** The node's answer to a push registration. */
    class PushTokenAnswer(@com.fasterxml.jackson.annotation.JsonProperty("push_token_id") val pushTokenId: String = "")

    private class StringAnyMapTypeReference : com.fasterxml.jackson.core.type.TypeReference<Map<String, Any?>>()

    companion object {
        /** One mapper for all server JSON: Kotlin classes, unknown properties ignored. */
        @JvmStatic
        val mapper: ObjectMapper by lazy {
            ObjectMapper()
                .registerModule(KotlinModule.Builder().build())
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        }

        val objectMapper: ObjectMapper get() = mapper

        val jsonMapper: ObjectMapper get() = mapper

        val jacksonConverter: ObjectMapper get() = mapper

        fun mapper(): ObjectMapper = mapper

        fun objectMapper(): ObjectMapper = mapper

        /** A URL with the characters a URL may not hold percent-encoded; its separators are kept. */
        fun encode(url: String): String = Uri.encode(url, ":/?#[]@!$&'()*+,;=%")

        /** A result's rows, each map row with the entries of its "value", then its "doc" map merged into it. */
        fun mapRows(rows: List<*>): List<Any?> = app.EventRepository.flattenRows(rows)
    }
}
