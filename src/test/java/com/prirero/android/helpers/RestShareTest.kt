/*
 * Tests the share function end to end. A local HTTP server returns the same fixed bytes for every
 * path. Once the activity reaches its landing screen, the test sends a share target through a
 * local broadcast. It then polls until a chooser intent is started and checks the wrapped send
 * intent and the file downloaded into the cache. The server is created before each test and
 * stopped after it, so each test gets a fresh port.
 */
package com.prirero.android.helpers

import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.sisii16.R
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The share job (the "shareexternal" app function, sent to the activity's function receiver): the shared
 * texts go to the system's share chooser as one text, an image is downloaded into the cache and offered through
 * the file provider; an unknown kind of item adds nothing.
 */
@RunWith(RobolectricTestRunner::class)
class RestShareTest {

    /**
     * Bound to port 0 in startServer, so the system picks a free port; the test reads the real one
     * from server.address.port.
     */
    private lateinit var server: HttpServer
    /**
     * The bytes served for every request, expected back byte for byte in the cached file.
     */
    private val image = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The root context matches every path, so the image URL's path only shapes the expected
        // file name; it does not change what is served.
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, image.size.toLong())
            // use closes the response body, which ends the exchange; the length sent in the header
            // must equal image.size.
            exchange.responseBody.use { it.write(image) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * Polls up to 1000 rounds of draining the main looper and sleeping 10 ms, about ten seconds in
     * all. It returns silently on timeout, so the assertions that follow report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        var rounds = 0
        // Because && short-circuits, rounds++ is evaluated only while done() is still false.
        while (!done() && rounds++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    @Test
    fun sharedTextsAndAnImageOpenTheChooserWithTheTextAndTheDownloadedFile() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The function broadcast is sent only after the graph has reached the landing destination.
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_landing }

        val url = "http://127.0.0.1:" + server.address.port + "/photos/stage.png"
        // The target is the function URI followed by raw JSON after '?': one text item, one image
        // item pointing at the local server, and one video item, which the assertions below expect
        // to add nothing.
        val target = "prirero://shareexternal?{\"params\": {\"title\": \"Share session\", \"data\": [" +
            "{\"type\": \"text\", \"content\": \"Keynote at 10\"}," +
            "{\"type\": \"image\", \"content\": \"$url\", \"filename\": \"stage.png\", \"mime_type\": \"image/png\"}," +
            "{\"type\": \"video\", \"content\": \"ignored\"}]}}"
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
            Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target", target))

        var started: Intent? = null
        // nextStartedActivityForResult consumes the recorded start, so the first non-null intent
        // is kept in started rather than read again.
        waitFor { started = shadowOf(activity).nextStartedActivityForResult?.intent; started != null }
        val chooser = started!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share session", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // Only the text item contributes to EXTRA_TEXT, and each text ends with a newline:
        // 'Keynote at 10' becomes 'Keynote at 10\n'.
        assertEquals("Keynote at 10\n", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("image/png", share.type)
        @Suppress("DEPRECATION")
        val stream = share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        assertEquals("content", stream.scheme)
        assertEquals("stage.png", stream.lastPathSegment)
        // The expected cache root is the external cache dir when storage is mounted and the
        // internal cache dir otherwise; the file sits under cache_files with the item's filename.
        val cache = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) activity.externalCacheDir else activity.cacheDir
        assertArrayEquals(image, File(cache, "cache_files/stage.png").readBytes())
    }
}
