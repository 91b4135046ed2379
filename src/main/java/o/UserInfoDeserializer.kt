package o

import android.net.Uri
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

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
