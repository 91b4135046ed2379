package com.prirero.android.pdf.showpdf

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.RectF
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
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
import org.robolectric.shadows.ShadowLooper

/**
 * A document nav item's PDF, opened with opennav: the loading screen downloads it from the event's node (the
 * backend stand-in) and hands it to the viewer, which reads its pages from the file, and whose presenter offers the
 * tools the nav doc allows; a note made in annotation mode asks for its text (none given: no note) and is saved with
 * its page to the node's annotations of the document, shown again when it reopens, where a tap edits its text; share
 * offers the file; taps on the page show and hide the bars, and back closes an open overlay before leaving.
 */
@RunWith(RobolectricTestRunner::class)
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

    /** A tap on the page at (x, y) of its 200 x 100 view. */
    private fun tap(viewer: ShowPdfFragment, x: Float, y: Float) {
        val page = ((viewer.requireView() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).let { (it as ViewGroup).getChildAt(0) }
        page.layout(0, 0, 200, 100)
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
    }

    /** The note dialog shown: its text, replaced by [text] (null: left) before the button [which] is pressed. */
    private fun answerNoteDialog(viewer: ShowPdfFragment, text: String?, which: Int): String {
        val dialog = (viewer.childFragmentManager.fragments.last() as DialogFragment).dialog as AlertDialog
        val field = generateSequence(listOf(dialog.window!!.decorView)) { views -> views.flatMap { v ->
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() } }
            .takeWhile { it.isNotEmpty() }.flatten().filterIsInstance<EditText>().single()
        val shown = field.text.toString()
        text?.let(field::setText)
        dialog.getButton(which).performClick()
        ShadowLooper.idleMainLooper()
        return shown
    }

    /** Opens the app's PDF screen with a document nav item with the given flags; the viewer once it has the file. */
    private fun openViewer(flags: String, activity: PrireRoActivity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()): Pair<PrireRoActivity, ShowPdfFragment> {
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
        assertEquals(1, document.pageCount)
        // The nav doc allows sharing and notes, not text search.
        val buttons = activity.supportActionBar!!.customView
        assertEquals(View.VISIBLE, buttons.findViewById<View>(R.id.shareButton).visibility)
        assertEquals(View.VISIBLE, buttons.findViewById<View>(R.id.annotateButton).visibility)
        assertEquals(View.GONE, buttons.findViewById<View>(R.id.searchButton).visibility)

        // Annotate, then a tap on the page adds a note there and asks for its text; one given no text goes again.
        buttons.findViewById<View>(R.id.annotateButton).performClick()
        ShadowLooper.idleMainLooper()
        tap(viewer, 50f, 25f)
        answerNoteDialog(viewer, "Bring the slides", AlertDialog.BUTTON_POSITIVE)
        tap(viewer, 150f, 75f)
        answerNoteDialog(viewer, null, AlertDialog.BUTTON_NEGATIVE)
        val notes = { document.annotationProvider.getAllAnnotationsOfType(EnumSet.of(AnnotationType.NOTE)) }
        assertEquals(listOf("Bring the slides"), notes().map { it.getContents() })
        assertEquals(RectF(50f, 107f, 82f, 75f), notes()[0].getBoundingBox(null))
        assertTrue(document.wasModified())
        // Back leaves the creation mode, which saves the note with its page (the first) to the node.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportActionBar!!.isShowing)
        val saved = { server.requests("spring-summit/annotations/handbook-notes").mapNotNull { it["doc"]?.get("annotations")?.single() } }
        waitFor { saved().isNotEmpty() }
        assertEquals(listOf("text", "1", "Bring the slides"), saved().last().let { listOf(it["type"], it["page"], it["contents"]).map { v -> v.asText() } })

        // Share offers the stored file through the file provider.
        buttons.findViewById<View>(R.id.shareButton).performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", shared.type)
        @Suppress("DEPRECATION")
        assertEquals("content", shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)

        // Closed, the activity is upright again; reopened, the document frees rotation and shows the note again where
        // it was put; a tap on it edits its text, saved when the selection ends.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        val reopened = openViewer(""""note_annotations_allowed": true""", activity).second
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
        val reloaded = reopened.getDocument<PdfDocument>().annotationProvider
        waitFor { reloaded.getAllAnnotationsOfType(EnumSet.of(AnnotationType.NOTE)).isNotEmpty() }
        assertEquals(RectF(50f, 107f, 80f, 77f), reloaded.getAllAnnotationsOfType(EnumSet.of(AnnotationType.NOTE)).single().getBoundingBox(null))
        tap(reopened, 65f, 10f)
        assertEquals("Bring the slides", answerNoteDialog(reopened, "Bring the slides and cards", AlertDialog.BUTTON_POSITIVE))
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { saved().last()["contents"].asText() == "Bring the slides and cards" }
        assertEquals("1", saved().last()["page"].asText())
        assertEquals(77.0, saved().last()["note_pos_y"].asDouble(), 0.0)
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
