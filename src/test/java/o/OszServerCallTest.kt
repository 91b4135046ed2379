/*
 * Tests UserInfoDeserializer's calls without a network. deserializer() builds a Retrofit over an
 * OkHttp client, and that client's interceptor records each request in sent and returns a canned
 * status and body. Conversion uses UserInfoDeserializer.mapper. The three call helpers are checked
 * for what they send, how a 200 body becomes NetworkResult.Success, and how a failing status or an
 * unreadable body becomes NetworkResult.Error. A last test feeds TokenCallback made-up OkHttp
 * responses and a failure directly.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * The server calls of UserInfoDeserializer's api, answered by an interceptor instead of a server:
 * what goes out, and how the answer becomes a NetworkResult.
 */
@RunWith(RobolectricTestRunner::class)
class OszServerCallTest {

    /**
     * JUnit makes a new instance for each test, so single() sees only the requests of the running
     * test.
     */
    private val sent = ArrayList<Request>()

    private fun deserializer(code: Int, body: String): UserInfoDeserializer {
        // The interceptor never calls chain.proceed, so no connection is opened and
        // example.invalid is never resolved.
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            sent.add(chain.request())
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(code).message("answer")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }).build()
        val retrofit = Retrofit.Builder().baseUrl("http://example.invalid/").client(client)
            .addConverterFactory(JacksonConverterFactory.create(UserInfoDeserializer.mapper)).build()
        return UserInfoDeserializer(retrofit.create(UserInfoApi::class.java))
    }

    @Test
    fun requestPostsBodyAndHeadersAndReadsTheAnswer() = runBlocking {
        val result = requestWithParams(
            deserializer(200, """{"is_live":true}"""),
            "http://example.invalid/api/v1/call", mapOf("claps" to 3), mapOf("scheme" to "app")
        )
        assertEquals(mapOf("is_live" to true), (result as NetworkResult.Success).data)
        val request = sent.single()
        assertEquals("POST", request.method)
        assertEquals("app", request.header("scheme"))
        // Writing the request body into an okio Buffer gives back the JSON the converter produced
        // from the params map.
        val body = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
        assertEquals("""{"claps":3}""", body)
    }

    @Test
    fun serverErrorKeepsStatusAndErrorBody() = runBlocking {
        val result = fetchWithParams(deserializer(500, "no such call"), "http://example.invalid/x", mapOf("a" to "b"))
        val error = result as NetworkResult.Error
        // A 500 keeps its status, and the error body's text becomes the exception message.
        assertEquals(500, error.httpCode)
        assertEquals("no such call", error.exception.message)
        assertEquals("b", sent.single().url.queryParameter("a"))
    }

    @Test
    fun unreadableAnswerIsAnErrorWithoutStatus() = runBlocking {
        val result = sendWithHeaders(deserializer(200, "not json"), "http://example.invalid/x", emptyMap(), emptyMap())
        assertTrue(result is NetworkResult.Error)
        // "not json" fails conversion even with status 200, and this error carries no status.
        assertNull((result as NetworkResult.Error).httpCode)
    }

    @Test
    fun tokenRequestSucceedsOnlyOn200() {
        val seen = ArrayList<String>()
        val callback = TokenCallback(object : TokenService.ResultListener {
            override fun onSuccess() { seen.add("ok") }
            override fun onFailure(e: Exception?) { seen.add("failed:" + e?.message) }
        })
        val request = Request.Builder().url("http://example.invalid/token").build()
        fun answer(code: Int) = Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
            .code(code).message("answer").body("".toResponseBody(null)).build()
        val call = OkHttpClient().newCall(request)
        // Only 200 counts as success. For 201 the listener's exception message reads as null,
        // giving failed:null, while a transport failure passes its own message.
        callback.onResponse(call, answer(200))
        callback.onResponse(call, answer(201))
        callback.onFailure(call, java.io.IOException("offline"))
        assertEquals(listOf("ok", "failed:null", "failed:offline"), seen)
    }
}
