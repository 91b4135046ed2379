package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import o.FunctionFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The httpreq app function: a POST goes out with its body and headers; a PUT whose body is "@path" uploads that
 * file as a CouchDB attachment.
 */
@RunWith(RobolectricTestRunner::class)
class HttpReqFunctionTest {

    @Test
    fun postSendsBodyAndHeadersAndPutUploadsTheNamedFile() {
        val seen = LinkedBlockingQueue<String>()
        // Port 0 lets the system pick a free port, which is read back from server.address to build
        // the URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            seen.add("${exchange.requestMethod} ${exchange.requestHeaders.getFirst("Content-Type")} " +
                "${exchange.requestHeaders.getFirst("X-Auth-Key")} ${exchange.requestBody.readBytes().decodeToString()}")
            // A length of -1 sends no response body, so each request completes as soon as it is
            // recorded.
            exchange.sendResponseHeaders(201, -1)
            exchange.close()
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/db/doc"
        // Runs against a plain Fragment that is not attached to any activity, so the request must
        // not depend on a shown screen.
        fun run(json: String) = FunctionFactory.fromTarget("prirero://httpreq?" + URLEncoder.encode(json, "UTF-8"))
            .build().execute(Fragment())
        try {
            run("""{"method":"POST","url":"$url","headers":{"X-Auth-Key":"k1"},"body":"{\"a\":1}"}""")
            assertEquals("POST application/json; charset=utf-8 k1 {\"a\":1}", seen.poll(10, TimeUnit.SECONDS))

            val file = File.createTempFile("attachment", ".txt").apply { writeText("slides") }
            // The body "@path" must send the file's contents ("slides") with Content-Type
            // database/couchdb, not the path text itself.
            run("""{"method":"PUT","url":"$url","headers":{"X-Auth-Key":"k2"},"body":"@${file.path}"}""")
            assertEquals("PUT database/couchdb k2 slides", seen.poll(10, TimeUnit.SECONDS))

            // A PUT without a body goes out empty, as a POST without one does.
            run("""{"method":"PUT","url":"$url","headers":{"X-Auth-Key":"k3"}}""")
            assertEquals("PUT application/json; charset=utf-8 k3 ", seen.poll(10, TimeUnit.SECONDS))
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
