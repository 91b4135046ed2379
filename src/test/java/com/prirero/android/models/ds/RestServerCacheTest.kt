package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import o.UserInfoApi
import o.UserInfoDeserializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import server.StandInServer

/**
 * A data source loaded from an event's node (POST, the backend stand-in's sessions script): the answer to the posted
 * params is parsed for the screen and kept as the cached response, which is what the screen gets while the node is
 * unreachable.
 */
@RunWith(RobolectricTestRunner::class)
class RestServerCacheTest {

    private fun load(deserializer: UserInfoDeserializer, url: String, day: String) = runBlocking {
        PostDataLoad(deserializer, url, mapOf("filters" to mapOf("day" to day)), object : TypeReference<List<Map<String, Any?>>>() {},
            mapOf("lang" to "en"), false).load().toList().map { page -> page.map { it["title"] } }
    }

    @Test
    fun postedSourceIsParsedStoredAndServedFromTheCacheWhenTheServerFails() {
        val server = StandInServer.start(0)
        val api = Retrofit.Builder().baseUrl("http://example.invalid/").build().create(UserInfoApi::class.java)
        val deserializer = UserInfoDeserializer(api)
        val url = server.baseUrl() + "api/v1/eid/spring-summit/script/agenda/sessions"

        val tuesday = listOf(listOf("Hands-on workshop", "Closing panel"))
        assertEquals(tuesday, load(deserializer, url, "Tuesday"))

        server.stop()
        assertEquals(tuesday, load(deserializer, url, "Tuesday"))
        // Another body is another cached response: none is stored for it yet.
        assertTrue(load(deserializer, url, "Monday").isEmpty())
    }
}
