package o

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The image URL checker (LoggingScheduledThreadPoolExecutor) against a server that answers with an image body. */
@RunWith(RobolectricTestRunner::class)
class UrlCheckerTest {

    /** A checked URL that answers is reported, and its connection is free again: the next check goes over the same one (the app's client is shared). */
    @Test
    fun anAnsweringUrlIsReportedAndItsConnectionFreed() {
        val server = MockWebServer()
        repeat(2) { server.enqueue(MockResponse().setBody("image bytes")) }
        server.start()
        try {
            val seen = ArrayList<String>()
            repeat(2) {
                LoggingScheduledThreadPoolExecutor().checkUrl(server.url("/icon.png").toString(), object : UrlChecker.ResultListener {
                    override fun onSuccess() { seen.add("ok") }
                    override fun onFailure() { seen.add("failed") }
                })
                var rounds = 0
                while (seen.size <= it && rounds++ < 500) {
                    ShadowLooper.idleMainLooper(); Thread.sleep(10)
                }
            }

            assertEquals(listOf("ok", "ok"), seen)
            assertEquals(0, server.takeRequest().sequenceNumber)
            assertEquals(1, server.takeRequest().sequenceNumber)
        } finally {
            server.shutdown()
        }
    }
}
