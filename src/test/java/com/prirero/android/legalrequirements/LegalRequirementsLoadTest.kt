package com.prirero.android.legalrequirements

import android.content.Context
import android.os.Looper
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.sun.net.httpserver.HttpServer
import common.ApiConfig
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Legal requirements of a brand (and of an event's short code): found, missing, and the accepted ids kept. */
@RunWith(RobolectricTestRunner::class)
class LegalRequirementsLoadTest {

    private lateinit var server: HttpServer
    private var path: String? = null
    private var language: String? = null

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/legal/requirements/") { exchange ->
            path = exchange.requestURI.path
            language = exchange.requestHeaders.getFirst("Accept-Language")
            val found = path == "/legal/requirements/brand1/CODE"
            val body = """{"legal_requirements":[{"id":"tos","label":"I accept the {{link}}","link_label":"terms"}]}"""
                .toByteArray()
            if (found) {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
            } else {
                exchange.sendResponseHeaders(404, -1)
            }
            exchange.close()
        }
        server.start()
        ApiConfig.setBaseUrl("http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stop() = server.stop(0)

    private val manager = LegalRequirementsManagerImpl(
        RuntimeEnvironment.getApplication().getSharedPreferences("legal_test", Context.MODE_PRIVATE),
        CachedLegalDocumentsStoreManager(RuntimeEnvironment.getApplication().getSharedPreferences("legal_docs", Context.MODE_PRIVATE)),
    )

    private fun load(shortCode: String): String {
        var outcome = ""
        manager.getLegalRequirementsForBrandAndShortCode("brand1", shortCode, object : LegalRequirementsManager.LoadLegalRequirementsCallback {
            override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                outcome = legalRequirements.joinToString { it.id + ":" + it.label + ":" + it.linkLabel }
            }

            override fun onDownloadMissing() {
                outcome = "missing"
            }

            override fun onDownloadFailed(error: Throwable) {
                outcome = "failed"
            }
        }, "LegalRequirementsLoadTest")
        val until = System.currentTimeMillis() + 10_000
        while (outcome.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return outcome
    }

    @Test
    fun loadsTheRequirementsOfABrandAndShortCode() {
        assertEquals("tos:I accept the {{link}}:terms", load("CODE"))
        assertEquals("/legal/requirements/brand1/CODE", path)
        assertEquals(manager.localeDefaultWithDashInsteadOfUnderscore, language)
        assertEquals("missing", load("OTHER"))

        manager.storeEventLegalRequirementsAcceptedIds(setOf("tos"))
        assertEquals(setOf("tos"), manager.getEventLegalRequirementsAcceptedIds())
        manager.clearEventLegalRequirementsAcceptedIds()
        assertEquals(emptySet<String>(), manager.getEventLegalRequirementsAcceptedIds())
    }
}
