package com.prirero.android

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import common.ApiConfig
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import server.StandInServer

/**
 * One local server for the run, for the tests of the account API: its addresses (app.BaseAccountApi) are built once,
 * from the base URL of their first use, so every test class reaching them must share this server. Each test sets
 * [handler], or relays every request to its backend stand-in ([relayTo]).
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

    /** Hands each request on to [server], whose answer is given back, and points the app's setting here. */
    fun relayTo(server: StandInServer) {
        handler = { exchange ->
            val connection = URL(server.baseUrl() + exchange.requestURI.toString().removePrefix("/")).openConnection() as HttpURLConnection
            connection.requestMethod = exchange.requestMethod
            exchange.requestHeaders.forEach { (name, values) -> values.forEach { connection.addRequestProperty(name, it) } }
            val body = exchange.requestBody.readBytes()
            if (body.isNotEmpty()) connection.apply { doOutput = true }.outputStream.use { it.write(body) }
            val answer = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream)?.readBytes() ?: ByteArray(0)
            connection.contentType?.let { exchange.responseHeaders.add("Content-Type", it) }
            exchange.sendResponseHeaders(connection.responseCode, if (answer.isEmpty()) -1 else answer.size.toLong())
            if (answer.isNotEmpty()) exchange.responseBody.write(answer)
            exchange.close()
        }
        ApiConfig.setBaseUrl(baseUrl)
    }
}
