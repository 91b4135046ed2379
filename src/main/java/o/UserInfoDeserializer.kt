package o

import android.net.Uri
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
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
    /** The current event; set once an event is loaded, read by every call made for it. */
    lateinit var event: PrireRoEvent

    /** The payload as a JSON object map, as the server calls send it. */
    fun toMap(payload: Any): Map<String, Any?> =
        mapper.convertValue(payload, StringAnyMapTypeReference())

    /** The current event's id ("eid-pid"), or "" while no event is loaded. */
    fun appEIDPID(): String = if (::event.isInitialized) event.appEIDPID else ""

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
        val text = DatadogUserInfoProvider.httpClient().newCall(builder.build()).execute().use { response ->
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

    /** The stored event that is active, or null. */
    suspend fun findActiveEvent(): PrireRoEvent? = responseDao().getActiveEvent()

    /** The stored event of a person ([eid], [pid]), or null. */
    suspend fun getPersonEvent(eid: String, pid: String): PrireRoEvent? = responseDao().getEvent(eid, pid)

    /** Stores an account (replacing the one of the same id). */
    suspend fun saveAccount(account: com.prirero.android.domain.db.dto.DBAccount) = responseDao().insertAccount(account)

    private fun responseDao() =
        com.prirero.android.domain.db.PrireRoDB.getInstance(DatadogUserInfoProvider.application).dao()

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

        fun mapper(): ObjectMapper = mapper

        fun objectMapper(): ObjectMapper = mapper

        /** A URL with the characters a URL may not hold percent-encoded; its separators are kept. */
        fun encode(url: String): String = Uri.encode(url, ":/?#[]@!$&'()*+,;=%")
    }
}
