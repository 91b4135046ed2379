package com.prirero.android

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * One local server for the run, for the tests of the account API: its addresses (app.BaseAccountApi) are built once,
 * from the base URL of their first use, so every test class reaching them must share this server. Each test sets
 * [handler].
 */
object AccountApiServer {
    var handler: (HttpExchange) -> Unit = { it.sendResponseHeaders(404, -1); it.close() }

    private val server: HttpServer by lazy {
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { handler(it) }
            start()
        }
    }

    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}"
}
