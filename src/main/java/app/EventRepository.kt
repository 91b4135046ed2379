/*
 * Keeps the currently opened event in memory and connects network calls, the app database and
 * crash and monitoring tools around it. request sends a GET or POST on the IO dispatcher, turns
 * the response map into a string with extractBody, and stores it as a ResponseRecord keyed by
 * path, the current event's appEIDPID and the payload hash before returning it. activateEvent must
 * run before request, because request reads currentEvent. Every database write goes through
 * runInTransaction. The companion object provides a Jackson mapper, and a Retrofit converter
 * factory that tries scalar converters before Jackson ones.
 */
package app

import android.net.Uri
import android.content.res.Resources
import com.datadog.android.Datadog
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import java.lang.reflect.Type
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.joda.time.DateTime
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import o.LiveDataBase
import app.ActivationUseCase as AppSettings
import o.DatadogUserInfoProvider as ServiceLocator
import o.ErrorReporter as ExceptionExtensions
import storage.ApiResponse as ResponseRecord

class EventRepository private constructor(
    val settings: AppSettings,
    val db: PrireRoDB,
    loader: Resources,
    val scope: CoroutineScope,
    val logger: Logger,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * Starts empty and is read by params() for its "invitationToken" entry. The atomic reference
     * lets launchSetInvitationToken write it from the dispatcher while other threads read it.
     */
    val invitationToken = AtomicReference("")

    /**
     * Currently opened event
     */
    lateinit var currentEvent: PrireRoEvent

    /**
     * activateEvent posts true here when an event is opened.
     */
    val loadingState = LiveDataBase<Boolean>()

    /**
     * Fills the remaining dependencies from ServiceLocator and runs blocking work on
     * Dispatchers.IO.
     */
    constructor(settings: AppSettings, db: PrireRoDB) : this(
        settings,
        db,
        ServiceLocator.resourceLoader(),
        ServiceLocator.appScope,
        ServiceLocator.logger,
        Dispatchers.IO
    )

    /**
     * Callers should check this before touching currentEvent, which throws
     * UninitializedPropertyAccessException until activateEvent has set it.
     */
    fun hasEvent(): Boolean {
        return ::currentEvent.isInitialized
    }

    /**
     * With no opened event this is true, so initials show by default; otherwise the event's own
     * flag decides.
     */
    fun shouldShowUserInitials(): Boolean {
        return !hasEvent() || currentEvent.shouldShowUserInitials
    }

    suspend fun request(
                      method: String,
                      path: String,
                      payload: Map<String, Any>? = null,
                      headers: Map<String, String> = emptyMap(),
                      useCache: Boolean = true): String? {
        // Caller headers are copied after the no-cache entry, so a caller-supplied "Cache-Control"
        // replaces "no-cache".
        val computedHeaders = mutableMapOf<String, String>()
        if (!useCache) {
            computedHeaders["Cache-Control"] = "no-cache"
        }
        computedHeaders.putAll(headers)

        // A null payload hashes to 0, so every payload-less call to the same path stores the same
        // hash.
        val requestHash = payload?.hashCode() ?: 0
        // The comparison is exact and case-sensitive: "PUT" or "post" both take the GET branch.
        val result = if (method != "POST") {
            withContext(dispatcher) { getRequest(path, computedHeaders) }
        } else {
            withContext(dispatcher) { postRequest(path, payload, computedHeaders) }
        }

        when (result) {
            is NetworkResult.Success -> {
                val responseMap = result.data as Map<*, *>
                // Reading currentEvent here throws if no event has been activated yet.
                val appEid = currentEvent.appEIDPID

                val extractedResponse = withContext(dispatcher) { extractBody(responseMap, this@EventRepository) }
                val jsonArray = ResponseRecord(path, appEid, requestHash, extractedResponse)
                // The record is saved in a transaction before the string is returned, so callers
                // get the value only after it is stored.
                uploadJsonArray(jsonArray)
                return extractedResponse
            }

            is NetworkResult.Error -> {
                // The error is reported first and then rethrown, so callers still have to handle
                // it.
                ExceptionExtensions.report(result.exception)
                throw result.exception
            }

            else -> {
                // Any other NetworkResult variant yields null instead of an exception.
                return null
            }
        }
    }

    private suspend fun uploadJsonArray(jsonArray: ResponseRecord) {
        runInTransaction(db) { db.appDao().saveResponse(jsonArray) }
    }

    private suspend fun getRequest(
                                    path: String,
                                    headers: Map<String, String>): NetworkResult<*> {
        return NetworkResult.Success(null)
    }

    private suspend fun postRequest(path: String,payload: Map<String, Any>?,headers: Map<String, String>): NetworkResult<*> {
        return NetworkResult.Success(null)
    }

    /**
     * This wrapper and fetch, load and query all make the same call: sendCall with no body and
     * empty headers, on the dispatcher.
     */
    suspend fun fetchWithEmptyParams(
                                             path: String): Any? {
        val headers = emptyMap<String, String>()
        return withContext(dispatcher) { sendCall(path, null, headers) }
    }

    suspend fun postWithBody(path: String, body: Any?): Any? {
        val headers = emptyMap<String, String>()
        return withContext(dispatcher) { sendCall(path, body, headers) }
    }

    suspend fun fetch(path: String): Any? {
        val headers = emptyMap<String, String>()
        return withContext(dispatcher) { sendCall(path, null, headers) }
    }

    suspend fun load(path: String): Any? {
        val headers = emptyMap<String, String>()
        return withContext(dispatcher) { sendCall(path, null, headers) }
    }

    /**
     * Only this wrapper forwards caller headers to sendCall.
     */
    suspend fun requestWithParams(
        path: String,
        params: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap()): Any? {
        return withContext(dispatcher) { sendCall(path, params, headers) }
    }

    suspend fun postWithParams(path: String, params: Map<String, Any?>): Any? {
        val headers = emptyMap<String, String>()
        return withContext(dispatcher) { sendCall(path, params, headers) }
    }

    suspend fun query(path: String): Any? {
        val headers = emptyMap<String, String>()
        return withContext(dispatcher) { sendCall(path, null, headers) }
    }

    /**
     * Calculates current parameter map
     */
    fun params(params: Any): Map<String, Any> = mapOf(
        "params" to params, "platform" to "android", "env" to "native",
        "timezone" to TimeZone.getDefault(), "lang" to Locale.getDefault().toLanguageTag(),
        "version" to "2.20.0", "invitationToken" to invitationToken.get()
    )

    /**
     * Fire-and-forget: the function returns before the token is stored, so an immediate params()
     * call may still read the previous token.
     */
    fun launchSetInvitationToken(token: String) {
        scope.launch { withContext(dispatcher) { setInvitationToken(token) } }
    }

    /**
     * Takes one snapshot of the stored accounts and checks each one over the network in turn.
     * Every matching account is deleted from the database, and the deleted accounts are returned.
     */
    suspend fun accountsForActCode(actCode: String): List<DBAccount> {
        //Fetching all the accounts
        val accounts = db.appDao().accounts().distinctUntilChanged().first()
        val accountsForActCode = mutableListOf<DBAccount>()
        for (account in accounts) {
            if (accountContainsActCode(account, actCode)) {
                accountsForActCode.add(account)
            }
        }
        accountsForActCode.forEach { account ->
            deleteAccount(account)
        }
        return accountsForActCode
    }

    private suspend fun accountContainsActCode(account: DBAccount, actCode: String): Boolean {
        // An account without a token is checked with an empty string.
        val accountToVerify = account.token ?: ""
        val result = withContext(dispatcher) { fetchInvitations(accountToVerify) }
        // Any non-success result counts as no match, so a failed fetch never leads to the account
        // being deleted.
        when (result) {
            is NetworkResult.Success -> {
                val invitationsResponse = result.data as InvitationResponse
                val accounts = invitationsResponse.invitations
                return accounts.any { it -> matchesActCode(it, actCode) }
            }
            else -> return false
        }
    }

    /**
     * An invitation matches if its own actcode equals actCode or any nested invitation's does; a
     * null nested list gives false. For example, top level "A" with nested ["B"] matches "B" but
     * not "C".
     */
    private fun matchesActCode(invitation: Invitation, actCode: String): Boolean {
        if (invitation.actcode != actCode) {
            invitation.invitations?.forEach { invitationInnerList ->
                if (invitationInnerList.actcode == actCode) {
                    return true
                }
            }
            return false
        } else {
            return true
        }
    }

    private suspend fun setInvitationToken(token: String) {
        invitationToken.set(token)
    }

    private suspend fun sendCall(path: String, body: Any?, headers: Map<String, Any?>): Any? {
        return null
    }

    private fun extractBody(response: Map<*, *>, repository: EventRepository): String {
        return ""
    }

    private suspend fun fetchInvitations(accountToken: String): NetworkResult<*> {
        return NetworkResult.Success(null)
    }

    suspend fun saveAccount(account: DBAccount) {
        runInTransaction(db) { db.appDao().saveAccount(account) }
    }

    /**
     * Sets the in-memory event and the monitoring tags before the database work. Inside the
     * transaction the event is flagged active; only when the stored active event differs from it
     * is the old one cleared and saved and the new one saved, so an equal active event causes no
     * writes.
     */
    suspend fun activateEvent(event: PrireRoEvent) {
        currentEvent = event
        loadingState.post(true)

        FirebaseCrashlytics.getInstance().setUserId(event.anonymizedPid)
        FirebaseCrashlytics.getInstance().setCustomKey("eid", event.eid)
        FirebaseCrashlytics.getInstance().setCustomKey("pid", event.anonymizedPid)
        FirebaseCrashlytics.getInstance().setCustomKey("container", "sisii16")

        Datadog.setUserInfo(
            id = event.anonymizedPid,
            extraInfo = mapOf("eid" to event.eid, "region" to event.region)
        )
        runInTransaction(db) {
            val dao = db.appDao()

            event.isActiveEvent = true
            val currentActiveEvent = dao.activeEvent()
            if (currentActiveEvent != event) {
                if (currentActiveEvent != null) {
                    currentActiveEvent.isActiveEvent = false
                    dao.updateEvent(currentActiveEvent)
                }
                dao.updateEvent(event)
            }
        }
    }

    /**
     * Writes the given event as-is; unlike activateEvent it does not touch the active flags.
     */
    suspend fun updateEvent(event: PrireRoEvent) {
        runInTransaction(db) { db.appDao().updateEvent(event) }
    }

    /**
     * Loads every event inside a transaction and then matches actCode in memory.
     */
    suspend fun hasActCode(actCode: String): Boolean {
        val events = runInTransaction(db) { db.appDao().events() }
        return events.any { it.actCode == actCode }
    }

    suspend fun saveEvent(event: PrireRoEvent) {
        // Preprocessing runs outside the transaction and before the insert, so the stored event
        // already has its changes.
        EventPreprocessor.process(event)
        runInTransaction(db) {
            db.appDao().insertEvent(event)
        }
    }

    suspend fun deleteAccount(account: DBAccount) {
        runInTransaction(db) { db.appDao().deleteAccount(account) }
    }

    /**
     * When the logger is disabled the DAO is not queried, and the flow emits a single empty list.
     */
    fun accountFlow(
        activeVersion: String): Flow<List<String>> = if (logger.isEnabled()) db.appDao()
        .accountFlow(activeVersion) else flowOf(emptyList())

    companion object {
        /**
         * Jackson mapper used by the Retrofit converters
         */
        val mapper: ObjectMapper = jacksonObjectMapper().apply {
            // JSON fields with no matching property are ignored instead of failing
            // deserialization.
            configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            // Jackson will not infer setters or fields for properties that are visible only
            // through getters.
            configure(MapperFeature.INFER_PROPERTY_MUTATORS, false)
        }

        /**
         * Handles the generation of the converter factory for Retrofit
         */
        val converterFactory: Converter.Factory =
            object : Converter.Factory() {

                // Both delegate factories are created once per converterFactory and reused for
                // every Retrofit call.
                private val jacksonFactory = JacksonConverterFactory.create(mapper)
                private val scalarsFactory = ScalarsConverterFactory.create()

                // The scalars factory handles String, primitive and boxed types and returns null
                // for the rest, which then go to Jackson.
                override fun responseBodyConverter(type: Type,
                                                   annotations: Array<out Annotation>,
                                                   retrofit: Retrofit): Converter<ResponseBody, *>? =
                    scalarsFactory.responseBodyConverter(type, annotations, retrofit)
                        ?: jacksonFactory.responseBodyConverter(type, annotations, retrofit)

                override fun requestBodyConverter(type: Type,
                                                  parameterAnnotations: Array<out Annotation>,
                                                  methodAnnotations: Array<out Annotation>,
                                                  retrofit: Retrofit): Converter<*, RequestBody>? =
                    scalarsFactory.requestBodyConverter(type,
                        parameterAnnotations,
                        methodAnnotations,
                        retrofit)
                        ?: jacksonFactory.requestBodyConverter(type,
                            parameterAnnotations,
                            methodAnnotations,
                            retrofit)
            }

        /**
         * Appends the current time as the "_" query parameter; returns the path unchanged if that fails
         */
        private fun stripTimestamp(path: String) =
            try {
                // The value is the current time in milliseconds, so two calls made a millisecond
                // apart return different URLs for the same path.
                Uri.parse(path)
                    .buildUpon()
                    .appendQueryParameter("_", DateTime.now().millis.toString())
                    .build()
                    .toString()
            } catch (ex: Throwable) {
                path
            }

        /**
         * Merges the "value" and "doc" maps of each map row into the row itself; other rows are kept as they are
         */
        fun flattenRows(rows: List<*>): List<Any?> = rows.map { row ->
            if (row is Map<*, *>) {
                val merged = row.toMutableMap()
                (row["value"] as? Map<*, *>)?.let { merged.putAll(it) }
                (row["doc"] as? Map<*, *>)?.let { merged.putAll(it) }
                merged
            } else {
                row
            }
        }
    }
}
