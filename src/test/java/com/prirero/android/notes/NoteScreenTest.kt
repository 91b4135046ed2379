package com.prirero.android.notes

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.standInWithEvent
import com.prirero.sisii16.R
import o.FunctionFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * A session's note, its note nav opened in a joined event: the note the node holds shows its text and image, an
 * edit is saved through the notes' save script when the screen is left and shows when it opens again; a session
 * without a note opens an empty one, which is written, gets a photo from the camera and one from the gallery, and is
 * saved multipart with both pictures.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoteScreenTest {
    private val server = standInWithEvent()
    private val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
    private val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    @After
    fun stop() = server.stop()

    private fun idle(until: () -> Boolean) {
        var waited = 0
        while (!until() && waited++ < 500) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
    }

    /** Opens the note nav of the session (its "My note"); its notes layout once it shows [views] elements. */
    private fun open(session: String, views: Int): LinearLayout {
        idle { navHost.navController.currentBackStack.value.any { it.destination.id == R.id.fragment_home } }
        FunctionFactory.fromTarget("prirero://opennav?{\"_id\": \"note_$session\", \"type\": \"note_nav\", \"title\": \"My note\"," +
            " \"data_source\": {\"source_type\": \"JavaScript\", \"js_path\": \"notes/get\", \"params\": {\"parent_doc_id\": \"$session\"}}," +
            " \"layout_script\": {\"path\": \"notes/parent\", \"params\": {\"id\": \"$session\"}}}").build()
            .execute(navHost.childFragmentManager.primaryNavigationFragment!!)
        ShadowLooper.idleMainLooper()
        val notes = (navHost.childFragmentManager.primaryNavigationFragment as NoteNavUi).requireView()
            .findViewById<LinearLayout>(R.id.notesLayout)
        idle { notes.childCount == views }
        return notes
    }

    /** Leaves the note screen; the note the node received. */
    private fun leave(): com.fasterxml.jackson.databind.JsonNode {
        navHost.navController.popBackStack()
        idle { server.requests("spring-summit/script/notes/save").isNotEmpty() }
        return server.requests("spring-summit/script/notes/save").single()
    }

    /** The device's picture at [uri]: a PNG of one colour. */
    private fun picture(uri: Uri, color: Int): Uri = uri.also {
        val png = java.io.ByteArrayOutputStream()
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, png)
        shadowOf(activity.application.contentResolver).registerInputStreamSupplier(uri) { png.toByteArray().inputStream() }
    }

    @Test
    fun theStoredNoteShowsAndAnEditIsSavedAndShownAgain() {
        val notes = open("s1", 2)
        val text = notes.getChildAt(0) as EditText
        assertEquals("Bring slides", text.text.toString())
        idle { (notes.getChildAt(1) as ImageView).drawable != null }
        assertTrue((notes.getChildAt(1) as ImageView).drawable != null)

        text.setText("Bring slides and a charger")
        val saved = leave().path("params").path("note")
        assertEquals("note-1" to "Bring slides and a charger", saved.path("_id").asText() to saved.path("body").asText())
        // It keeps its creation time and image.
        assertEquals(5L to "/files/a.png", saved.path("timestamp").asLong() to saved.path("rich_text_body").path(1).path("url").asText())

        assertEquals("Bring slides and a charger", (open("s1", 2).getChildAt(0) as EditText).text.toString())
    }

    @Test
    fun aSessionWithoutANoteGetsAWrittenNoteWithAPhotoAndAPicture() {
        val notes = open("s2", 1)
        assertEquals("", (notes.getChildAt(0) as EditText).text.toString())
        (notes.getChildAt(0) as EditText).setText("Ask about the roadmap")

        // The camera writes its photo where the note screen asks; the gallery's pick comes back through the activity.
        notes.rootView.findViewById<android.view.View>(R.id.ivCamera).performClick()
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION") picture(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!, Color.RED)
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        notes.rootView.findViewById<android.view.View>(R.id.ivGallery).performClick()
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(10001, gallery.requestCode)
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(picture(Uri.parse("content://com.android.providers.media.documents/document/image%3A7"), Color.BLUE)))
        idle { notes.childCount == 3 }

        val saved = leave()
        val note = saved.path("params").path("note")
        assertEquals("s2" to "Ask about the roadmap", note.path("parent_doc_id").asText() to note.path("body").asText())
        assertEquals(listOf("text", "image", "image"), note.path("rich_text_body").map { it.path("type").asText() })
        assertEquals(2, saved.path("files").size())

        val again = open("s2", 3)
        assertEquals("Ask about the roadmap", (again.getChildAt(0) as EditText).text.toString())
        idle { (1..2).all { (again.getChildAt(it) as ImageView).drawable != null } }
        assertTrue((1..2).all { (again.getChildAt(it) as ImageView).drawable != null })
    }
}
