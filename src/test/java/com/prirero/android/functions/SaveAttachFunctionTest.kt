/*
 * Starts a local HTTP server that acts as the document store and logs every request as a Call. A
 * GET answers the stored document at rev "1-a", a PUT to the attachment path answers rev "3-c",
 * and any other PUT answers rev "2-b" with the status held in docPutStatus. saveattach runs twice
 * from the landing screen. With 201, the test expects three calls in order (GET, document PUT,
 * attachment PUT at ?rev=2-b), then the success target's event list. With 409, it expects only the
 * GET and the PUT, then the failure target's nav. The server thread appends to calls, hence a
 * copy-on-write list.
 */
package com.prirero.android.functions

import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import o.FunctionFactory
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Saving a document with an attachment (`saveattach`, a CouchDB-style document store): the document is
 * fetched, the component's fields are put into it and it is stored again, then the file is stored as its
 * attachment under the new revision, and the success targets run; a document the store refuses runs the failure
 * targets and sends no attachment.
 */
@RunWith(RobolectricTestRunner::class)
class SaveAttachFunctionTest {

    /**
     * The body is kept as raw bytes, so the attachment can be compared byte for byte and the
     * document parsed as JSON.
     */
    private class Call(val method: String, val uri: String, val auth: String?, val body: ByteArray)

    private lateinit var server: HttpServer
    private val calls = CopyOnWriteArrayList<Call>()
    /**
     * Read by the server thread on each document PUT; setting it to 409 mid-test makes the next
     * save's PUT a refusal.
     */
    private var docPutStatus = 201

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes()
            calls += Call(exchange.requestMethod, exchange.requestURI.toString(),
                exchange.requestHeaders.getFirst("Authorization"), body)
            // Branch order matters: GET comes first, then the attachment, recognized by the path
            // without its query, then every other request. For example, "PUT
            // /notes/note-1/photo.jpg?rev=2-b" has path ending in /photo.jpg and gets 201. "PUT
            // /notes/note-1" gets docPutStatus.
            val (status, answer) = when {
                exchange.requestMethod == "GET" -> 200 to """{"_id": "note-1", "_rev": "1-a", "text": "Slides"}"""
                exchange.requestURI.path.endsWith("/photo.jpg") -> 201 to """{"ok": true, "rev": "3-c"}"""
                else -> docPutStatus to """{"ok": true, "rev": "2-b"}"""
            }
            val bytes = answer.toByteArray()
            // The length is sent first, then the body is written, and closing the body stream with
            // use ends the exchange.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun waitFor(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    @Test
    fun theDocumentAndItsAttachmentAreStoredOrTheFailureTargetsRun() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        // The file's name matches the attach name, so its PUT hits the attachment branch of the
        // server; its three bytes are what calls[2].body must equal.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val url = "http://127.0.0.1:" + server.address.port + "/notes/note-1"
        // The failure target's _id contains {{status_code}}, filled in before that link runs. The
        // success target opens the event list, which the first save waits for.
        fun save() = FunctionFactory.fromMap(mapOf("method" to "saveattach", "params" to mapOf(
            "url" to url,
            "headers" to mapOf("Authorization" to "Basic dXNlcg=="),
            "body" to mapOf("title" to "Keynote notes"),
            "attach" to mapOf("name" to "photo.jpg", "filepath" to photo.path),
            "on" to listOf(
                mapOf("event" to "success", "target" to "prirero://openeventslist"),
                mapOf("event" to "failure", "target" to "prirero://opennav?{\"_id\": \"nav_not_saved_{{status_code}}\", \"type\": \"list_nav\", " +
                    "\"data_source\": {\"source_type\": \"Enum\", \"params\": {}}}"),
            ),
        ))).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)

        save()
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_event_list }
        // The attachment is sent at rev "2-b", the revision from the document PUT's answer, not
        // the "1-a" from the GET.
        assertEquals(listOf("GET /notes/note-1", "PUT /notes/note-1", "PUT /notes/note-1/photo.jpg?rev=2-b"),
            calls.map { it.method + " " + it.uri })
        // distinct() collapses the headers to one value, so every request, the GET included,
        // carried the same Authorization header.
        assertEquals(listOf("Basic dXNlcg=="), calls.map { it.auth }.distinct())
        // The stored document is the fetched one with the body parameter merged in: _id, _rev and
        // text are kept from the GET, and title is added.
        assertEquals(mapOf("_id" to "note-1", "_rev" to "1-a", "text" to "Slides", "title" to "Keynote notes"),
            ObjectMapperFactory.create().readValue(calls[1].body, Map::class.java))
        assertArrayEquals(byteArrayOf(1, 2, 3), calls[2].body)
        assertEquals(R.id.fragment_event_list, navHost.navController.currentDestination?.id)

        // The store refuses the document (a conflict): no attachment, the failure target opens its nav, rendered
        // with the response values (the fetch's status).
        calls.clear()
        // A conflict status on the document PUT; the GET still answers 200.
        docPutStatus = 409
        save()
        // The failure target opens a list nav, which replaces the event list as the current
        // destination.
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_list_nav }
        assertEquals("nav_not_saved_200", (navHost.childFragmentManager.primaryNavigationFragment as ListNavFragment).navDoc.id)
        // Only two calls: the attachment PUT is never sent after the refusal.
        assertEquals(listOf("GET", "PUT"), calls.map { it.method })
    }
}
