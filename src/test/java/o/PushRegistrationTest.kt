/*
 * Runs against StandInServer. EventLoader joins the event with code SPRING1 before any push token
 * exists, and the test waits until the retry preferences hold an entry while no token has reached
 * the server. Building PushMessagingService and calling onNewToken must then lead to
 * device-token-1 being registered for spring-summit.
 */
package o

import app.PushMessagingService
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.sync.data.EventLoader
import common.ApiConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.StandInServer

/**
 * Push registration: the token that the messaging service receives is registered at the node of each event the
 * device joins, and a registration that failed for want of a token is sent again once one comes.
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    /**
     * Port 0 lets the system choose a free port. ApiConfig is pointed at the server as soon as the
     * test instance is made, before any test code runs.
     */
    private val server = StandInServer.start(0).also { ApiConfig.setBaseUrl(it.baseUrl()) }

    @After
    fun stop() = runBlocking {
        server.stop()
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        dao.getAllEvents().forEach { dao.deleteEvent(it) }
        CurrentEventProvider.getInstance().clear()
    }

    private fun waitFor(done: () -> Boolean) {
        var rounds = 0
        // Polls up to 500 rounds of 10 ms and returns without failing. The assertions after it
        // catch a timeout.
        while (!done() && rounds++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    @Test
    fun aJoinedEventRegistersTheTokenOnceTheMessagingServiceHasOne() {
        runBlocking { EventLoader().load("SPRING1", true, true, false, { _, _ -> }, {}) }
        // The retry entry shows the registration was attempted and kept for later, since no token
        // existed yet.
        waitFor { DatadogUserInfoProvider.read(PushTokenPreferences.PREFS_PUSH_TOKEN_RETRY).all.isNotEmpty() }
        assertEquals(emptyList<String>(), server.pushTokens("spring-summit").toList())

        Robolectric.buildService(PushMessagingService::class.java).create().get().onNewToken("device-token-1")
        waitFor { server.pushTokens("spring-summit").isNotEmpty() }
        assertEquals(listOf("device-token-1"), server.pushTokens("spring-summit").toList())
    }
}
