package com.prirero.android.pdf.showpdf

import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.document.PdfDocument
import java.util.EnumSet
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.pdf.loading.LoadPdfFragment
import o.FunctionFactory
import com.prirero.sisii16.R
import com.prirero.android.standInWithEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A document nav item's PDF (J18), opened with opennav: the loading screen downloads it from the event's node (the
 * backend stand-in) and hands it to the viewer, whose presenter offers the tools the nav doc allows; a note made in
 * annotation mode is recorded with the document and saved to the node's annotations of it, and share offers the file;
 * taps on the page show and hide the bars, and back closes an open overlay before leaving.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OnePagePdfRenderer::class, OnePagePdfRenderer.BlankPage::class])
class ShowPdfFragmentTest {

    private val server = standInWithEvent()

    @After
    fun stopServer() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        var waited = 0
        while (!condition() && waited++ < 1000) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /** Opens the app's PDF screen with a document nav item with the given flags; the viewer once it has the file. */
    private fun openViewer(flags: String): Pair<PrireRoActivity, ShowPdfFragment> {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { navHost.navController.currentDestination?.id == R.id.fragment_home }

        // The app opens a document nav with opennav (a menu item, a link): its doc is read as a DocumentNavDoc.
        FunctionFactory.fromTarget(
            """prirero://opennav?{"_id": "doc_handbook", "type": "document_nav", "title": "Handbook", "no_cache": true,
                "doc_id": "handbook-notes", "data_source": {"source_url": "handbook/ann@example.com"}, $flags}"""
        ).build().execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        val loading = navHost.childFragmentManager.let { fm -> { fm.primaryNavigationFragment as? LoadPdfFragment } }
        waitFor { loading()?.childFragmentManager?.findFragmentById(R.id.pdf_viewer) is ShowPdfFragment }
        val viewer = loading()!!.childFragmentManager.findFragmentById(R.id.pdf_viewer) as ShowPdfFragment
        waitFor { viewer.getDocument<Any>() != null }
        return activity to viewer
    }

    @Test
    fun theLoadedDocumentIsShownByTheViewerWithTheToolsItsNavDocAllows() {
        val (activity, viewer) = openViewer(""""file_sharing_enabled": true, "note_annotations_allowed": true""")
        val document = viewer.getDocument<PdfDocument>()
        assertEquals("Handbook", activity.supportActionBar!!.title)
        // The nav doc allows sharing and notes, not text search.
        val buttons = activity.supportActionBar!!.customView
        assertEquals(View.VISIBLE, buttons.findViewById<View>(R.id.shareButton).visibility)
        assertEquals(View.VISIBLE, buttons.findViewById<View>(R.id.annotateButton).visibility)
        assertEquals(View.GONE, buttons.findViewById<View>(R.id.searchButton).visibility)

        // Annotate, then a tap on the page adds a note there; back leaves the creation mode.
        buttons.findViewById<View>(R.id.annotateButton).performClick()
        ShadowLooper.idleMainLooper()
        val page = ((viewer.requireView() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).let { (it as ViewGroup).getChildAt(0) }
        page.layout(0, 0, 200, 100)
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50f, 25f, 0))
        val notes = document.annotationProvider.getAllAnnotationsOfType(EnumSet.of(AnnotationType.NOTE))
        assertEquals(1, notes.size)
        assertEquals(RectF(50f, 107f, 82f, 75f), notes[0].getBoundingBox(null))
        assertTrue(document.wasModified())
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportActionBar!!.isShowing)
        val saved = { server.requests("spring-summit/annotations/handbook-notes").mapNotNull { it["doc"] } }
        waitFor { saved().isNotEmpty() }
        assertEquals(listOf("text"), saved().single()["annotations"].map { it["type"].asText() })

        // Share offers the stored file through the file provider.
        buttons.findViewById<View>(R.id.shareButton).performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", shared.type)
        @Suppress("DEPRECATION")
        assertEquals("content", shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)
    }

    @Test
    fun aTapOnThePageTogglesTheBarsAndBackClosesTheGridBeforeLeaving() {
        val (activity, viewer) = openViewer(""""file_sharing_enabled": true""")
        val root = viewer.requireView() as ViewGroup
        val thumbnails = root.findViewById<View>(R.id.pspdf_thumbnailbar_id)
        // One page: no thumbnail bar at first.
        assertEquals(View.GONE, thumbnails.visibility)
        val page = ((root.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0)
        page.layout(0, 0, 200, 100)
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50f, 25f, 0))
        assertFalse(activity.supportActionBar!!.isShowing)
        assertEquals(View.VISIBLE, thumbnails.visibility)
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50f, 25f, 0))
        assertTrue(activity.supportActionBar!!.isShowing)
        assertEquals(View.GONE, thumbnails.visibility)

        activity.supportActionBar!!.customView.findViewById<View>(R.id.gridButton).performClick()
        val grid = root.findViewById<View>(R.id.pspdf_thumbnail_grid_id)
        assertEquals(View.VISIBLE, grid.visibility)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(View.INVISIBLE, grid.visibility)
        assertEquals(R.id.fragment_pdf_loading, navHost.navController.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.fragment_home, navHost.navController.currentDestination?.id)
    }
}
