package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import o.UserInfoApi
import o.UserInfoDeserializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * A data source loaded from an event server (POST): the answer is parsed for the screen and kept as
 * the cached response, which is what the screen gets while the server fails.
 */
@RunWith(RobolectricTestRunner::class)
class RestServerCacheTest {

    private lateinit var server: HttpServer
    private var code = 200
    private var answer = ""
    private val bodies = ArrayList<String>()
    private val cacheControl = ArrayList<String?>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            bodies.add(exchange.requestBody.readBytes().decodeToString())
            cacheControl.add(exchange.requestHeaders.getFirst("Cache-Control"))
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun load(deserializer: UserInfoDeserializer, url: String) = runBlocking {
        PostDataLoad(deserializer, url, mapOf("day" to 2), object : TypeReference<Map<String, Any?>>() {},
            mapOf("lang" to "en"), false).load().toList()
    }

    @Test
    fun postedSourceIsParsedStoredAndServedFromTheCacheWhenTheServerFails() {
        val api = Retrofit.Builder().baseUrl("http://example.invalid/").build().create(UserInfoApi::class.java)
        val deserializer = UserInfoDeserializer(api)
        val url = "http://127.0.0.1:" + server.address.port + "/api/agenda"

        answer = """{"title":"Day 2","sessions":3}"""
        assertEquals(listOf(mapOf("title" to "Day 2", "sessions" to 3)), load(deserializer, url))
        assertEquals("""{"day":2}""", bodies.single())
        assertEquals("no-cache", cacheControl.single())

        code = 500
        answer = "down"
        assertEquals(listOf(mapOf("title" to "Day 2", "sessions" to 3)), load(deserializer, url))

        // Another body is another cached response: none is stored for it yet.
        val other = runBlocking {
            PostDataLoad(deserializer, url, mapOf("day" to 3), object : TypeReference<Map<String, Any?>>() {},
                emptyMap(), false).load().toList()
        }
        assertTrue(other.isEmpty())
    }
}
