package o

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.StandInServer

/** The image URL checker (LoggingScheduledThreadPoolExecutor) against the backend stand-in's event icon. */
@RunWith(RobolectricTestRunner::class)
class UrlCheckerTest {

    /** A checked URL that answers is reported, and its connection is free again for the next call (the app's client is shared). */
    @Test
    fun anAnsweringUrlIsReportedAndItsConnectionFreed() {
        val server = StandInServer.start(0)
        try {
            val pool = DatadogUserInfoProvider.httpClient().connectionPool
            val inUse = pool.connectionCount() - pool.idleConnectionCount()
            val seen = ArrayList<String>()
            LoggingScheduledThreadPoolExecutor().checkUrl(server.baseUrl() + "api/v1/spring-summit", object : UrlChecker.ResultListener {
                override fun onSuccess() { seen.add("ok") }
                override fun onFailure() { seen.add("failed") }
            })
            var rounds = 0
            while (seen.isEmpty() && rounds++ < 500) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }

            assertEquals(listOf("ok"), seen)
            assertEquals(inUse, pool.connectionCount() - pool.idleConnectionCount())
        } finally {
            server.stop()
        }
    }
}
