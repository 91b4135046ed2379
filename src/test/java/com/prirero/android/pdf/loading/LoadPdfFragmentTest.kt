/*
 * Each test opens LoadPdfFragment through open, which starts the activity, waits for home,
 * navigates with the document's arguments and polls until the progress view is gone. cached works
 * out the path the screen's file is expected at, and server.requests counts the fetches the node
 * received, so a test can tell a download from a cache hit.
 */
package com.prirero.android.pdf.loading

import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.sisii16.R
import com.prirero.android.standInWithEvent
import java.io.File
import o.PdfDocumentViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The PDF loading screen: a document of the event's node (a path, the backend stand-in's document made for the
 * person's e-mail) is downloaded into the cache and shown; a cached document is not fetched again; a document that
 * can't be fetched ends in the error text.
 */
@RunWith(RobolectricTestRunner::class)
class LoadPdfFragmentTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, stopped in
     * stopServer.
     */
    private val server = standInWithEvent()

    @After
    fun stopServer() = server.stop()

    /** Opens the screen with [document] in the app and waits until the load has ended (the progress view is gone). */
    private fun open(document: PDFDocument): View {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_home }
        navHost.navController.navigate(R.id.fragment_pdf_loading, LoadPdfFragment.createArguments(null, document))
        shadowOf(Looper.getMainLooper()).idle()
        val view = (navHost.childFragmentManager.primaryNavigationFragment as LoadPdfFragment).requireView()
        // waitFor gives up silently at its deadline, so the assertEquals below is what fails a
        // load that never ends.
        waitFor { view.findViewById<View>(R.id.pdf_progress).visibility != View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.pdf_progress).visibility)
        return view
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for at most 10 seconds, sleeping 20 ms each round so work off the main thread can
        // go on, then idling the main looper so its posted results run.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun cached(document: PDFDocument): File {
        val context = RuntimeEnvironment.getApplication()
        // External cache when storage is mounted, internal cache otherwise; the name comes from
        // PdfDocumentViewModel.fileName of the document's name and id.
        val dir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) context.externalCacheDir else context.cacheDir
        return File(dir, PdfDocumentViewModel.fileName(document.name, document.id))
    }

    @Test
    fun documentIsDownloadedIntoTheCacheOnceAndAFailedFetchShowsTheError() {
        val document = PDFDocument("handbook", "handbook/ann@example.com", "Handbook")
        // A lambda, so each call counts the requests received so far for this document's path.
        val requests = { server.requests("spring-summit/document/handbook/ann@example.com").size }

        open(document)
        // ISO-8859-1 maps each byte to one char, so the PDF's bytes can be searched for the text
        // written inside it.
        assertTrue(cached(document).readText(Charsets.ISO_8859_1).contains("(Spring Summit handbook - Ann Lee)"))
        assertEquals(1, requests())

        open(document)
        // The second open finds the cached file, so the count stays at 1.
        assertEquals(1, requests())

        // The id here is a full URL, not a node path; the connection to port 1 on localhost is
        // expected to fail and end in the error view.
        val unreachable = PDFDocument("gone", "http://127.0.0.1:1/api/docs/gone.pdf", "Gone")
        val view = open(unreachable)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.pdf_error).visibility)
    }

    @Test
    fun aDocumentTheNodeAnswersWithAnErrorShowsTheErrorAndIsNotCached() {
        val missing = PDFDocument("missing", "missing/ann@example.com", "Missing")

        val view = open(missing)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.pdf_error).visibility)
        // The node answers this path with an error, and no file may be left in the cache.
        assertFalse(cached(missing).exists())
    }
}
